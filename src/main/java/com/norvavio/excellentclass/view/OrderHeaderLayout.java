/*
 * Header bar of the order dialog whose title and buttons follow a STYLE_ENUM screen style. A
 * caller sets a listener with init and switches screens with setStyle, which shows either the
 * close or the back button and shifts the title margin to match. Clicks on those buttons reach
 * onClick, which reports a close, or a back press with the style last set. The listener can use
 * that style to pick the screen to return to.
 */
package com.norvavio.excellentclass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.util.Utils;

public class OrderHeaderLayout extends RelativeLayout {


    /**
     * Each constant carries the title text that setStyle shows.
     */
    public enum STYLE_ENUM {

        ORDER("课程支付"),
        CHANNEL("支付方式"),
        COUPON("选择优惠券"),
        SUCCESS("购买成功"),
        BUY_WATING("课程待支付");

        private String name;

        STYLE_ENUM(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private STYLE_ENUM currentStyle;

    public void init(OrderHeaderLayout.OrderHeaderClickListener listener) {
        this.orderHeaderClickListener = listener;
    }

    public void setStyle(STYLE_ENUM style) {
        this.currentStyle = style;

        // Top-level styles show close and put the title 18 dp from the left; the branch below
        // shows back and uses 32 dp.
        if (style == STYLE_ENUM.ORDER || style == STYLE_ENUM.BUY_WATING) {
            btnBack.setVisibility(GONE);
            btnClose.setVisibility(VISIBLE);
            // The cast requires tvTitle's layout params to be RelativeLayout params, or it throws
            // ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) tvTitle.getLayoutParams();
            layoutParams.leftMargin = Utils.dip2px(getContext(), 18);
            tvTitle.setLayoutParams(layoutParams);
        } else if (style == STYLE_ENUM.COUPON || style == STYLE_ENUM.CHANNEL) {
            btnBack.setVisibility(VISIBLE);
            btnClose.setVisibility(GONE);
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) tvTitle.getLayoutParams();
            layoutParams.leftMargin = Utils.dip2px(getContext(), 32);
            tvTitle.setLayoutParams(layoutParams);
        }

        // The title comes from the enum, so it is set for every style, including SUCCESS.
        tvTitle.setText(style.getName());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Callback for the two header buttons; onBack receives the style that was active when back was
     * pressed.
     */
    public interface OrderHeaderClickListener {

        void onBack(STYLE_ENUM style);

        void onClose();
    }

    private OrderHeaderLayout.OrderHeaderClickListener orderHeaderClickListener;

    public OrderHeaderLayout(Context context) {
        super(context);
    }

    public OrderHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OrderHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.btn_close)
    View btnClose;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @OnClick({R.id.btn_close, R.id.btn_back})
    public void onClick(View actionView) {
        switch (actionView.getId()) {

            case R.id.btn_close:
                // If no listener was set through init, clicks are ignored.
                if (orderHeaderClickListener != null) {
                    orderHeaderClickListener.onClose();
                }
                break;

            case R.id.btn_back:
                if (orderHeaderClickListener != null) {
                    // currentStyle is null here if setStyle was never called.
                    orderHeaderClickListener.onBack(currentStyle);
                }
                break;
            default:
                break;
        }
    }
}
