/*
 * Binds a home-list section of course rows with a "more" button. Each row shows image, title,
 * recommendation text, price, subscriber count and an optional type label. onBind rebuilds the
 * rows from the operation items and wires the more button to the section's more URL, and each row
 * click reports the item before jumping to its redirect target. A page_show event with the section
 * title is sent once per bind.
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
 * 价格课程
 */
public class PriceViewHolder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {
    LinearLayout llContent;
    TextView tvTitle;
    View moreButton;

    String title;
    Context context;
    /**
     * Last bound section, used by the more button and row click reports.
     */
    private CourseHomeBean.DataBean model;

    public PriceViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.title);
        moreButton = itemView.findViewById(R.id.more_button);
        llContent = itemView.findViewById(R.id.content);
        context = itemView.getContext();
    }

    @Override
    public void onBind(@NonNull int index, @NonNull CourseHomeBean.DataBean model) {
        title = model.getTitle();
        this.model = model;
        tvTitle.setText(title);
        // Clears the rows from any earlier bind before the new ones are added.
        llContent.removeAllViews();
        for (int i = 0; i < model.getOperationVoList().size(); i++) {
            CourseHomeBean.DataBean.OperationVoListBean bean = model.getOperationVoList().get(i);
            addView(llContent, bean, i);
        }
        // Built once per bind and shared by every tap on the more button.
        Event position = Event.builder().name("course_show").position("price/viewholder/").path("price/viewholder/course/").build();

        // A new listener replaces the old one on each bind, so the button always acts on the
        // latest model.
        moreButton.setOnClickListener(view -> {
            Utils.urlJump(context, model.getMoreRedirectType(), model.getMoreUrl(), position);
            // Passes both the holder's index field and the onBind index parameter to the report.
            KsoEvent.invokeHomeRecommendMoreEvent(KsoEnum.BtnEnum.HOME_PAGE_BTN_COURSERE_COMMEND_MORE, this.index, index, model);
        });
        uploadClick("page_show","homepage#recommend",null,title);
    }


    /**
     * position is the boxed row index i from onBind and identifies the tapped row in the report.
     */
    private void addView(LinearLayout llContent, CourseHomeBean.DataBean.OperationVoListBean bean, Integer position) {
        View item = View.inflate(context, R.layout.course_home_type7_child_item, null);
        ImageView image = item.findViewById(R.id.image);
        TextView tvTitle = item.findViewById(R.id.title);
        TextView tvDes = item.findViewById(R.id.des);
        TextView tvPrice = item.findViewById(R.id.price);
        TextView tv_subscribe = item.findViewById(R.id.tv_subscribe);
        TextView tvCourseTips = item.findViewById(R.id.tv_course_tips);
        Glide.with(context).load(bean.getImageUrl()).into(image);
        tvTitle.setText(bean.getTitle());
        tvDes.setText(bean.getRecommendWord());
        tvPrice.setText(bean.getPriceStr());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, context.getResources().getDisplayMetrics());
        item.setLayoutParams(params);
        llContent.addView(item);
        // The type label appears only for non-null, non-empty text; otherwise it is removed from
        // the layout.
        if (!TextUtils.isEmpty(bean.getCourseTypeStr())) {
            tvCourseTips.setVisibility(View.VISIBLE);
            tvCourseTips.setText(bean.getCourseTypeStr());
        } else {
            tvCourseTips.setVisibility(View.GONE);
        }
        tv_subscribe.setText(bean.getSubscribeCountStr());
        // The event is reported before the jump, with the row's position and the latest bound
        // model.
        item.setOnClickListener(view -> {
            Event position1 = Event.builder().name("course_show").position("homelist").from("list").fromValue("list" + title).build();
            KsoEvent.invokeHomeRecommendCourseEvent(KsoEnum.BtnEnum.HOME_PAGE_BTN_COURSERE_RECOMMEND, this.index, position, model, bean);
            Utils.urlJump(context, bean.getRedirectType(), bean.getRedirectUrl(), position1);
        });
    }
}
