/*
 * Shows a course's chapter list in a pop-up panel, with storage figures and a download-all button
 * whose label and action follow the download database. setListData must run before refreshPlaying
 * or updateAllState, because it builds the adapter over the shared data list and records the
 * course id they rely on. A broadcast receiver is registered after inflation and unregistered on
 * detach; it refreshes the list and the button state whenever the download-finished action
 * arrives. Chapter taps, per-chapter downloads, download-all and closing are passed to listeners
 * set by the host.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.view;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.adpter.CourseChapterAdapter;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.LayoutCourseListPopBinding;
import com.norvavio.excellentclass.download.bean.DownloadFinishVideoBean;
import com.norvavio.excellentclass.download.bean.DownloadingBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnChapterClickListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnChapterDownloadListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnDownloadAllClickListener;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.MemorySpaceUtils;
import com.norvavio.excellentclass.util.PowerThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseChapterListView extends FrameLayout implements LifecycleObserver {

    /**
     * Inflated and attached to this FrameLayout in init, so it exists as soon as either
     * constructor returns.
     */
    public LayoutCourseListPopBinding mBinding;

    private OnChapterDownloadListener mOnChapterDownloadListener;
    private OnDownloadAllClickListener mOnDownloadAllClickListener;

    private String mChapterId;
    private String mCourseId;

    private OnChapterClickListener mOnChapterClickListener;
    private CourseChapterAdapter courseChapterAdapter;
    /**
     * Becomes true once the adapter is created; later setListData calls reuse that adapter and
     * only notify it of changes.
     */
    private boolean mIsInitList = false;
    /**
     * The one list instance handed to the adapter; setListData clears and refills it in place, so
     * the adapter sees new contents without being replaced.
     */
    private List<ChapterList> data = new ArrayList<>();
    private UpdateReceiver updateReceiver = new UpdateReceiver();
    /**
     * Both download maps are reloaded from the database for mCourseId on every updateAllState
     * call, so they reflect the database only as of the last call.
     */
    private HashMap<String, DownloadingBean> mDownloadingVideoById;
    private HashMap<String, DownloadFinishVideoBean> mDownloadFinishVideoById;
    private OnCloseClickListener onCloseClickListener;
    /**
     * Number of chapters whose live state is not -1; updateAllState leaves them out when comparing
     * chapters against finished downloads.
     */
    private int mLiveSize = 0;

    public void setOnChapterDownloadListener(OnChapterDownloadListener l) {
        this.mOnChapterDownloadListener = l;
    }

    public void setOnDownloadAllClickListener(OnDownloadAllClickListener l) {
        this.mOnDownloadAllClickListener = l;
    }

    public void setOnCloseListener(OnCloseClickListener listener) {
        this.onCloseClickListener = listener;
    }

    private class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is registered in onFinishInflate, so the check just guards against
            // other intents.
            if ("wps_course_download_success_update".equals(intent.getAction())) {
                refreshList();
                updateAllState();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("wps_course_download_success_update");
        // Paired with unregisterReceiver in onDetachedFromWindow, so each inflation registers
        // exactly one receiver for the view's time on screen.
        getContext().registerReceiver(updateReceiver, filter);
        super.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(updateReceiver);
        super.onDetachedFromWindow();
    }

    public void updateAllState() {
        mBinding.tvStorageStatus.setText(MemorySpaceUtils.getAvailableExternalMemorySize(getContext()));
        mBinding.tvStorageStatus2.setText(MemorySpaceUtils.getAutoFileOrFilesSize(Const.DOWNLOAD_PATH));

        // Uses the course id stored by setListData, so this method needs setListData to have run
        // first.
        mDownloadingVideoById = DBManage.getInstance().getDownloadingVideoMapById(mCourseId);
        mDownloadFinishVideoById = DBManage.getInstance().getDownloadFinishVideoById(mCourseId);
        int downloadFinishSize = mDownloadFinishVideoById.size();
        // Example: 10 chapters, 2 with a live state other than -1, gives normalSize 8; 8 finished
        // downloads make isAllCached true and the button reads "已缓存".
        int normalSize = data.size() - mLiveSize;
        boolean isAllCached = downloadFinishSize == normalSize;
        boolean isHaveDownloading = false;
        // Any one download with status 2 or 4 is enough to turn the button into pause-all, so the
        // loop stops at the first match.
        for (Map.Entry<String, DownloadingBean> entry : mDownloadingVideoById.entrySet()) {
            if (entry.getValue().status == 2 || entry.getValue().status == 4) {
                isHaveDownloading = true;
                break;
            }
        }

        if (isAllCached) {
            mBinding.tvDownloadAll.setText("已缓存");
            // Once everything is cached the button gets no click handler, so tapping it does
            // nothing.
            mBinding.tvDownloadAll.setOnClickListener(null);
        } else {
            if (isHaveDownloading) {
                mBinding.tvDownloadAll.setText("全部暂停");
                // Pause-all passes true to the listener, then re-reads the database so the label
                // can switch back to cache-all.
                mBinding.tvDownloadAll.setOnClickListener(v -> {
                    if (mOnDownloadAllClickListener != null)
                        mOnDownloadAllClickListener.onDownloadAll(true);
                    updateAllState();
                    mBinding.recyclerView.getAdapter().notifyDataSetChanged();
                });
            } else {
                mBinding.tvDownloadAll.setText("全部缓存");
                // Cache-all passes false, then re-reads state so the label can switch to pause-all
                // if downloads have started.
                mBinding.tvDownloadAll.setOnClickListener(v -> {
                    if (mOnDownloadAllClickListener != null)
                        mOnDownloadAllClickListener.onDownloadAll(false);
                    updateAllState();
                    mBinding.recyclerView.getAdapter().notifyDataSetChanged();
                });
            }
            // Redraws rows so per-chapter download states match the maps just loaded; the
            // all-cached branch skips this.
            mBinding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void setOnChapterClickListener(OnChapterClickListener l) {
        this.mOnChapterClickListener = l;
    }

    public CourseChapterListView(@NonNull Context context) {
        this(context, null);
    }

    public CourseChapterListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Adds this view as an observer of the owner's lifecycle; call it once per owner.
     */
    public void initView(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    private void init() {
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child and needs
        // no addView.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_course_list_pop, this, true);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        OnClickListener clickListener = v -> {
            if (onCloseClickListener != null)
                onCloseClickListener.onClose();
        };
        mBinding.flClose.setOnClickListener(clickListener);
        // Both the close button and the surrounding parent area call the same close listener.
        mBinding.flParent.setOnClickListener(clickListener);

        mBinding.tvStorageStatus.setText(MemorySpaceUtils.getAvailableExternalMemorySize(getContext()));
        mBinding.tvStorageStatus2.setText(MemorySpaceUtils.getAutoFileOrFilesSize(Const.DOWNLOAD_PATH));
    }

    /**
     * Needs the adapter that setListData creates; it tells that adapter which chapter to mark as
     * playing.
     */
    public void refreshPlaying(String chapterId) {
        courseChapterAdapter.setChapter(chapterId);
        courseChapterAdapter.notifyDataSetChanged();
    }

    public void setListData(List<ChapterList> dataList, String chapterId, String courseId) {
        // Recounted from scratch on each call, so a shorter new list never keeps an old count.
        mLiveSize = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getLiveState() != -1) {
                mLiveSize++;
            }
        }
        mChapterId = chapterId;
        mCourseId = courseId;
        data.clear();
        data.addAll(dataList);
        // On later calls the existing adapter keeps the chapter id it was built with;
        // refreshPlaying is what passes a new one to it.
        if (mIsInitList) {
            mBinding.recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            courseChapterAdapter = new CourseChapterAdapter(getContext(), data, mChapterId, mOnChapterClickListener, mOnChapterDownloadListener);
            mBinding.recyclerView.setAdapter(courseChapterAdapter);
            mIsInitList = true;
        }
        int position = 0;
        // Defaults to 0 when no chapter id matches, so the list then scrolls to the top.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId().equals(mChapterId)) {
                position = i;
                break;
            }
        }
        int finalPosition = position;
        // Scrolls on the main thread after 100 ms, which gives the RecyclerView time to lay out
        // the new data, and puts the current chapter flush with the top edge.
        PowerThreadPool.mainThreadDelay(() -> ((LinearLayoutManager) mBinding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(finalPosition, 0), 100);
    }

    public void refreshList() {
        // Returns quietly when setListData has not yet set an adapter, since the receiver may fire
        // before that.
        if (mBinding.recyclerView.getAdapter() == null) return;
        mBinding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    public interface OnCloseClickListener {
        void onClose();
    }
}
