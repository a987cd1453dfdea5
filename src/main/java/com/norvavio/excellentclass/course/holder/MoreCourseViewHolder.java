/*
 * Binds a home-list section that shows each operation item as a full-width row with image, title,
 * recommendation text, price and an optional type label. onBind rebuilds the rows from the model
 * and reports one page_show event named after the section title. A tap on a row jumps to its
 * redirect target with a list Event built from the title, then reports the click with the row
 * index.
 */
package com.norvavio.excellentclass.course.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
 * 更多课程
 */
public class MoreCourseViewHolder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {
    LinearLayout llContent;
    TextView tvTitle;
    Context context;
    String title;
    /**
     * Last bound section, read by the row click handlers when they report an event.
     */
    private CourseHomeBean.DataBean model;

    public MoreCourseViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.title);
        llContent = itemView.findViewById(R.id.content);
        context = itemView.getContext();
    }

    @Override
    public void onBind(@NonNull int index, @NonNull CourseHomeBean.DataBean model) {
        title = model.getTitle();
        this.model = model;
        tvTitle.setText(title);
        // Clears the rows of any earlier bind before the new ones are added.
        llContent.removeAllViews();
        for (int i = 0; i < model.getOperationVoList().size(); i++) {
            CourseHomeBean.DataBean.OperationVoListBean bean = model.getOperationVoList().get(i);
            // The third argument is the row index i, so each row in this section receives
            // its own position value.
            addView(llContent, bean, i);
        }
        // One page_show per bind, labelled with the section title.
        uploadClick("page_show","homepage#recommend",null,title);
    }

    private void addView(LinearLayout parent, CourseHomeBean.DataBean.OperationVoListBean bean, int position) {
        View item = View.inflate(context, R.layout.course_home_type8_child_item, null);
        TextView tvCourseTips = item.findViewById(R.id.tv_course_tips);
        // TextUtils.isEmpty treats both null and empty as absent, so the type label appears only
        // when there is real text.
        if (!TextUtils.isEmpty(bean.getCourseTypeStr())) {
            tvCourseTips.setVisibility(View.VISIBLE);
            tvCourseTips.setText(bean.getCourseTypeStr());
        } else {
            tvCourseTips.setVisibility(View.GONE);
        }
        ImageView image = item.findViewById(R.id.image);
        Glide.with(context).load(bean.getImageUrl()).into(image);
        TextView tvTitle = item.findViewById(R.id.title);
        tvTitle.setText(bean.getTitle());
        TextView tvDes = item.findViewById(R.id.des);
        tvDes.setText(bean.getRecommendWord());
        TextView tvPrice = item.findViewById(R.id.price);
        tvPrice.setText(bean.getPriceStr());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 19dp top margin between rows, converted to pixels for the screen.
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, context.getResources().getDisplayMetrics());
        item.setLayoutParams(params);
        parent.addView(item);
        item.setOnClickListener(view -> {
            // title is read from the field when the tap happens, so the Event carries the title of
            // the latest bind.
            Event position1 = Event.builder().name("course_show").position("homelist").from("list").fromValue("list" + title).build();
            Utils.urlJump(context, bean.getRedirectType(), bean.getRedirectUrl(), position1);
            // index here is the holder's field; the onBind parameter of the same name is not in
            // scope in this method.
            KsoEvent.invokeHomeRecommendCourseEvent(KsoEnum.BtnEnum.HOME_PAGE_BTN_COURSE_PACKAGE, index, position, model, bean);
        });
    }
}
