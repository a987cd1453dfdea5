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
 * Video chapter page: player, list, bottom bar and chapter panel. canAsk shows the ask button.
 */
public abstract class FragmentCourseDetaiPlayVideoBinding extends ViewDataBinding {
    @NonNull
    public final com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView chapterList;

    @NonNull
    public final com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AskImageView ivAskQuestions;

    @NonNull
    public final android.widget.LinearLayout llBottomBar;

    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;

    @NonNull
    public final android.widget.TextView tvOfflineDownload;

    @NonNull
    public final android.widget.TextView tvSendComment;

    @NonNull
    public final com.norvavio.excellentclass.widget.VideoPlayer videoPlayer;

    @Bindable
    protected Boolean mCanAsk;

    protected FragmentCourseDetaiPlayVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView chapterList,
            com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AskImageView ivAskQuestions,
            android.widget.LinearLayout llBottomBar,
            android.support.v7.widget.RecyclerView recycler,
            android.widget.TextView tvOfflineDownload,
            android.widget.TextView tvSendComment,
            com.norvavio.excellentclass.widget.VideoPlayer videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chapterList = chapterList;
        this.ivAskQuestions = ivAskQuestions;
        this.llBottomBar = llBottomBar;
        this.recycler = recycler;
        this.tvOfflineDownload = tvOfflineDownload;
        this.tvSendComment = tvSendComment;
        this.videoPlayer = videoPlayer;
    }

    public abstract void setCanAsk(Boolean canAsk);

    public Boolean getCanAsk() {
        return mCanAsk;
    }

    @NonNull
    public static FragmentCourseDetaiPlayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentCourseDetaiPlayVideoBinding>inflateInternal(inflater, R.layout.fragment_course_detai_play_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCourseDetaiPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCourseDetaiPlayVideoBinding bind(@NonNull View view) {
        return (FragmentCourseDetaiPlayVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_course_detai_play_video);
    }
}
