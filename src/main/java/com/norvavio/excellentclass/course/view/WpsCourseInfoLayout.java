/*
 * Shows one course card with teacher image, name, description, teacher title, price and discount
 * mark, and inflates its layout asynchronously when constructed. The child views are found only in
 * onInflateFinished, which adds the inflated view to this frame and then calls the optional
 * OnAsyncInflateListener. setData writes into those view fields, so it depends on inflation having
 * finished. A tap on the card opens the course detail page for the bound course when the network
 * is connected, and shows a no-network toast otherwise.
 */
package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.AsyncLayoutInflater;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.course.firstpagebean.ColumnCourseVosBean;

import java.text.DecimalFormat;

public class WpsCourseInfoLayout extends FrameLayout implements AsyncLayoutInflater.OnInflateFinishedListener {

    private ImageView iv_head;
    private TextView tv_name;
    private OnAsyncInflateListener asyncInflateListener;
    /**
     * Last bean given to setData; the click handler reads it, and while it is null a tap does
     * nothing.
     */
    private ColumnCourseVosBean data;
    private TextView tv_des;
    private TextView tv_teacher_title;
    private TextView tv_price;
    private TextView tv_discount_mark;

    public WpsCourseInfoLayout(@NonNull Context context) {
        this(context, null);
    }

    public WpsCourseInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WpsCourseInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflation happens off the main thread with no parent, and the result comes back to
        // onInflateFinished; until then every view field is null.
        new AsyncLayoutInflater(context).inflate(R.layout.wps_item_course_info_layout, null, this);
    }

    /**
     * Needs the view fields set in onInflateFinished, so call it after onComplete has fired.
     */
    public void setData(ColumnCourseVosBean data) {
        this.data = data;
        // A null bean or an empty image URL shows the course_icon drawable instead of loading a
        // URL.
        if (data == null || TextUtils.isEmpty(data.getTeacherImage())) {
            iv_head.setImageResource(R.drawable.course_icon);

        } else {
            // The image is center-cropped first, then its corners are rounded with a radius of 12
            // pixels.
            GlideApp.with(getContext()).load(data.getTeacherImage()).transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(12))).into(iv_head);
        }
        // With a null bean only the avatar is reset, and the texts keep whatever they showed
        // before.
        if (data == null) {
            return;
        }
        //优惠标签
        if (TextUtils.isEmpty(data.getDiscountMark())) {
            tv_discount_mark.setVisibility(View.GONE);
        } else {
            tv_discount_mark.setVisibility(View.VISIBLE);
            tv_discount_mark.setText(data.getDiscountMark());
        }
        tv_name.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
        tv_name.setText(data.getName());
        tv_des.setTextColor(getResources().getColor(R.color.course_other_text_color));
        tv_teacher_title.setTextColor(getResources().getColor(R.color.course_other_text_color));
        String description = data.getDescription();
        // Only text containing a newline updates these two views. "A\nB" sets "A" and "B". Because
        // the limit is -1, trailing empty parts are kept, so "A\n" still yields a second element,
        // "". Text without a newline leaves both views unchanged.
        if (description.contains("\n")) {
            String[] ss = description.split("\n", -1);
            tv_des.setText(ss[0]);
            tv_teacher_title.setText(ss[1]);
        }
        tv_price.setTextColor(getResources().getColor(R.color.price_color));
        // The pattern always gives two decimals and at least one integer digit: 5 becomes "5.00"
        // and 0.5 becomes "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        tv_price.setText("¥" + decimalFormat.format(data.getPrice()));

    }


    @Override
    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
        // Attaches a data binding to the inflated view before its children are looked up.
        DataBindingUtil.bind(view);
        iv_head = view.findViewById(R.id.iv_wps_course_info_teacher_head);
        tv_name = view.findViewById(R.id.tv_wps_course_info_name);
        tv_des = view.findViewById(R.id.tv_wps_course_info_des);
        tv_teacher_title = view.findViewById(R.id.tv_wps_course_info_teacher_title);
        tv_price = view.findViewById(R.id.tv_wps_course_info_price);
        tv_discount_mark = view.findViewById(R.id.tv_discount_mark);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                    KsoAction.invokeCourseDetailPage(Event.builder().courseId(data.getId()).build());
                } else {
                    CourseConstUrl.NoNetToast();
                }
            }
        });
        // The card stays empty until this point, because the inflated view is added only here.
        addView(view);

        // The listener is checked just once, here, so one set after inflation ends is never
        // called.
        if (asyncInflateListener != null) {
            asyncInflateListener.onComplete();
        }

    }



    public void setAsyncInflateListener(OnAsyncInflateListener asyncInflateListener) {
        this.asyncInflateListener = asyncInflateListener;
    }

    /**
     * 异步加载inflate完成
     */
    public interface OnAsyncInflateListener {
        void onComplete();
    }
}
