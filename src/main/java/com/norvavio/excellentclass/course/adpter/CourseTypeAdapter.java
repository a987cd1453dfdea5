/*
 * Shows a row of category tabs with one tab selected at a time. Tapping a tab records a click
 * event and moves the selection to the tapped row. It then reports the category and title through
 * CategorySelectChangeCallback and redraws every row, so only the new selection keeps the selected
 * color and background.
 */
package com.norvavio.excellentclass.course.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.course.view.CourseTableBean;

import java.util.ArrayList;

public class CourseTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<CourseTableBean> data;
    /**
     * Index of the selected tab, compared with each row's position on bind; starts at the first
     * tab.
     */
    private int currentItemPosition = 0;
    private CategorySelectChangeCallback categorySelectChangeCallback;

    public CourseTypeAdapter(@NonNull Context context, ArrayList<CourseTableBean> data, CategorySelectChangeCallback categorySelectChangeCallback) {
        this.mContext = context;
        this.data = data;
        this.categorySelectChangeCallback = categorySelectChangeCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters from the item's root element are not
        // applied.
        View view = View.inflate(mContext, R.layout.course_type_layout, null);
        return new TypeHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TypeHolder typeHolder = (TypeHolder) holder;

        typeHolder.textView.setText(data.get(position).getTitle());
        // Both branches set color and background, so a recycled holder never keeps the look of its
        // previous row.
        if (currentItemPosition == position) {
            ((TypeHolder) holder).textView.setTextColor(mContext.getResources().getColor(R.color.type_item_selected_text_color));
            ((TypeHolder) holder).textView.setBackgroundResource(R.drawable.shape_corner_selected_bg_16);
        } else {
            ((TypeHolder) holder).textView.setTextColor(mContext.getResources().getColor(R.color.type_item_unselected_text_color));
            ((TypeHolder) holder).textView.setBackgroundResource(R.drawable.shape_corner_unselected_bg_16);
        }
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition returns -1 (NO_POSITION) while a row is being removed or the
            // adapter data has changed but not yet been laid out, so such taps are ignored.
            if(holder.getAdapterPosition() >=0 && holder.getAdapterPosition() < data.size()) {
                final CourseTableBean tableBean = data.get(holder.getAdapterPosition());
                EventParcel event = EventParcel.newBuilder()
                        .eventName("button_click")
                        .eventType(EventType.GENERAL)
                        .eventParam("path", "homepage/vipcourse#typetab")
                        .eventParam("type", tableBean.getTitle())
                        .eventParam("id", tableBean.getCategory())
                        .build();
                WpsApp.throwWokInDebug(v.getContext(), event);
                // This call gets the position captured when the row was bound, while the selection
                // below uses the live adapter position.
                KsoEvent.invokeVipCenterSceneTagEvent(position, tableBean);
                currentItemPosition = holder.getAdapterPosition();
                categorySelectChangeCallback.onSelectChange(tableBean.getCategory(), tableBean.getTitle());
                // Rebinds all rows because the previously selected row also has to change back.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Does not refresh the rows; the new selection shows once they are rebound.
     */
    public void setCurrentPosition(int i) {
        this.currentItemPosition = i;
    }

    public interface CategorySelectChangeCallback {
        void onSelectChange(String category, String categoryName);
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.title);
        }
    }
}
