/*
 * Binds one chapter row in the player's chapter list: its title, a published flag, a highlight for
 * the current chapter, and a download indicator whose state is read from the local download
 * database. A tap on the row either goes to the chapter click listener or opens the chapter URL in
 * the in-app web view. A tap on the download area goes to the download listener. onBind writes
 * bean.downloadState and the download click handler reads it later, so the bean carries that state
 * from binding to clicking.
 */
package com.norvavio.excellentclass.course.holder.course;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.BaseViewHolderChapter;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.ItemChapterListInPlayerBindingImpl;
import com.norvavio.excellentclass.download.bean.DownloadFinishVideoBean;
import com.norvavio.excellentclass.download.bean.DownloadingBean;
import com.norvavio.excellentclass.interfaces.StaticListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnChapterClickListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnChapterDownloadListener;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.MD5Calculator;
import com.norvavio.excellentclass.util.Utility;

import java.io.File;

public class CourseChapterViewHolder extends BaseViewHolderChapter<ItemChapterListInPlayerBindingImpl,
        ChapterList> {
    private Context context;
    //当前选中的章节id
    private volatile String chapterId;
    private OnChapterClickListener onChapterClickListener;
    private OnChapterDownloadListener onChapterDownloadListener;


    public CourseChapterViewHolder(View itemView, String chapterId,
                                   OnChapterClickListener onChapterClickListener,
                                   OnChapterDownloadListener onChapterDownloadListener) {
        super(itemView);
        context = itemView.getContext();
        mBinding = DataBindingUtil.bind(itemView);
        this.chapterId = chapterId;
        this.onChapterClickListener = onChapterClickListener;
        this.onChapterDownloadListener = onChapterDownloadListener;
    }

    @Override
    public void onBind(ChapterList bean) {
        // Uses the id given at construction; a caller that tracks the current chapter elsewhere
        // can call the two-argument overload instead.
        onBind(bean, chapterId);
    }

    @Override
    public void onBind(final ChapterList bean, String chapterId) {
        mBinding.setTitle(bean.getName());
        mBinding.setIsPublished(bean.getIsPublished() == 1);
        //是否在学
        mBinding.setIsCurrent(bean.getId().equals(chapterId));
        // Applies the pending bindings now, so the title and highlight are correct in this frame
        // rather than on the next binding pass.
        mBinding.executePendingBindings();
        mBinding.getRoot().setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless the StaticListener base reports isTimeEnabled().
                // Unpublished chapters get only a toast.
                if (isTimeEnabled()) {
                    if (bean.getIsPublished() == 1) {  // 已发布
                        // A chapter goes to the click listener when canTry is 0 or when liveState
                        // is -1, and the boolean passed tells the listener whether canTry was 0.
                        // Example: canTry 1 with liveState 0 skips the listener and opens
                        // bean.getUrl() in the web view.
                        if (bean.getCanTry() == 0 || bean.getLiveState() == -1) {
                            // 是否能够试听章节
                            if (onChapterClickListener != null)
                                onChapterClickListener.onClick(bean, bean.getCanTry()==0);
                        } else {
                            // 需要打开webview加载播放资源
                            InnerWebViewActivity.startToLoadWebUrl(context, bean.getUrl(), bean.getName());
                        }
                    } else {
                        Utility.showToast(itemView.getContext(), itemView.getContext()
                                .getString(R.string.course_not_published_text));
                    }
                }
            }
        });
        mBinding.flDownload.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (onChapterDownloadListener == null) {
                    return;
                }
                //课程是否已经发布
                if (bean.getIsPublished() != 1) {
                    return;
                }
                //获取当前的角标
                final int adapterPosition = getAdapterPosition();
                // -1 is RecyclerView's NO_POSITION, which is returned when the holder has no
                // current adapter position, so there is no index to report.
                if (adapterPosition == -1) {
                    return;
                }
                // 已下载完成
                if (bean.downloadState == 3) {
                    return;
                }
                onChapterDownloadListener.onDownloadClick(bean, adapterPosition);
            }
        });

        // Live chapters never show the indicator. Unpublished recorded chapters hide it too,
        // through the final else.
        if (bean.getLiveState() != -1) {  // 直播
            mBinding.progressBar.setVisibility(View.GONE);
        } else if (bean.getIsPublished() == 1) { // 录播关联下载
            mBinding.progressBar.setVisibility(View.VISIBLE);
            // 查找已下载数据
            final DownloadFinishVideoBean downloadVideo =
                    DBManage.getInstance().getDownloadFinishVideoByVideoId(bean.getId());
            // A finished-download record counts only if its file still exists on disk; if the file
            // is gone, the code falls through to the in-progress lookup.
            if (downloadVideo != null && isFileExist(downloadVideo.videoUrl)) {
                mBinding.progressBar.setState(3);
                bean.downloadState = 3;
            } else {
                // 查找正在下载的数据,有下载记录
                DownloadingBean downloadingVideo =
                        DBManage.getInstance().getDownLoadingVideoById(bean.getId());
                if (downloadingVideo != null) {
                    // Maps the downloading record's status onto downloadState and the bar state:
                    // status 2 becomes 4, 4 becomes 1, 3 becomes 2 and 0 becomes 3. Any other
                    // status leaves both values as they were after the previous bind.
                    if (downloadingVideo.status == 2) {
                        // 下载中
                        bean.downloadState = 4;
                        mBinding.progressBar.setState(4);
                        // The stored progress is on a 0–100 scale and the bar takes a fraction, so
                        // 45 becomes 0.45f.
                        mBinding.progressBar.setProgress(downloadingVideo
                                .progress / 100f);
                    } else if (downloadingVideo.status == 4) {
                        // 下载暂停
                        bean.downloadState = 1;
                        mBinding.progressBar
                                .setState(1);

                    } else if (downloadingVideo.status == 3) {
                        //下载失败
                        bean.downloadState = 2;
                        mBinding.progressBar
                                .setState(2);

                    } else if (downloadingVideo.status == 0) {
                        //已下载 but 课程的下载状态修改或未更新
                        bean.downloadState = 3;
                        mBinding.progressBar
                                .setState(3);
                    }
                } else {
                    //未下载
                    bean.downloadState = 0;
                    mBinding.progressBar
                            .setState(0);
                }
            }
        } else {
            mBinding.progressBar.setVisibility(View.GONE);
        }
    }

    //本地文件是否存在
    private boolean isFileExist(String videoUrl) {
        // Downloaded files are named by the MD5 of their video URL inside Const.DOWNLOAD_PATH, so
        // the same URL always maps to the same file.
        String filePath =
                Const.DOWNLOAD_PATH
                        + File.separator
                        + MD5Calculator.calculateMD5(videoUrl);
        File file = new File(filePath);
        return file.exists();
    }
}
