/*
 * Renders a course card for hot-course and search-result lists: title, type tag, description,
 * discount mark, a price area, recommendation count and teacher avatar. The price area depends on
 * three inputs: whether the course is a VIP course, whether it is exclusive, and whether the
 * signed-in member is a VIP user. Every branch sets both the free label and the price view, so a
 * reused holder never keeps the previous course's values. A tap opens the course detail page, and
 * on the search-result page it first logs a search event.
 */
package com.norvavio.excellentclass.course.holder.course;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.AccountMember;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.ui.HotCoursesBean;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.util.Utils;

import java.text.DecimalFormat;

public class HotCourseHolder extends BaseRecyclerHolder<CourseMultipleType> {
    private TextView tv_title;
    private TextView tv_des;
    private TextView tv_price;
    private ImageView iv_head;
    private TextView tv_discount_mark;
    private TextView courseTips;

    private TextView tvSubscribe;
    private TextView layoutVipFree;
    private String sourcePageElement;
    private String keyWord;

    public HotCourseHolder(@NonNull View itemView, String sourcePageElement, String keyWord) {
        super(itemView);
        // Null or empty values become "", so the later equals check and the event calls always get
        // a string.
        this.sourcePageElement = TextUtils.isEmpty(sourcePageElement) ? "" : sourcePageElement;
        this.keyWord = TextUtils.isEmpty(keyWord) ? "" : keyWord;
        iv_head = itemView.findViewById(R.id.iv_wps_course_info_teacher_head);
        tv_title = itemView.findViewById(R.id.tv_wps_course_info_name);
        tv_des = itemView.findViewById(R.id.tv_wps_course_info_des);
        tv_price = itemView.findViewById(R.id.tv_wps_course_info_price);
        tv_discount_mark = itemView.findViewById(R.id.tv_discount_mark);
        tvSubscribe = itemView.findViewById(R.id.tv_subscribe);
        layoutVipFree = itemView.findViewById(R.id.layout_vip_free);
        courseTips = itemView.findViewById(R.id.tv_course_tips);
    }

    @Override
    public void onBind(@NonNull int pos, @NonNull CourseMultipleType t) {
        HotCoursesBean hotCourseBean = (HotCoursesBean) t;
        tv_title.setText(hotCourseBean.title);
        courseTips.setText(KsoEnum.CourseTypeEnum.handleCourseType(hotCourseBean.camp, hotCourseBean.courseType));
        tv_des.setText(hotCourseBean.description + "   ");
        // The mark view is hidden when there is no mark, so a reused card does not keep an earlier
        // course's discount.
        if (TextUtils.isEmpty(hotCourseBean.discountMark)) {
            tv_discount_mark.setVisibility(View.GONE);
        } else {
            tv_discount_mark.setVisibility(View.VISIBLE);
            tv_discount_mark.setText(hotCourseBean.discountMark);
        }
        // A null result is treated as a non-VIP user in the checks below.
        AccountMember userInfo = Utils.fixAccountMember();
        //拿到课程信息后先判断是否是vip课程
        if (hotCourseBean.getIsVipCourse() == 1 && hotCourseBean.exclusiveCourse) { //是否是vip课程
            layoutVipFree.setVisibility(View.VISIBLE);
            // Only a VIP user sees the member-free label with the original price struck through;
            // other users see plain free with no price.
            if (userInfo != null && userInfo.getIsJpkVipUser() == 1) {//vip用户 会员免费 原价优先 有值展示 没值隐藏
                layoutVipFree.setText("会员免费");
                if (hotCourseBean.getPrice() != 0) {
                    tv_price.setVisibility(View.VISIBLE);
                    tv_price.setPaintFlags(tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                    tv_price.setTextColor(ContextCompat.getColor(WpsApp.getApplication(), R.color.course_other_text_color));//灰色
                    // Formats the price to two decimals, so 19.9 becomes "¥19.90".
                    DecimalFormat df = new DecimalFormat("0.00");
                    tv_price.setText("¥" + df.format(hotCourseBean.price));//原价
                } else {
                    tv_price.setVisibility(View.GONE);
                }
            } else { //非vip用户 免费 原价隐藏
                layoutVipFree.setText("免费");
                tv_price.setVisibility(View.GONE);
            }
        } else if (hotCourseBean.getIsVipCourse() != 1 && (hotCourseBean.exclusiveCourse || hotCourseBean.getPrice() == 0)) {
            //非vip 但是独家免费 or 原价为0 免费 原价不展示
            layoutVipFree.setVisibility(View.VISIBLE);
            // Reached for non-VIP courses that are exclusive or cost 0, for example isVipCourse 0
            // with price 0.
            layoutVipFree.setText("免费");
            tv_price.setVisibility(View.GONE);
        } else if (hotCourseBean.getIsVipCourse() == 1 && !hotCourseBean.exclusiveCourse) {//vip课程非独家 会员免费 有原价展示 没原价隐藏
            layoutVipFree.setVisibility(View.VISIBLE);//vip课程非独家 展示会员免费
            layoutVipFree.setText("会员免费");

            // A zero price hides the price view instead of showing "¥0.00" struck through.
            if (hotCourseBean.getPrice() != 0) {
                tv_price.setVisibility(View.VISIBLE);
                tv_price.setPaintFlags(tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                tv_price.setTextColor(ContextCompat.getColor(WpsApp.getApplication(), R.color.course_other_text_color));
                DecimalFormat df = new DecimalFormat("0.00");
                tv_price.setText("¥" + df.format(hotCourseBean.price));//原价
            } else {
                tv_price.setVisibility(View.GONE);
            }
        } else {
            //既不是vip课程也不是独家课程 原价展示
            layoutVipFree.setVisibility(View.GONE);
            // Reached only for a course that is not VIP, not exclusive, and has a nonzero price.
            tv_price.setVisibility(View.VISIBLE);
            // The other branches add the strike-through flag and the gray colour. This branch must
            // clear the flag and reset the colour, or a reused view would show a paid price struck
            // out.
            tv_price.setPaintFlags(tv_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);//取消中划线
            tv_price.setTextColor(ContextCompat.getColor(WpsApp.getApplication(), R.color.price_color));
            DecimalFormat df = new DecimalFormat("0.00");
            tv_price.setText("¥" + df.format(hotCourseBean.price));
        }
        tvSubscribe.setText(hotCourseBean.getPraiseCount() + "人推荐");
        // CenterCrop runs before RoundedCorners(12), so the corners are rounded on the image after
        // it has been cropped.
        GlideApp.with(itemView.getContext())
                .load(hotCourseBean.teacherImage)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(12)))
                .into(iv_head);

        itemView.setOnClickListener(v -> {
            Event event = Event.builder().courseId(hotCourseBean.id).build();
            if ("searchresult_course".equals(sourcePageElement)) {//搜索结果页
                // On the search-result page, fromHot decides whether the tap is logged as a
                // recommended course or as a matched course. On any other page no search event is
                // sent and the event has no source element.
                if (hotCourseBean.fromHot) {
                    event.setSourcePageElement("searchresult_courserecommend");
                    KsoEvent.invokeSearchResultPageEvent(KsoEnum.BtnEnum.SEARCH_BTN_COURSERECOMMEND, keyWord);
                } else {
                    event.setSourcePageElement("searchresult_course");
                    KsoEvent.invokeSearchResultPageEvent(KsoEnum.BtnEnum.SEARCH_BTN_COURSE, keyWord);
                }
            }
            // Always runs, whatever the source page.
            KsoAction.invokeCourseDetailPage(event);
        });
    }
}
