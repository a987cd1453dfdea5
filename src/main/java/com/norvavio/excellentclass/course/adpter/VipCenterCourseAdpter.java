/*
 * Binds a list of CategoryCourse items to list rows, one row per course. getView inflates
 * find_more_class_item through data binding only when no recycled view is offered. It caches the
 * row's child views in a ViewHolder kept as the view tag, then refills every field from the course
 * at that position. The price area weighs the course's VIP flag, exclusive flag and price, plus
 * the member status from Utils.fixAccountMember read on each call. From these it picks a free
 * label, a member-free label with a struck-through price, or a plain price.
 */
package com.norvavio.excellentclass.course.adpter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.AccountMember;
import com.norvavio.excellentclass.course.bean.CategoryCourse;
import com.norvavio.excellentclass.course.view.RoundImageViewV10;
import com.norvavio.excellentclass.databinding.FindMoreClassItemBinding;
import com.norvavio.excellentclass.enums.CornerMarkEnum;
import com.norvavio.excellentclass.util.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class VipCenterCourseAdpter extends BaseAdapter {

    public Context context;
    /**
     * Read on every getCount and getView call rather than copied, so rows follow whatever this
     * list holds when the adapter is next asked.
     */
    public List<CategoryCourse> data;

    public VipCenterCourseAdpter(Context context, List<CategoryCourse> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in the tag, so only a fresh inflation
        // needs the findViewById lookups.
        if (convertView == null) {
            FindMoreClassItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.find_more_class_item, null, false);
            convertView = binding.getRoot();
            holder = new ViewHolder();
            holder.imageViewV10 = convertView.findViewById(R.id.iv_wps_course_info_teacher_head);
            holder.tv_wps_course_info_name = convertView.findViewById(R.id.tv_wps_course_info_name);
            holder.tv_wps_course_info_des = convertView.findViewById(R.id.tv_wps_course_info_des);
            holder.tv_wps_course_info_price = convertView.findViewById(R.id.tv_wps_course_info_price);
            holder.tv_discount_mark = convertView.findViewById(R.id.tv_discount_mark);
            holder.layoutVipFree = convertView.findViewById(R.id.layout_vip_free);
            holder.tvSubscribe = convertView.findViewById(R.id.tv_subscribe);
            holder.courseTips = convertView.findViewById(R.id.tv_course_tips);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CategoryCourse course = data.get(position);
        // Without a teacher image this falls back to the bundled course_icon, replacing any
        // picture left by the previous course in a recycled row.
        if (null != course && !TextUtils.isEmpty(course.getTeacherImage())) {
            Glide.with(context).load(course.getTeacherImage())
                    .into(holder.imageViewV10);
        } else {
            holder.imageViewV10.setImageResource(R.drawable.course_icon);
        }
        boolean isCamp = course.camp;
        holder.courseTips.setText(KsoEnum.CourseTypeEnum.handleCourseType(isCamp, course.getCourseType()));
        //标题
        holder.tv_wps_course_info_name.setText(course.getTitle());
        //课程内容介绍
        String recommendWords = course.getRecommendWords();
        holder.tv_wps_course_info_des.setText(recommendWords);
        //显示打折标签
        if (CornerMarkEnum.DISCOUNT_MARK.getType() == course.getCornerMarkType()) {
            holder.tv_discount_mark.setVisibility(View.VISIBLE);
            holder.tv_discount_mark.setText(CornerMarkEnum.DISCOUNT_MARK.getName());
        } else {
            holder.tv_discount_mark.setVisibility(View.GONE);
        }

        //价格处理
        AccountMember accountMember = Utils.fixAccountMember();
        // Each of the four branches below sets the label and the price view's visibility, because
        // a recycled row may carry either from its previous course. For VIP-exclusive courses,
        // members see the member-free label with the original price struck through. Everyone else,
        // including when no account is available, sees a plain free label and no price.
        if (course.getIsVipCourse() == 1 && course.exclusiveCourse) {
            holder.layoutVipFree.setVisibility(View.VISIBLE);
            //判断是否是会员，是不是会员不同的显示
            if (accountMember != null && accountMember.getIsJpkVipUser() == 1) {
                holder.layoutVipFree.setText("会员免费");
                //价格
                if (course.getPrice() != 0.00) {
                    holder.tv_wps_course_info_price.setVisibility(View.VISIBLE);
                    //设置中划线
                    holder.tv_wps_course_info_price.setPaintFlags(holder.tv_wps_course_info_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
                    holder.tv_wps_course_info_price.setTextColor(ContextCompat.getColor(context, R.color.course_other_text_color));
                    //保留两位小数
                    DecimalFormat df2 = new DecimalFormat("######0.00");
                    holder.tv_wps_course_info_price.setText("¥" + df2.format(course.getPrice()));
                } else {
                    holder.tv_wps_course_info_price.setVisibility(View.GONE);
                }

            } else {
                holder.layoutVipFree.setText("免费");
                holder.tv_wps_course_info_price.setVisibility(View.GONE);
            }
        } else if (course.getIsVipCourse() != 1 && (course.exclusiveCourse || course.getPrice() == 0.00)) {
            //免费的，普通课
            holder.layoutVipFree.setVisibility(View.VISIBLE);
            // Non-VIP courses that are exclusive or priced at exactly zero show only the free
            // label, so a non-VIP course at 0.00 never reaches the paid branch.
            holder.layoutVipFree.setText("免费");
            holder.tv_wps_course_info_price.setVisibility(View.GONE);
        } else if (course.getIsVipCourse() == 1 && !course.exclusiveCourse) {
            //一般的会员课
            holder.layoutVipFree.setVisibility(View.VISIBLE);
            // Non-exclusive VIP courses show the member-free label whatever the account's member
            // status, with a struck-through price unless the price is zero.
            holder.layoutVipFree.setText("会员免费");
            //价格
            if (course.getPrice() != 0.00) {
                holder.tv_wps_course_info_price.setVisibility(View.VISIBLE);
                //设置中划线
                holder.tv_wps_course_info_price.setPaintFlags(holder.tv_wps_course_info_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
                holder.tv_wps_course_info_price.setTextColor(ContextCompat.getColor(context, R.color.course_other_text_color));

                //保留两位小数
                DecimalFormat df2 = new DecimalFormat("######0.00");
                holder.tv_wps_course_info_price.setText("¥" + df2.format(course.getPrice()));
            } else {
                holder.tv_wps_course_info_price.setVisibility(View.GONE);
            }
        } else {
            //收费课
            holder.layoutVipFree.setVisibility(View.GONE);
            //价格
            holder.tv_wps_course_info_price.setVisibility(View.VISIBLE);
            // Clearing the strike-through flag matters because a recycled row may still carry it
            // from a member-free course.
            holder.tv_wps_course_info_price.setPaintFlags(holder.tv_wps_course_info_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);//取消中划线
            holder.tv_wps_course_info_price.setTextColor(ContextCompat.getColor(context, R.color.price_color));
            //保留两位小数
            DecimalFormat df2 = new DecimalFormat("######0.00");
            holder.tv_wps_course_info_price.setText("¥" + df2.format(course.getPrice()));
        }

        // The praise count is followed by a suffix meaning "people recommend", so 12 becomes
        // 12人推荐.
        holder.tvSubscribe.setText(course.getPraiseCount() + "人推荐");

        return convertView;
    }

    /**
     * Holds the row's child views, looked up once per inflated row, so getView can refill them
     * without repeated lookups.
     */
    class ViewHolder {
        RoundImageViewV10 imageViewV10;
        TextView tv_wps_course_info_name;
        TextView tv_wps_course_info_des;
        TextView tv_wps_course_info_price;
        TextView layoutVipFree;
        TextView tv_discount_mark;
        private TextView courseTips;
        private TextView tvSubscribe;
    }

}
