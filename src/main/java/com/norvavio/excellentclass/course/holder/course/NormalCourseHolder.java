/*
 * Binds one purchased-course row. Data binding fills the card, and the holder adds the teacher
 * avatar, a download entry, buy-or-learn buttons and a validity text. Expiry, read once per bind
 * from checkIsExpired, decides both which button shows and what a tap does. A long press and a tap
 * on the download entry open dialogs in the owning PurchasedCourseAdapter.
 */
package com.norvavio.excellentclass.course.holder.course;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.databinding.WpsItemPurchasedCourseInfoLayoutBinding;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.ui.CourseBean;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.ui.purchased.PurchasedCourseAdapter;
import com.norvavio.excellentclass.util.Utils;

public class NormalCourseHolder extends BaseRecyclerHolder<CourseMultipleType> {

    private WpsItemPurchasedCourseInfoLayoutBinding binding;
    private PurchasedCourseAdapter courseAdapter;
    private LinearLayout linearLayout;
    TextView tv_btn_now_tobuy,tv_btn_now_tobuy_learn;

    public NormalCourseHolder(WpsItemPurchasedCourseInfoLayoutBinding itemBinding, PurchasedCourseAdapter courseAdapter) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
        this.courseAdapter = courseAdapter;
        linearLayout = itemView.findViewById(R.id.down_linearlayout);
        tv_btn_now_tobuy = itemView.findViewById(R.id.tv_btn_now_tobuy);
        tv_btn_now_tobuy_learn = itemView.findViewById(R.id.tv_btn_now_tobuy1);
    }

    @Override
    public void onBind(@NonNull int position, @NonNull CourseMultipleType t) {
        CourseBean courseBean = (CourseBean) t;
        binding.setData(courseBean);
        GlideApp.with(itemView.getContext())
                .load(courseBean.teacherImage)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(12)))
                .into(binding.ivWpsCourseInfoTeacherHead);
        // Computed once per bind and captured by the click lambda, so a tap behaves according to
        // the expiry value from the last bind.
        boolean isExpire = courseBean.checkIsExpired();

        // The download entry appears only when the course has a non-empty resource.
        if(courseBean != null && !TextUtils.isEmpty(courseBean.resource)){
            linearLayout.setVisibility(View.VISIBLE);
        }else {
            linearLayout.setVisibility(View.GONE);
        }

        if(isExpire){
            tv_btn_now_tobuy.setText("立即订阅");
            tv_btn_now_tobuy.setVisibility(View.VISIBLE);
            tv_btn_now_tobuy_learn.setVisibility(View.GONE);
        }else {
            tv_btn_now_tobuy_learn.setText("立即学习");
            tv_btn_now_tobuy.setVisibility(View.GONE);
            tv_btn_now_tobuy_learn.setVisibility(View.VISIBLE);
        }
        //展示的时间分为主动购买和被动购买
        if (courseBean.buyFrom == 1) {//1主动购买
            binding.tvPurchasedEmptyHolderTime.setText("永久有效");
        } else {
            // For any buyFrom other than 1, an expired course shows the expired text instead of
            // the date from Utils.getExpireDateText.
            if (isExpire) {
                binding.tvPurchasedEmptyHolderTime.setText("已过期");
            } else {
                binding.tvPurchasedEmptyHolderTime.setText(Utils.getExpireDateText(courseBean.expireDate));
            }
        }

        // The position passed to the adapter's delete dialog is the one captured at bind time.
        // Returning true consumes the long press, so the normal click does not also fire.
        itemView.setOnLongClickListener(v -> {
            if (courseAdapter != null) {
                courseAdapter.showDeleteDialog(position, courseBean);
            }
            return true;
        });

        linearLayout.setOnClickListener(v -> {
            if (courseAdapter != null) {
                courseAdapter.showDownCourseDialog(courseBean);
            }
        });

        itemView.setOnClickListener(v -> {
            // For an expired course, a signed-out user is sent to the login page. A signed-in user
            // triggers a broadcast carrying the course id, which reaches the receiver registered
            // for action_purchased_course_fragment_pay.
            if (isExpire) {//课程过期
                if (!Utils.isLogin()) {
                    InnerActivityUtils.handleLoginPage(itemView.getContext());
                } else {
                    Intent intent = new Intent();
                    intent.setAction("action_purchased_course_fragment_pay");//action与接收器相同
                    intent.putExtra("courseId", courseBean.id);
                    WpsApp.getApplication().sendBroadcast(intent);
                }
            } else {
                // A valid course opens the detail page tagged purchased_course and buytab. The
                // code then builds a button_click stat event with the path, course id and type,
                // and passes it to WpsApp.throwWokInDebug.
                KsoAction.invokeCourseDetailPage(
                        Event.builder().sourcePageElement("purchased_course")
                                .position("buytab").courseId(courseBean.id).build());
                EventParcel event = EventParcel.newBuilder().eventName("button_click").eventType(EventType.GENERAL)
                        .eventParam("path", "purchased#course")
                        .eventParam("courseId",courseBean.id)
                        .eventParam("courseType",courseBean.type).build();
                WpsApp.throwWokInDebug(v.getContext(),event);
            }
        });
    }
}
