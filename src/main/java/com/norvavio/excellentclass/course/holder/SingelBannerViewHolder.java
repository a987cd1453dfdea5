/*
 * Binds a home-list section made of one titled image. Only the first operation item is used: its
 * image is loaded with Glide, and a tap reports the click, jumps to that item's redirect target
 * and uploads a page_show event.
 */
package com.norvavio.excellentclass.course.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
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
 * 单图banner
 */
public class SingelBannerViewHolder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {
    TextView tvTitle;
    ImageView ivImage;
    Context context;

    public SingelBannerViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.title);
        ivImage = itemView.findViewById(R.id.image);
        context = itemView.getContext();
    }

    /**
     * Needs at least one operation item, because get(0) on an empty list throws; any later items
     * are ignored.
     */
    @Override
    public void onBind(@NonNull int index, @NonNull CourseHomeBean.DataBean model) {
        tvTitle.setText(model.getTitle());
        CourseHomeBean.DataBean.OperationVoListBean bean = model.getOperationVoList().get(0);
        Glide.with(context).load(bean.getImageUrl()).into(ivImage);
        // Reports the click first and then jumps; the jump reads item 0 from the model again,
        // which is the same entry as bean.
        ivImage.setOnClickListener(v -> {
            KsoEvent.invokeHomeRecommendCourseEvent(KsoEnum.BtnEnum.HOME_PAGE_BTN_RECOMMEND, this.index, 0, model, bean);
            Event position = Event.builder().name("course_show").position("singleBanner/viewholder/").path("singleBanner/viewholder/course/").build();
            Utils.urlJump(context, model.getOperationVoList().get(0).getRedirectType(),
                    model.getOperationVoList().get(0).getRedirectUrl(), position);
            // This page_show upload runs on each tap, not when the section is bound.
            uploadClick("page_show","homepage#recommend",null,model.getTitle());
        });
    }
}
