/*
 * A frame layout that inflates the item_share binding into itself and connects its three buttons
 * to a share flow. After setData, the two share buttons call Utils.downloadImage with the stored
 * ShareBean, a boolean flag and the shared download listener, then report a fixed button name. The
 * cancel button and a successful share both call the OnShareBeginListener's onBegin. The isShow
 * flag is only stored and returned here, for callers to set and read. The buttons do nothing until
 * setData has run, while the begin listener can be set before or after it because it is read at
 * click time.
 */
package com.norvavio.excellentclass.comui;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.ShareBean;
import com.norvavio.excellentclass.databinding.ItemShareBinding;
import com.norvavio.excellentclass.interfaces.OnDownloadShareImageListener;
import com.norvavio.excellentclass.util.Utils;

public class ShareAnimationLayout extends FrameLayout {

    private ItemShareBinding mBinding;
    private ShareBean mShareBean;
    private boolean isShow = false;
    private OnShareBeginListener mOnShareBeginListener;

    public void setOnShareBeginListener(OnShareBeginListener onShareBeginListener) {
        mOnShareBeginListener = onShareBeginListener;
    }

    /**
     * One listener instance is handed to every downloadImage call. It forwards a successful share
     * to onBegin and the download state to the loading view.
     */
    private OnDownloadShareImageListener mOnDownloadShareImageListener = new OnDownloadShareImageListener() {
        @Override
        public void onShareSuccess() {
            if (mOnShareBeginListener != null) {
                mOnShareBeginListener.onBegin();
            }
        }

        @Override
        public void onDownload(boolean finished) {
            mBinding.loading.setVisibility(finished ? VISIBLE : GONE);
        }
    };

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public ShareAnimationLayout(@NonNull Context context) {
        this(context, null);
    }

    public ShareAnimationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout as this view's child, so mBinding is non-null
        // after either constructor.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_share, this, true);
    }

    public void setData(ShareBean shareBean, Activity activity, OnSharButtonNameListener
            onShareButtonNameListener) {
        // The click lambdas read this field at click time, so calling setData again changes which
        // bean later clicks download.
        mShareBean = shareBean;
        mBinding.llToComment.setOnClickListener(v -> {
            // The true flag belongs to llToComment and the false flag to llToFriend. Each button
            // reports its own name string after starting the download.
            Utils.downloadImage(activity, mShareBean, true, mOnDownloadShareImageListener);
            if (onShareButtonNameListener != null) {
            onShareButtonNameListener.buttonName("sharewechat");
            }
        });
        mBinding.llToFriend.setOnClickListener(v -> {
            Utils.downloadImage(activity, mShareBean, false, mOnDownloadShareImageListener);
            if (onShareButtonNameListener != null) {
                onShareButtonNameListener.buttonName("sharepyq");
            }
        });
        mBinding.tvCancel.setOnClickListener(v -> {
            if (mOnShareBeginListener != null) {
                mOnShareBeginListener.onBegin();
            }
        });
    }

    public interface OnShareBeginListener {
        void onBegin();
    }
    public interface OnSharButtonNameListener{
        void buttonName(String buName);
    }
}
