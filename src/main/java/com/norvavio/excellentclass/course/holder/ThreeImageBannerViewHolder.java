/*
 * Binds a home-page block with a title and up to three banner images taken from the first three
 * items of the operation list. Image 1 is always filled, so the list must hold at least one item,
 * or get(0) throws. Images 2 and 3 are filled and given click handlers only when the list is long
 * enough; otherwise they are hidden with INVISIBLE, which keeps their space. Each tap opens the
 * item's redirect through Utils.urlJump and records a KsoEvent with the slot number, 0 to 2.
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
import com.norvavio.excellentclass.bean.CourseHomeBean.DataBean;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.util.Utils;

public class ThreeImageBannerViewHolder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {
    TextView tvTitle;
    ImageView ivImage1;
    ImageView ivImage2;
    ImageView ivImage3;
    Context context;
    private String title;

    public ThreeImageBannerViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.title);
        ivImage1 = itemView.findViewById(R.id.image_1);
        ivImage2 = itemView.findViewById(R.id.image_2);
        ivImage3 = itemView.findViewById(R.id.image_3);
        context = itemView.getContext();
    }

    @Override
    public void onBind(@NonNull int position, @NonNull CourseHomeBean.DataBean model) {
        title = model.getTitle();
        tvTitle.setText(model.getTitle());

        // A single Event is shared by all three click handlers.
        Event event = Event.builder().name("course_show").position("hot").build();

        Glide.with(context).load(model.getOperationVoList().get(0).getImageUrl()).into(ivImage1);
        ivImage1.setOnClickListener(v -> {
            // Looked up at tap time, so the handler reads whatever the model's list holds then.
            DataBean.OperationVoListBean item = model.getOperationVoList().get(0);
            Utils.urlJump(context, item.getRedirectType(), item.getRedirectUrl(), event);
            KsoEvent.invokeHomeRecommendCourseEvent(KsoEnum.BtnEnum.HOME_PAGE_BTN_COURSEHOT, index, 0, model, item);
        });
        // With two items, image 2 is shown and image 3 is set INVISIBLE; an invisible view takes
        // no touches, so a listener left on it from an earlier bind does not fire.
        if (model.getOperationVoList().size() > 1) {
            DataBean.OperationVoListBean item = model.getOperationVoList().get(1);
            Glide.with(context).load(item.getImageUrl()).into(ivImage2);
            ivImage2.setOnClickListener(v -> {
                Utils.urlJump(context, item.getRedirectType(), item.getRedirectUrl(), event);
                KsoEvent.invokeHomeRecommendCourseEvent(KsoEnum.BtnEnum.HOME_PAGE_BTN_COURSEHOT, index, 1, model, item);
            });
            ivImage2.setVisibility(View.VISIBLE);
        } else {
            ivImage2.setVisibility(View.INVISIBLE);
        }

        if (model.getOperationVoList().size() > 2) {
            DataBean.OperationVoListBean item = model.getOperationVoList().get(2);
            Glide.with(context).load(item.getImageUrl()).into(ivImage3);
            ivImage3.setOnClickListener(v -> {
                Utils.urlJump(context, item.getRedirectType(), model.getOperationVoList().get(2).getRedirectUrl(), event);
                KsoEvent.invokeHomeRecommendCourseEvent(KsoEnum.BtnEnum.HOME_PAGE_BTN_COURSEHOT, index, 2, model, item);
            });
            ivImage3.setVisibility(View.VISIBLE);
        } else {
            ivImage3.setVisibility(View.INVISIBLE);
        }

    }
}
