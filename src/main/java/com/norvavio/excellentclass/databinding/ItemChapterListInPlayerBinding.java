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
 * Chapter row of the player panel: title (marked when current, grey when unpublished) and download state.
 */
public abstract class ItemChapterListInPlayerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flDownload;

    @NonNull
    public final com.norvavio.excellentclass.widget.DownloadProgressView progressBar;

    @NonNull
    public final android.widget.TextView tvTitle;

    @Bindable
    protected String mTitle;

    @Bindable
    protected boolean mIsPublished;

    @Bindable
    protected boolean mIsCurrent;

    protected ItemChapterListInPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout flDownload,
            com.norvavio.excellentclass.widget.DownloadProgressView progressBar,
            android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flDownload = flDownload;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }

    public abstract void setIsPublished(boolean isPublished);

    public boolean isIsPublished() {
        return mIsPublished;
    }

    public abstract void setIsCurrent(boolean isCurrent);

    public boolean isIsCurrent() {
        return mIsCurrent;
    }

    @NonNull
    public static ItemChapterListInPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemChapterListInPlayerBinding>inflateInternal(inflater, R.layout.item_chapter_list_in_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChapterListInPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChapterListInPlayerBinding bind(@NonNull View view) {
        return (ItemChapterListInPlayerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_chapter_list_in_player);
    }
}
