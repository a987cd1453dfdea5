package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;

/**
 * Cover over the course player: study, try and buy prompts.
 */
public abstract class LayoutPlayerCoverBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView buyBtn;

    @NonNull
    public final android.widget.TextView buyVipBtn;

    @NonNull
    public final android.widget.ImageView ivBlackCoverImage;

    @NonNull
    public final android.widget.ImageView ivCoverImage;

    @NonNull
    public final android.widget.LinearLayout layoutEndTryToBuyCourse;

    @NonNull
    public final android.widget.LinearLayout layoutEndTryToBuyVip;

    @NonNull
    public final android.widget.LinearLayout layoutStudyNow;

    @NonNull
    public final android.widget.TextView limitBuyBtn;

    @NonNull
    public final android.widget.TextView tvBuyTips;

    @NonNull
    public final android.widget.TextView tvFreeToListen;

    @NonNull
    public final android.widget.TextView tvFreeToWatch;

    @NonNull
    public final com.norvavio.excellentclass.ui.purchased.coursedetailplay.player.ShowTimeTextView tvPriceCounter;

    @NonNull
    public final android.widget.TextView tvStudyNow;

    @NonNull
    public final android.widget.TextView tvStudyTips;

    protected LayoutPlayerCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView buyBtn,
            android.widget.TextView buyVipBtn,
            android.widget.ImageView ivBlackCoverImage,
            android.widget.ImageView ivCoverImage,
            android.widget.LinearLayout layoutEndTryToBuyCourse,
            android.widget.LinearLayout layoutEndTryToBuyVip,
            android.widget.LinearLayout layoutStudyNow,
            android.widget.TextView limitBuyBtn,
            android.widget.TextView tvBuyTips,
            android.widget.TextView tvFreeToListen,
            android.widget.TextView tvFreeToWatch,
            com.norvavio.excellentclass.ui.purchased.coursedetailplay.player.ShowTimeTextView tvPriceCounter,
            android.widget.TextView tvStudyNow,
            android.widget.TextView tvStudyTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyBtn = buyBtn;
        this.buyVipBtn = buyVipBtn;
        this.ivBlackCoverImage = ivBlackCoverImage;
        this.ivCoverImage = ivCoverImage;
        this.layoutEndTryToBuyCourse = layoutEndTryToBuyCourse;
        this.layoutEndTryToBuyVip = layoutEndTryToBuyVip;
        this.layoutStudyNow = layoutStudyNow;
        this.limitBuyBtn = limitBuyBtn;
        this.tvBuyTips = tvBuyTips;
        this.tvFreeToListen = tvFreeToListen;
        this.tvFreeToWatch = tvFreeToWatch;
        this.tvPriceCounter = tvPriceCounter;
        this.tvStudyNow = tvStudyNow;
        this.tvStudyTips = tvStudyTips;
    }

    @NonNull
    public static LayoutPlayerCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutPlayerCoverBinding>inflateInternal(inflater, R.layout.layout_player_cover, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPlayerCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutPlayerCoverBinding bind(@NonNull View view) {
        return (LayoutPlayerCoverBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_player_cover);
    }
}
