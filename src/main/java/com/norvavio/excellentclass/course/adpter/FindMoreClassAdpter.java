/*
 * Fills a ListView with course cards: teacher image, course type tag, name, description,
 * recommendation count, an optional discount mark and a price area. Views are reused through a
 * ViewHolder stored as the view's tag, so every bind sets each field again, including visibility
 * and paint flags. The price area depends on whether the course is a VIP course, whether it is
 * exclusive and what it costs. For exclusive VIP courses it also depends on whether the current
 * account is a VIP member.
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
import com.norvavio.excellentclass.course.firstpagebean.ColumnCourseVosBean;
import com.norvavio.excellentclass.course.view.RoundImageViewV10;
import com.norvavio.excellentclass.databinding.FindMoreClassItemBinding;
import com.norvavio.excellentclass.util.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class FindMoreClassAdpter extends BaseAdapter {
    public Context context;
    public List<ColumnCourseVosBean> columnCourseVosBeanList;

    public FindMoreClassAdpter(Context context,List<ColumnCourseVosBean> columnCourseVosBeanList){
        this.context=context;
        this.columnCourseVosBeanList = columnCourseVosBeanList;
    }
    @Override
    public int getCount() {
        return columnCourseVosBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return columnCourseVosBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(view == null){
            // Inflated through data binding with no parent. Only the root view is kept, and its
            // child views are looked up by id once and cached in the holder.
            FindMoreClassItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.find_more_class_item, null, false);
            view = binding.getRoot();
            holder = new ViewHolder();
            holder.imageViewV10 = view.findViewById(R.id.iv_wps_course_info_teacher_head);
            holder.tv_wps_course_info_name=(TextView) view.findViewById(R.id.tv_wps_course_info_name);
            holder.tv_wps_course_info_des=(TextView) view.findViewById(R.id.tv_wps_course_info_des);
            holder.tv_wps_course_info_price=(TextView) view.findViewById(R.id.tv_wps_course_info_price);
            holder.tv_discount_mark=(TextView) view.findViewById(R.id.tv_discount_mark);
            holder.layoutVipFree = view.findViewById(R.id.layout_vip_free);
            holder.tvSubscribe = view.findViewById(R.id.tv_subscribe);
            holder.courseTips =  view.findViewById(R.id.tv_course_tips);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        ColumnCourseVosBean courseVoListBean =columnCourseVosBeanList.get(i);
        // The fallback image is set explicitly so a reused row does not keep the previous course's
        // teacher picture.
        if (courseVoListBean!=null&& !TextUtils.isEmpty(courseVoListBean.getTeacherImage())){
            Glide.with(context).load(courseVoListBean.getTeacherImage()).into(holder.imageViewV10);
        }else{
            holder.imageViewV10.setImageResource(R.drawable.course_icon);
        }
        // The tag text comes from the camp flag together with the course type.
        holder.courseTips.setText(KsoEnum.CourseTypeEnum.handleCourseType(courseVoListBean.isCamp(), courseVoListBean.getCourseType()));//类型标签
        holder.tv_wps_course_info_name.setText(courseVoListBean.getName());
        String sc = courseVoListBean.getDescription();
        holder.tv_wps_course_info_des.setText(sc);
        // A praise count of 12 shows "12人推荐".
        holder.tvSubscribe.setText(courseVoListBean.getPraiseCount() + "人推荐"); // 推荐人数

        // Hidden for a null or empty mark, which TextUtils.isEmpty treats alike.
        if(TextUtils.isEmpty(courseVoListBean.getDiscountMark())){
            holder.tv_discount_mark.setVisibility(View.GONE);
        }else {
            holder.tv_discount_mark.setVisibility(View.VISIBLE);
            holder.tv_discount_mark.setText(courseVoListBean.getDiscountMark());
        }
        // Read once per bind; only the first case below uses it.
        AccountMember accountMember = Utils.fixAccountMember();
        // Case 1, a VIP course that is exclusive. A VIP member sees "会员免费" plus the struck-through
        // original price when it is not zero. Anyone else, including when no account is returned,
        // sees "免费" and no price.
        if(courseVoListBean.getIsVipCourse() == 1 && courseVoListBean.exclusiveCourse ){  //是专属课程 是vip课程
            holder.layoutVipFree.setVisibility(View.VISIBLE);
            if(accountMember != null && accountMember.getIsJpkVipUser() == 1){
                holder.layoutVipFree.setText("会员免费");
                // Exact double comparison: only a price of exactly 0.0 hides the price line.
                if(courseVoListBean.getPrice() != 0.00){
                    holder.tv_wps_course_info_price.setVisibility(View.VISIBLE);
                    holder.tv_wps_course_info_price.setPaintFlags(holder.tv_wps_course_info_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_wps_course_info_price.setTextColor(ContextCompat.getColor(context,R.color.course_other_text_color));
                    // The pattern always prints two decimals and at least one integer digit, so
                    // 12.5 shows "¥12.50" and 0.5 shows "¥0.50".
                    DecimalFormat d = new DecimalFormat("######0.00");
                    holder.tv_wps_course_info_price.setText("¥" + d.format(courseVoListBean.getPrice()));
                }else{
                    holder.tv_wps_course_info_price.setVisibility(View.GONE);
                }
            }else{
                holder.layoutVipFree.setText("免费");
                holder.tv_wps_course_info_price.setVisibility(View.GONE);
            }
        }else if (courseVoListBean.getIsVipCourse() != 1 && (courseVoListBean.exclusiveCourse || courseVoListBean.getPrice() == 0.00)){//不是vip课程  专属课程或价格为0      //免费课程
            holder.layoutVipFree.setVisibility(View.VISIBLE);
            holder.layoutVipFree.setText("免费");
            holder.tv_wps_course_info_price.setVisibility(View.GONE);
        }else if(courseVoListBean.getIsVipCourse() ==1 && !courseVoListBean.exclusiveCourse){//系统课 是vip课程
            holder.layoutVipFree.setVisibility(View.VISIBLE);
            holder.layoutVipFree.setText("会员免费");
            if(courseVoListBean.getPrice() != 0.00){
                holder.tv_wps_course_info_price.setVisibility(View.VISIBLE);
                // Only the strikethrough flag is added. The last branch removes it again, since a
                // reused row may carry it.
                holder.tv_wps_course_info_price.setPaintFlags(holder.tv_wps_course_info_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tv_wps_course_info_price.setTextColor(ContextCompat.getColor(context,R.color.course_other_text_color));
                DecimalFormat d = new DecimalFormat("######0.00");
                holder.tv_wps_course_info_price.setText("¥" + d.format(courseVoListBean.getPrice()));
            }else{
                holder.tv_wps_course_info_price.setVisibility(View.GONE);
            }
        }else{//系统课  非vip课程
            holder.layoutVipFree.setVisibility(View.GONE);
            holder.tv_wps_course_info_price.setVisibility(View.VISIBLE);
            holder.tv_wps_course_info_price.setPaintFlags(holder.tv_wps_course_info_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_wps_course_info_price.setTextColor(ContextCompat.getColor(context,R.color.price_color));
            DecimalFormat d = new DecimalFormat("######0.00");
            holder.tv_wps_course_info_price.setText("¥" + d.format(courseVoListBean.getPrice()));
        }

        return view;
    }
    /**
     * Per-row view cache kept in the row's tag, so getView looks views up by id only when it
     * inflates a new row.
     */
    class ViewHolder{
        private RoundImageViewV10 imageViewV10;
        private TextView tv_wps_course_info_name;
        private TextView tv_wps_course_info_des;
        private TextView tv_wps_course_info_price;
        private TextView tv_discount_mark;
        private TextView layoutVipFree;
        private TextView tvSubscribe;
        private TextView courseTips;
    }
}
