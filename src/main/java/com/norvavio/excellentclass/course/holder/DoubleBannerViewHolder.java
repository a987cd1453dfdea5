/*
 * Binds a home-list section that shows its operation items as image pairs, two per row. onBind
 * clears the container and walks the items in steps of two, and addView inflates one row per pair,
 * loads the images with Glide and wires click handlers. Each click jumps through Utils.urlJump and
 * reports the item with its column index. The bound model is kept in a field so the click handlers
 * can include it in their reports.
 */
package com.norvavio.excellentclass.course.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.util.Utils;

/**
 * 双图banner
 */
public class DoubleBannerViewHolder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {
    LinearLayout llContent;
    TextView tvTitle;
    String title;
    Context context;
    /**
     * Last bound section, kept so the click handlers can pass it to the event report.
     */
    private CourseHomeBean.DataBean model;

    public DoubleBannerViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.title);
        llContent = itemView.findViewById(R.id.content);
        context = itemView.getContext();
    }

    @Override
    public void onBind(@NonNull int index, @NonNull CourseHomeBean.DataBean model) {
        title = model.getTitle();
        tvTitle.setText(title);
        this.model = model;
        // Removes the rows from the previous bind, so a recycled holder does not stack old rows
        // under new ones.
        llContent.removeAllViews();
        // Two images per row
        for (int i = 0; i < model.getOperationVoList().size(); i += 2) {
            CourseHomeBean.DataBean.OperationVoListBean bean1 = model.getOperationVoList().get(i);
            CourseHomeBean.DataBean.OperationVoListBean bean2 = null;
            if (i + 1 < model.getOperationVoList().size())
                bean2 = model.getOperationVoList().get(i + 1);
            addView(llContent, bean1, bean2);
        }
    }

    /**
     * bean1 is always present; bean2 is null when an odd item count leaves the right slot empty.
     */
    private void addView(LinearLayout parent, CourseHomeBean.DataBean.OperationVoListBean bean1, CourseHomeBean.DataBean.OperationVoListBean bean2) {
        View item = View.inflate(context, R.layout.course_home_type9_child_item, null);
        ImageView image1 = item.findViewById(R.id.image_1),
                image2 = item.findViewById(R.id.image_2);
        Glide.with(context).load(bean1.getImageUrl()).into(image1);
        // One jump Event is shared by both images in the row.
        Event position = Event.builder().name("course_show").position("hot").path("webview/course/").build();
        image1.setOnClickListener(v -> {
            Utils.urlJump(context, bean1.getRedirectType(), bean1.getRedirectUrl(), position);
            // The fourth argument is the column, 0 for the left image and 1 for the right.
            KsoEvent.invokeHomeRecommendCourseEvent(KsoEnum.BtnEnum.HOME_PAGE_BTN_WELFARE, index, 0, model, bean1);
        });
        if (bean2 != null) {
            Glide.with(context).load(bean2.getImageUrl()).into(image2);
            image2.setOnClickListener(v -> {
                Utils.urlJump(context, bean2.getRedirectType(), bean2.getRedirectUrl(), position);
                KsoEvent.invokeHomeRecommendCourseEvent(KsoEnum.BtnEnum.HOME_PAGE_BTN_WELFARE, index, 1, model, bean2);
            });
            image2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space in the row layout.
            image2.setVisibility(View.INVISIBLE);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 9dp turned into pixels for the current screen; at density 2.0 this gives 18px.
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, context.getResources().getDisplayMetrics());
        item.setLayoutParams(params);
        parent.addView(item);
        // Runs once per row, so a section of five items reports page_show three times.
        uploadClick("page_show","homepage#recommend",null,"new");
    }
}
