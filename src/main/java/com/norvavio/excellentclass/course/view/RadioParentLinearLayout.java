/*
 * Shows a list of radio items as stacked rows, one data-bound item_radio row per bean, and
 * rebuilds all rows on each setData call. Each row gets its bean, a flag for whether it is the
 * last row, and the teacher image loaded with Glide. A tap on the row logs a click event and opens
 * the player for the bean's course and chapter. A tap on the llPast area opens
 * ExclusiveRadioListActivty with the course id.
 */
package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.ExclusiveRadioListActivty;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.course.firstpagebean.RadioListBean;
import com.norvavio.excellentclass.databinding.ItemRadioBinding;
import com.norvavio.excellentclass.util.Utils;

import java.util.List;

public class RadioParentLinearLayout extends LinearLayout {
    public RadioParentLinearLayout(Context context) {
        this(context, null);

    }

    public RadioParentLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<RadioListBean> radioListBeans) {
        // Clears rows from any earlier call, so calling setData twice replaces the list instead of
        // adding to it; an empty list leaves the layout empty.
        removeAllViews();
        for (int i = 0; i < radioListBeans.size(); i++) {
            final RadioListBean bean = radioListBeans.get(i);

            // With attachToRoot true, each inflated row is added to this layout at once, in list
            // order.
            ItemRadioBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_radio, this, true);
            binding.setBean(bean);
            // The loop index is copied into a final local so the click listener can capture it.
            final int j = i;
            // Only the final index is flagged: with three beans, rows 0 and 1 get false and row 2
            // gets true.
            binding.setIsLast(i == radioListBeans.size() - 1);
            Glide.with(getContext()).load(bean.getTeacherImage()).into(binding.ivAvatar);
            binding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reported position is 1-based, so a tap on the first row sends 1.
                    WpsApp.throwWokInDebug(getContext(), EventParcel.newBuilder().eventName("homepage_radio_click").eventType(EventType.GENERAL).eventParam("position", j + 1).build());
                    Bundle bundle=new Bundle();
                    bundle.putString("position","radioPage");
                    bundle.putString("sourceElement","coursedetails");
                    Utils.startToPlayerActivity(getContext(), bean.getCourseId(), bean.getChapterId(),bundle);
                }
            });
            binding.llPast.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), ExclusiveRadioListActivty.class);
                    // The extra key is spelled "coureseId"; the receiving activity must read that
                    // exact key.
                    intent.putExtra("coureseId", bean.getCourseId());
                    getContext().startActivity(intent);
                }
            });

        }
    }
}
