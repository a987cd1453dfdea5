/*
 * Shows and plays one video chapter of a purchased course, with a list of schedule items and
 * comments, a chapter/download panel, a comment dialog and a mini-program ask button. The
 * presenter loads the remote data and calls back in order: onInflateCourseDetail resets the list
 * and the player, then the schedule, chapter, download and comment callbacks fill in their parts.
 * mBeanList is shared with DataAdapter: schedule items come first and comments sit from
 * mCommentStartIndex to the end. Playback progress is kept in mChapterPlayLength and
 * learnTotalTime, and updateProgress reports it from player callbacks, lifecycle events and every
 * twelfth progress tick.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.FragmentCourseDetaiPlayVideoBinding;
import com.norvavio.excellentclass.dialog.CommentDialog;
import com.norvavio.excellentclass.dialog.MyDailog;
import com.norvavio.excellentclass.download.OnDownloadListener;
import com.norvavio.excellentclass.ui.article.ICommentCallback;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailDataWrapper;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.adapter.DataAdapter;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.EmptyCommentBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.clean.CourseDetailPlayContract;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.clean.CourseDetailPlayPresenter;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.TimeTerminalHelper;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.PowerThreadPool;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.util.WeChatUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * des : 课程详情播放页视频 Fragment
 */

public class CourseDetailPlayVideoFragment extends CourseDetailPlayBaseFragment implements
        LifecycleObserver, CourseDetailPlayContract.CourseDetailPlayBaseView {
    private FragmentCourseDetaiPlayVideoBinding mBinding;
    private List<BaseBean> mBeanList = new ArrayList<>(); //当前章节数据
    private int mCommentStartIndex = 0;//评论开始索引
    private DBManage mDBManager = DBManage.getInstance();//数据库管理
    private int mChapterPlayLength = 0;//当前播放章节进度
    private DataAdapter adapter;
    /**
     * Handed to the base class through createDownloadCallback; each download event only redraws
     * the chapter panel.
     */
    private MediaDownLoadListener downLoadListener = new MediaDownLoadListener();
    CommentDialog commentDialog;
    /**
     * Sent as "learnId" with each record; a new value is drawn per loaded chapter, so records of
     * one viewing share an id.
     */
    private String uuid;
    private CoursePlayBean mCoursePlayBean;
    private List<ChapterList> mChapterList;
    /**
     * Written from the course-info response callback and read by later progress reports; volatile
     * makes the write seen across threads.
     */
    private volatile CourseDetailData courseDetailData;
    /**
     * Counts player progress callbacks since the last report; sent as "learnSeconds" and reset
     * after each report.
     */
    private int learnTotalTime;

    public CourseDetailPlayVideoFragment() {
        uuid = UUID.randomUUID().toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_detai_play_video;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    public int getMediaType() {
        return VIDEO_TYPE;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment as an observer of its own lifecycle, so the ON_PAUSE and
        // ON_DESTROY methods below run.
        getLifecycle().addObserver(this);
    }

    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    protected CourseDetailPlayPresenter createPresenter() {
        CourseDetailPlayPresenter presenter = new CourseDetailPlayPresenter(this, this, this,
                1);
        // Uses the course and chapter ids the base class holds when the presenter is made; a later
        // switch updates the fields, not these registered ids.
        presenter.registerIds(mCourseId, mChapterId);
        return presenter;
    }

    @Override
    protected void onInitView() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DataAdapter(getContext(), mBeanList);
        adapter.setExClickListener(new DataAdapter.OnAdapterExClickListener() {
            @Override
            public void onClickTotalChapter() {
                mBinding.chapterList.setVisibility(View.VISIBLE);
                mBinding.chapterList.updateAllState();
                uploadChick("class#catalog", mCourseId, mChapterId, "video_course");
            }

            @Override
            public void onClickConfirmComment() {
                showCommentDialog();
            }

            @Override
            public void onClickChapterListItem(String chapterId) {
                onSwitchMedia(mCourseId, chapterId);
            }

            @Override
            public void onClickShowHitDialog() {
                showDialog();
            }
        });
        mBinding.recycler.setAdapter(adapter);
        mBinding.recycler.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Only animates the ask button while it is shown; a positive vertical velocity
                // passes false, any other passes true.
                if (mBinding.ivAskQuestions.getVisibility() == View.VISIBLE) {
                    if (velocityY > 0) {
                        mBinding.ivAskQuestions.startAnimation(false);
                    } else {
                        mBinding.ivAskQuestions.startAnimation(true);
                    }
                }
                // Returning false leaves the fling to RecyclerView, so the list still scrolls as
                // normal.
                return false;
            }
        });
        initComment();
        //下载逻辑
        mBinding.tvOfflineDownload.setOnClickListener(v -> {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            // requestEachCombined emits one combined result that is granted only if all three
            // permissions are granted; otherwise a dialog offers to open the app settings.
            rxPermissions
                    .requestEachCombined(
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {

                            showDownload();

                        } else {
                            MyDailog.makeDialog(getActivity(), "为了保证WPS精品课的正常运行，需要您同意电话、存储空间权限后再继续。点击确定同意权限。"
                                    , () -> {
                                        Utils.showApplicationSettingInterface(getContext());
                                    }, "确定", null, "退出");
                        }
                    });
            // Logged on every click, before and whatever the permission outcome.
            uploadChick("class#cache", mCourseId, mChapterId, "video_course");
        });

        initDownloadList(mBinding.chapterList);

        mBinding.ivAskQuestions.setOnClickListener(v -> {
            if (mCoursePlayBean != null) {
                WeChatUtil.invokeMiniProgram(mCoursePlayBean.getAskWxAppId(), mCoursePlayBean.getWxAppUrl());
            }
        });
    }

    private void showDownload() {
        mBinding.chapterList.setVisibility(View.VISIBLE);

        EventParcel eventParcel = EventParcel.newBuilder()
                .eventName("courselearning_video")
                .eventType(EventType.GENERAL)
                .eventParam("type", "download")
                .build();
        WpsApp.throwWokInDebug(getContext(), eventParcel);


        mBinding.chapterList.updateAllState();
    }

    @Override
    protected OnDownloadListener createDownloadCallback() {
        return downLoadListener;
    }

    /**
     * Each state change redraws the chapter panel; only a finished download also refreshes every
     * item's state.
     */
    private class MediaDownLoadListener implements OnDownloadListener {
        @Override
        public void onStart(String chapterId) {
            mBinding.chapterList.refreshList();
        }

        @Override
        public void onPause(String chapterId) {
            mBinding.chapterList.refreshList();
        }

        @Override
        public void onCancel(String chapterId) {
            mBinding.chapterList.refreshList();
        }

        @Override
        public void onSuccess(String chapterId, String filePath) {
            mBinding.chapterList.refreshList();
            mBinding.chapterList.updateAllState();
        }

        @Override
        public void onFail(String chapterId) {
            mBinding.chapterList.refreshList();
        }

        @Override
        public void onProgress(String chapterId, int progress) {
            mBinding.chapterList.refreshList();
        }

        @Override
        public void onWait(String chapterId) {
            mBinding.chapterList.refreshList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, createDownloadCallback returns null.
        downLoadListener = null;
    }

    @Override
    protected void onLoadRemoteData() {
        mPresenter.startLoadRemoteData();
    }

    @Override
    public void onSwitchMedia(String courseId, String chapterId) {
        FragmentActivity activity = getActivity();
        // Switching is delegated to the host activity, and only when both ids are non-empty and
        // the host is a CourseDetailPlayActivity.
        if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(chapterId)
                && activity != null && activity instanceof CourseDetailPlayActivity) {
            ((CourseDetailPlayActivity) getActivity()).switchMedia(courseId, chapterId);
        }
    }

    @Override
    public void uploadMediaProgressWhenRing() {
        // Reads the live position first (second argument true), then lets the player react to the
        // call.
        uploadProgress(false, true);
        mBinding.videoPlayer.onPhoneRings();
    }

    private void initComment() {
        mBinding.tvSendComment.setOnClickListener(v -> showCommentDialog());
    }

    private void showCommentDialog() {
        // When checkLogin() returns true, no dialog is opened and nothing is logged.
        if (checkLogin()) {
            return;
        }
        commentDialog = new CommentDialog();
        commentDialog.setArguments(bundle);
        commentDialog.show(getChildFragmentManager(), "comment");
        // The dialog closes only on a successful commit; on failure it stays open with the typed
        // text.
        commentDialog.setCommentCommitListener((content) -> {
            ((CourseDetailPlayPresenter) mPresenter).commitComment
                    (content, new ICommentCallback() {
                        @Override
                        public void comment(boolean isSuccess) {
                            if (isSuccess) {
                                if (commentDialog != null) {
                                    commentDialog.dismiss();
                                }
                            }
                        }
                    });

        });

        uploadChick("class#comment", mCourseId, mChapterId, "video_course");
    }

    @Override
    public void onSoftInputShown(int softHeight) {

    }

    @Override
    public void onSoftInputHidden() {
        // Hiding the keyboard closes the comment dialog too.
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
    }

    @Override
    public boolean isInterceptBackPress() {
        boolean isIntercept = false;
        // If the chapter panel is shown, back hides it and is consumed; otherwise the back press
        // goes on as normal.
        if (mBinding != null && mBinding.chapterList != null) {
            if (mBinding.chapterList.isShown()) {
                mBinding.chapterList.setVisibility(View.GONE);
                isIntercept = true;
                uploadChick("class/catalog#clear", mCourseId, mChapterId,
                        "video_course");
            }
        }

        return isIntercept;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    void saveCurrentPlayLength() {
        // Keeps the position at pause time, because the destroy-time upload below does not read
        // the player.
        mChapterPlayLength = mBinding.videoPlayer.getCurrentPositionWhenPlaying();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    void uploadProgress() {
        //页面销毁
        uploadProgress(false, false);
    }

    private void readyPlayVideo(CoursePlayBean bean) {
        // Clears the helper's pending jobs, then pauses any audio session whose state is not
        // STATE_NONE and broadcasts the back-playing action, so the audio stops before the video
        // starts.
        TimeTerminalHelper.getInstance().cancelAll();

        MediaControllerCompat controller = WpsApp.getApplication().getSessionConnection().getMediaController();
        if (controller != null && controller.getPlaybackState() != null && controller.getPlaybackState().getState() != PlaybackStateCompat.STATE_NONE) {
            controller.getTransportControls().pause();

            Intent intent = new Intent();
            intent.setAction("wps_audio_back_playing_action");
            getContext().sendBroadcast(intent);
        }

        String path = localPathOrUrl(bean.getMediaUrl());
        // Bean lengths are multiplied by 1000 to match the player's position unit; updateProgress
        // divides by 1000 again for "seconds".
        mBinding.videoPlayer.initVideoPlayer(getActivity(),
                path,
                bean.getChapterImage(), bean.getChapterTitle(), true,
                bean.getMediaLength() * 1000, bean.getPlayLength() * 1000);
        // The bottom bar is shown only when the network is up.
        mBinding.llBottomBar.setVisibility(Utils.isNetConnectNoMsg(mContext) ? View.VISIBLE : View.GONE);
        mBinding.videoPlayer.setVisibility(View.VISIBLE);
        mBinding.videoPlayer.setOutsideVideoCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                // On natural completion, local progress is reset to 0 with the last argument 1, a
                // finished report is sent, and the presenter looks for the next chapter.
                mDBManager.saveChapterProgress(mCourseId,
                        mChapterId,
                        0, mCoursePlayBean.getCanTry(), 1);
                uploadProgress(true, false);
                mPresenter.findNextMedia();

            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                Utility.showToast(mContext, "播放错误");

            }

            @Override
            public void onPlayError(String url, Object... objects) {
                Utility.showToast(mContext, "播放错误");
            }

            // Each stop or blank-area tap reads the live position and reports it.
            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                uploadProgress(false, true);
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                super.onClickStopFullscreen(url, objects);
                uploadProgress(false, true);
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
                super.onClickBlankFullscreen(url, objects);
                uploadProgress(false, true);
            }
        });
        mBinding.videoPlayer.setProgressListener(new VideoProgressListener());

        // When offline, an empty-comment item with the network-error icon is added to the list
        // just cleared by onInflateCourseDetail, so it ends up before any schedule items.
        if (!Utils.isNetConnectNoMsg(mContext)) {
            EmptyCommentBean emptyCommentBean = new EmptyCommentBean();
            emptyCommentBean.viewType = DataAdapter.VIEW_TYPE_EMPTY_COMMENT;
            emptyCommentBean.src = R.drawable.icon_net_error;
            mBeanList.add(emptyCommentBean);
        }
    }

    /**
     * 检测是否是全屏状态
     */
    private boolean checkIsFullScreen() {
        // True only for the exact landscape orientation request; sensor or reverse landscape
        // values return false.
        return getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBuySuccess() {
        // Switching to the current chapter again reloads it now that it is bought.
        onSwitchMedia(mCourseId, mChapterId);
    }

    @Override
    public void onInflateCourseDetail(CoursePlayBean bean) {
        if (null != bean) {
            // Audio chapters are ignored here and left unchanged on screen.
            if (bean.getMediaType() == AUDIO_TYPE) {
                return;
            }
            uuid = UUID.randomUUID().toString();
            mCoursePlayBean = bean;
            mChapterId = bean.getChapterId();
            mCourseId = bean.getCourseId();
            // The ask button is enabled only when canAsk is 1 and both the mini-program URL and
            // app id are non-empty; its icon loads only when one is given.
            mBinding.setCanAsk(bean.getCanAsk() == 1
                    && !TextUtils.isEmpty(bean.getWxAppUrl())
                    && !TextUtils.isEmpty(bean.getAskWxAppId()));
            if (mBinding.getCanAsk() && !TextUtils.isEmpty(bean.getAskIcon())) {
                Glide.with(this).load(bean.getAskIcon()).into(mBinding.ivAskQuestions);
            }
            adapter.setChapterId(bean.getChapterId(), bean);
            getActivity().setTitle(bean.getChapterTitle());

            // A canTry of 2 closes a buy-hint dialog that is still showing.
            if (mCoursePlayBean.getCanTry() == 2 && mHintToBuyDialog.getDialog() != null && mHintToBuyDialog.getDialog().isShowing()) {
                mHintToBuyDialog.dismiss();
            }
            // Stores the server's play length, times 1000, as this chapter's local progress before
            // playback starts.
            mDBManager.saveChapterProgress(mCourseId,
                    mChapterId,
                    bean.getPlayLength() * 1000, bean.getCanTry(),
                    mCoursePlayBean.getIsFinished());
            mBeanList.clear();
            //切换视频
            mBinding.videoPlayer.onDestroy();
            mBinding.videoPlayer.initView(this, false, bean.getMediaType(), mCourseId, null, mCoursePlayBean);
            mBinding.videoPlayer.initBottomBar(false, null);
            if (bean.getMediaType() == AUDIO_TYPE) {
                Utility.showToast(getContext(), "暂不支持播放音频");
            } else {
                readyPlayVideo(bean);
            }


            // One refresh covers the cleared list and any offline item added by readyPlayVideo.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInflateChapter(List<ChapterList> chapterList) {
        // A null list redraws the panel from the last list received, with the current chapter id,
        // so the highlight can follow a switch.
        if (chapterList != null) {
            mChapterList = chapterList;
            mBinding.chapterList.setListData(chapterList, mChapterId, mCourseId);
        } else {
            if (mChapterList != null) {
                mBinding.chapterList.setListData(mChapterList, mChapterId, mCourseId);
            }
        }
    }

    @Override
    public void onInflateDownload(ChapterDownloadBean download) {
        setChapterDownloadBean(download);
    }

    @Override
    public void onInflateScheduleData(List<BaseBean> schedule) {
        // Relies on onInflateCourseDetail having set mCoursePlayBean. The comment start index is
        // set to the list size even when nothing was added.
        if (null != schedule) {
            if (mCoursePlayBean.getMediaType() == VIDEO_TYPE) {
                mBeanList.addAll(schedule);
                adapter.notifyDataSetChanged();
            }
            mCommentStartIndex = mBeanList.size();
            //进入页面后默认滑动到最顶部
            PowerThreadPool.mainThreadDelay(() -> ((LinearLayoutManager)
                    mBinding.recycler.getLayoutManager()).scrollToPositionWithOffset(0, 0), 200);
        }
    }

    @Override
    public void onInflateCommentsData(List<BaseBean> comments) {
        if (null != comments) {
            /*如果是评论刷新,将评论数据之前数据先清除掉*/
            int size = mBeanList.size();
            for (int i = mCommentStartIndex; i < size; i++) {
                mBeanList.remove(mCommentStartIndex);
            }
            mBeanList.addAll(comments);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBuyHintDialog() {
        showDialog();
    }

    private void uploadProgress(boolean isFinish, boolean getCurrentProgress) {
        // With false, the position saved at pause or by the last read is reported as is.
        if (getCurrentProgress)
            mChapterPlayLength = mBinding.videoPlayer.getCurrentPositionWhenPlaying();
        Log.i("uploadMediaPr", "" + mChapterPlayLength);
        // The counter is cleared after every report, so the next one holds only callbacks counted
        // after this call.
        updateProgress(isFinish, mChapterPlayLength, learnTotalTime);
        learnTotalTime = 0;
    }

    private void updateProgress(boolean isFinish, int position, int learnTotalTime) {
        // Course info is fetched once, asynchronously. The event call below still gets the field's
        // current value, null before the first response arrives; later reports use the cached
        // data.
        if (courseDetailData == null) {
            Map<String, String> params = new HashMap<>(Utils.createCommonParams(WpsApp.getApplication()));
            params.put("courseId", mCourseId);
            OkHttpUtils.get().url("https://api.example/API_V2/app/course/info").params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        CourseDetailDataWrapper dataWrapper = GsonUtils.getInstance().fromJson(jsonObject.optJSONObject("data").toString()
                                , CourseDetailDataWrapper.class);
                        courseDetailData = dataWrapper.getCourseDetail();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        // The tracking event fires on every report, before the login, position and media-type
        // checks below.
        asyncProgressDw(mCoursePlayBean, position, learnTotalTime, courseDetailData);

        if (!Utils.isLogin())
            return;

        // A non-final report needs a position above zero.
        if (!isFinish && position <= 0)
            return;

        // Nothing but a finished report is posted without learned time, so an upload right after
        // the counter was reset sends no record.
        if (mCoursePlayBean == null || mCoursePlayBean.getMediaType() == AUDIO_TYPE || (learnTotalTime <= 0 && !isFinish))
            return;


        // Read before the save below, so the saved finished flag keeps the chapter's earlier
        // state.
        int chapterFinish = mDBManager.checkChapterIsFinish(mCourseId, mChapterId);

        Map<String, String> params = new HashMap<>(Utils.createCommonParams(mContext));
        params.put("chapterId", mChapterId);
        params.put("isFinished", isFinish ? "1" : "0");
        // A finished report sends 0 seconds; otherwise the position divided by 1000, so a position
        // of 90500 is sent as "90".
        params.put("seconds", String.valueOf(isFinish ? 0 : position / 1000));
        params.put("learnSeconds", String.valueOf(learnTotalTime));
        params.put("wpsSid", Utils.getWpsId(mContext));
        params.put("type", "1");
        params.put("learnId", uuid);
        params.put("sourcePageElement", "courseDetailActivity");
        params.put("entryFrom", Utils.getChannelNumAll(getActivity()));
        // The server's answer is not examined; local progress is saved right after the request is
        // queued, whatever the result.
        OkHttpUtils.post().url("https://api.example/API_V2/course/record")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response) {
                    }
                });
        // A finished chapter stores 0, so the next play starts from the beginning; otherwise the
        // reported position is stored.
        DBManage.getInstance().saveChapterProgress(mCourseId,
                mChapterId,
                isFinish ? 0 : position, mCoursePlayBean.getCanTry(), chapterFinish);
    }

    /**
     * Passes the play bean, position, counter and course data, along with fields the base class
     * holds, to the course-playing event.
     */
    private void asyncProgressDw(CoursePlayBean bean, Integer position, Integer learnTotalTime, CourseDetailData detailData) {
        KsoEvent.invokeCoursePlayingEvent(bean, position, learnTotalTime, canTryFlag,
                uuid, categoryId, class_id, class_name, detailData);
    }

    private class VideoProgressListener implements GSYVideoProgressListener {
        @Override
        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
            Log.i("onProgress", "progress:" + progress +
                    "__secProgress:" + secProgress +
                    "__currentPosition:" + currentPosition +
                    "__duration:" + duration);
            // Each callback adds 1. On the 12th the report goes out with 12 as learnSeconds and
            // the counter returns to 0. Reports from stops or lifecycle events also reset it, so
            // the count starts over.
            learnTotalTime++;
            if (learnTotalTime % 12 == 0) {
                updateProgress(false, currentPosition, learnTotalTime);
                learnTotalTime = 0;
            }

        }
    }
}
