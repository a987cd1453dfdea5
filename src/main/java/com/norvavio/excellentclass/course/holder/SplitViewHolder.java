/*
 * Binds a home-page block that shows a title and a grid of course cards, two to a row. onBind
 * writes the title, empties llContent, then walks the operation list in steps of two and hands
 * each pair to addView. addView inflates one row, always fills the left card, fills the right card
 * only when an item exists for it, and appends the row to llContent. Tapping a card opens its
 * redirect through Utils.urlJump and records a KsoEvent with the card's column, 0 for left and 1
 * for right. One page_show upload is sent per bind.
 */
package com.norvavio.excellentclass.course.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.bean.CourseHomeBean.DataBean;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.util.Utils;

public class SplitViewHolder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {
    TextView tvTitle;
    LinearLayout llContent;
    private String title;

    /**
     * Taken from the item view; used both to inflate rows and to start Glide loads.
     */
    Context context;
    private DataBean model;

    public SplitViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.title);
        llContent = itemView.findViewById(R.id.content);
        context = itemView.getContext();
    }

    @Override
    public void onBind(@NonNull int index, @NonNull CourseHomeBean.DataBean model) {
        title = model.getTitle();
        this.model = model;
        tvTitle.setText(model.getTitle());
        // Rows are rebuilt on every bind, so clearing first keeps a recycled holder from stacking
        // new rows under those of an earlier model.
        llContent.removeAllViews();
        // Two courses per row; the right one may be missing
        for (int i = 0; i < model.getOperationVoList().size(); i += 2) {
            DataBean.OperationVoListBean itemLeft = model.getOperationVoList().get(i);
            DataBean.OperationVoListBean itemRight = null;
            if (i + 1 < model.getOperationVoList().size()) {
                itemRight = model.getOperationVoList().get(i + 1);
            }
            addView(llContent, itemLeft, itemRight);
        }
        // Reported with the block title, once per bind regardless of how many rows were built.
        uploadClick("page_show", "homepage#recommend", null, model.getTitle());
    }

    /**
     * The left item must be non-null, since its getters are called without a check. Both click
     * handlers read the index field when the tap happens, not when the row is built.
     */
    private void addView(LinearLayout parentView, DataBean.OperationVoListBean left, DataBean.OperationVoListBean right) {
        // Inflated with no parent, so the row is not attached until parentView.addView at the end.
        View view = View.inflate(context, R.layout.course_home_type5_child_item, null);
        View viewLeft = view.findViewById(R.id.left_view);
        View viewRight = view.findViewById(R.id.right_view);
        ImageView ivImageLeft = view.findViewById(R.id.left_image);
        ImageView ivImageRight = view.findViewById(R.id.right_image);
        TextView tvTitleLeft = view.findViewById(R.id.left_title);
        TextView tvTitleRight = view.findViewById(R.id.right_title);
        TextView tvDesLeft = view.findViewById(R.id.left_des);
        TextView tvDesRight = view.findViewById(R.id.right_des);
        TextView tvPriceLeft = view.findViewById(R.id.left_price);
        TextView tvPriceRight = view.findViewById(R.id.right_price);
        TextView tvSubscribeLeft = view.findViewById(R.id.tv_subscribe_left);
        TextView tvSubscribeRight = view.findViewById(R.id.tv_subscribe_right);
        TextView tvCourseTipsLeft = view.findViewById(R.id.tv_course_tips_left);
        TextView tvCourseTipsRight = view.findViewById(R.id.tv_course_tips_right);

        Glide.with(context).load(left.getImageUrl()).into(ivImageLeft);
        tvTitleLeft.setText(left.getTitle());
        tvDesLeft.setText(left.getRecommendWord());
        tvPriceLeft.setText(left.getPriceStr());
        tvSubscribeLeft.setText(left.getSubscribeCountStr());
        // The course-type tag is shown only for a non-empty string; GONE also frees the space the
        // tag would take.
        if (!TextUtils.isEmpty(left.getCourseTypeStr())) {
            tvCourseTipsLeft.setVisibility(View.VISIBLE);
            tvCourseTipsLeft.setText(left.getCourseTypeStr());
        } else {
            tvCourseTipsLeft.setVisibility(View.GONE);
        }

        // One Event object is built per row and shared by both cards' click handlers.
        Event event = Event.builder().name("course_show").position("split").path("split/course/").build();
        viewLeft.setOnClickListener(v -> {
            Utils.urlJump(context, left.getRedirectType(), left.getRedirectUrl(), event);
            KsoEvent.invokeHomeRecommendCourseEvent(KsoEnum.BtnEnum.HOME_PAGE_BTN_COURSENEW, index, 0, model, left);
        });

        if (right != null) {
            Glide.with(context).load(right.getImageUrl()).into(ivImageRight);
            tvTitleRight.setText(right.getTitle());
            tvDesRight.setText(right.getRecommendWord());
            tvPriceRight.setText(right.getPriceStr());
            tvSubscribeRight.setText(right.getSubscribeCountStr());
            if (!TextUtils.isEmpty(right.getCourseTypeStr())) {
                tvCourseTipsRight.setVisibility(View.VISIBLE);
                tvCourseTipsRight.setText(right.getCourseTypeStr());
            } else {
                tvCourseTipsRight.setVisibility(View.GONE);
            }
            viewRight.setOnClickListener(v -> {
                Utils.urlJump(context, right.getRedirectType(), right.getRedirectUrl(), event);
                KsoEvent.invokeHomeRecommendCourseEvent(KsoEnum.BtnEnum.HOME_PAGE_BTN_COURSENEW, index, 1, model, right);
            });
            // Set explicitly because the right slot is hidden in the other branch.
            viewRight.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the right slot's space in the row, so a lone left card stays where
            // it would sit beside a partner; an invisible view also takes no taps.
            viewRight.setVisibility(View.INVISIBLE);
        }

        parentView.addView(view);
    }


}
