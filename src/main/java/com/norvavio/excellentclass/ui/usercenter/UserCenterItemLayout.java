package com.norvavio.excellentclass.ui.usercenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

public class UserCenterItemLayout extends FrameLayout {

    private int itemImgSrc;
    private String itemText;
    private TextView tvRightText;

    public UserCenterItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public UserCenterItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCenterItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserCenterItemLayout);
        itemImgSrc = typedArray.getResourceId(R.styleable.UserCenterItemLayout_item_icon, R.drawable.icon_user_center_coupon);
        itemText = typedArray.getString(R.styleable.UserCenterItemLayout_item_title_text);
        typedArray.recycle();

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_user_center_layout, this);

        TextView tvItemText = findViewById(R.id.tv_user_center_item_text_1);
        tvItemText.setText(itemText);
        ImageView itemIcon = findViewById(R.id.iv_user_center_item_icon);
        itemIcon.setImageResource(itemImgSrc);
        tvRightText = findViewById(R.id.tv_user_center_item_right_text);
    }

    /** Text at the right end of the row, e.g. the wallet balance. */
    public void setRightText(String text) {
        tvRightText.setText(text);
    }

}
