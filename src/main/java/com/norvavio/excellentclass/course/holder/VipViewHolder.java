/*
 * Binds a single VIP banner from the first item of the operation list and makes the whole row
 * tappable. The list must hold at least one item, or get(0) throws. A tap sends a debug event
 * through WpsApp.throwWokInDebug and opens the redirect only when Utils.isNull2 returns false for
 * its URL. It then always records a KsoEvent with column 0. A page_show upload is sent on each
 * bind.
 */
package com.norvavio.excellentclass.course.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.bean.CourseHomeBean.DataBean;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.util.Utils;

public class VipViewHolder extends BaseRecyclerHolder<CourseHomeBean.DataBean> {
    Context context;
    ImageView iv;

    public VipViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        iv = itemView.findViewById(R.id.iv_vip);
    }

    @Override
    public void onBind(@NonNull int position, @NonNull CourseHomeBean.DataBean model) {
        DataBean.OperationVoListBean item = model.getOperationVoList().get(0);
        // When this check skips the load, iv keeps whatever image it last showed.
        if (!Utils.isNull2(item.getImageUrl())) {
            Glide.with(context).load(model.getOperationVoList().get(0).getImageUrl()).into(iv);
        }
        // Set on the whole item view and replaced on every bind, so a tap always acts on the
        // latest model.
        itemView.setOnClickListener(v -> {
            WpsApp.throwWokInDebug(context, EventParcel.newBuilder()
                    .eventName("homepage_vip_click")
                    .eventType(EventType.GENERAL).build());
            if (!Utils.isNull2(item.getRedirectUrl())) {
                Event event = Event.builder().name("course_show").position("vip/viewholder/").path("vip/viewholder/course/").build();
                Utils.urlJump(context, model.getOperationVoList().get(0).getRedirectType(), model.getOperationVoList().get(0).getRedirectUrl(), event);
            }
            // Recorded even when no redirect URL was present and no jump happened.
            KsoEvent.invokeHomeRecommendCourseEvent(KsoEnum.BtnEnum.HOME_PAGE_BTN_VIPCARD, index, 0, model, item);
        });
        uploadClick("page_show", "homepage#recommend", null, "vip");
    }

}
