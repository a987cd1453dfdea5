/*
 * Shows tag chips that the user can toggle on and off, at most five at a time. The selection is a
 * single list of chip texts held by the adapter and shared by every holder. Binding reads that
 * list to color a chip, a click adds or removes the chip's text, and getArrayList returns the same
 * list. After each click the start_learn view is fully opaque when anything is selected and half
 * transparent when nothing is.
 */
package com.norvavio.excellentclass.course.adpter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.course.view.StrokeTextView;
import com.norvavio.excellentclass.util.Utility;

import java.util.ArrayList;

public class UserTabAdpter extends RecyclerView.Adapter<BaseRecyclerHolder> {
    private Context context;
    private ArrayList<String> list;
    TextView start_learn;
    /**
     * Selected chip texts in the order they were picked. Chips are matched by text, so chips with
     * the same label count as one choice.
     */
    ArrayList<String> arrayList = new ArrayList<>();

    public UserTabAdpter(Context context, ArrayList<String> list, TextView start_learn) {
        this.context = context;
        this.list = list;
        this.start_learn = start_learn;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.user_tab_item, parent, false);
        return new UseTab(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        // Every holder from onCreateViewHolder is a UseTab, so this check always passes.
        if (holder instanceof UseTab) {
            holder.onBind(position, list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class UseTab extends BaseRecyclerHolder<String> {
        StrokeTextView strokeTextView;
        int textColorInt = Color.parseColor("#F48F00");
        int strokeColorInt = Color.parseColor("#F48F00");
        int whiteColorInt = Color.parseColor("#FFFFFF");
        int blackColorInt = Color.parseColor("#333333");

        public UseTab(View view) {
            super(view);
            strokeTextView = view.findViewById(R.id.office_tv);
            // Starts with the unselected look; onBind then applies the real state.
            strokeTextView.setSolidColor2(whiteColorInt, whiteColorInt);
        }

        @Override
        public void onBind(@NonNull int position, @NonNull String model) {
            strokeTextView.setText(model);
            // The state comes from the shared list rather than from the holder, so a recycled chip
            // shows the right look for its new text.
            if (arrayList.contains(model)) {
                strokeTextView.setSolidColor2(whiteColorInt, strokeColorInt);
                strokeTextView.setTextColor(textColorInt);
            } else {
                strokeTextView.setSolidColor2(whiteColorInt, whiteColorInt);
                strokeTextView.setTextColor(blackColorInt);
            }
            strokeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read from the view at click time, which holds the model set by the last
                    // bind.
                    String text = strokeTextView.getText().toString();
                    // Below five selections a tap toggles the chip. At five, a tap on an
                    // unselected chip is refused with a toast, while a selected chip can still be
                    // removed; for example, with five picked, tapping a sixth leaves the list at
                    // five.
                    if (arrayList.size() < 5) {
                        if (!arrayList.contains(text)) {
                            arrayList.add(text);
                            strokeTextView.setSolidColor2(whiteColorInt, strokeColorInt);
                            strokeTextView.setTextColor(textColorInt);
                        } else {
                            strokeTextView.setSolidColor2(whiteColorInt, whiteColorInt);
                            strokeTextView.setTextColor(blackColorInt);
                            arrayList.remove(text);
                        }
                    } else {
                        if (!arrayList.contains(text)) {
                            Utility.showToast(context, "最多可选五个");
                        } else {
                            strokeTextView.setSolidColor2(whiteColorInt, whiteColorInt);
                            strokeTextView.setTextColor(blackColorInt);
                            arrayList.remove(text);
                        }
                    }
                    // The alpha is only updated here, after a click.
                    if (arrayList.size() > 0) {
                        start_learn.setAlpha(1f);
                    } else {
                        start_learn.setAlpha(0.5f);
                    }
                }
            });
        }
    }

    /**
     * Returns the live list itself, so a caller's changes affect which chips show as selected on
     * their next bind.
     */
    public ArrayList<String> getArrayList() {
        return arrayList;
    }
}
