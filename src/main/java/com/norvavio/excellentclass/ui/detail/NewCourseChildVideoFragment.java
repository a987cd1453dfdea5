/*
 * Plays a course chapter's video inside a detail screen and reports how long and how far the
 * learner watched. A chapter arrives through onInflateCourseDetail or switchChapter (via the
 * presenter), readyPlayVideo resolves its file and initVideoPlayer configures the player with a
 * resume position. Player callbacks update the shared playing flags and funnel into
 * uploadProgress, which snapshots the position and hands it to updateProgress along with the
 * watched-seconds counter. updateProgress fires a playing event, posts a record to the server and
 * saves local chapter progress. The controller passed to setController must be set before
 * onInitView runs so the cover view and player receive it.
 */
package com.norvavio.excellentclass.ui.detail;

import android.app.Activity;
import android.arch.lifecycle.LifecycleObserver;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.FragmentCourseMediaVideoBinding;
import com.norvavio.excellentclass.download.OnDownloadListener;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.NewCourseDetailMediaFragment;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnMediaBufferingListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.player.PlayerActionListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.player.PlayerCoverHandler;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.TimeTerminalHelper;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

public class NewCourseChildVideoFragment extends NewCourseDetailMediaFragment implements LifecycleObserver, NewCourseMediaContract.View, PlayerCoverHandler, CourseControlListener {

    /**
     * Bound layout; null until dataBinding runs, which is why stop, onDestroy and
     * exitIfCurrentFullScreen check it first.
     */
    private FragmentCourseMediaVideoBinding mBinding;

    //播放控制器
    private NewCourseDetailController mController;
    /**
     * Created once on the first initVideoPlayer and reused for later chapters; disabled until the
     * player reports it is prepared.
     */
    private OrientationUtils mOrientationUtils;
    /**
     * Chapter currently loaded; read by the completion callback and by updateProgress, so it must
     * be set before playback starts.
     */
    private CoursePlayBean coursePlayBean;
    /**
     * Seconds watched since the last report: incremented at most once per second by the progress
     * listener and reset to 0 after each report.
     */
    private int learnTotalTime;
    /**
     * Timestamp of the last counted progress tick, used to throttle the listener to one count per
     * second.
     */
    private long mLastUpdateUiTime = 0;

    /**
     * mIsPlaying is set true on prepare, start and resume and false on stop; mIsPaused records
     * that onPause paused the player.
     */
    public boolean mIsPlaying, mIsPaused;
    /**
     * True when the last onPause took its pausing branch rather than returning early; onResume
     * only resumes in that case.
     */
    private boolean mIsDoSthOnPause = true;

    private final DBManage mDBManager = DBManage.getInstance();

    public void setController(NewCourseDetailController controller) {
        this.mController = controller;
    }

    /**
     * Last fetched playback position in milliseconds; reused as-is when uploadProgress is called
     * without fetching a fresh position.
     */
    private int mChapterPlayLength = 0;

    //后台播放
    private boolean backgroundPlay = false;
    /**
     * Generated once per fragment instance and sent as learnId and with every playing event, so
     * all reports from one instance share it.
     */
    private final String uuid = UUID.randomUUID().toString();
    
    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
        // getLayoutId supplies the layout, and the binding is kept for every later view access.
        mBinding = (FragmentCourseMediaVideoBinding) DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    protected NewCourseMediaPresenter createPresenter() {
        NewCourseMediaPresenter presenter = new NewCourseMediaPresenter(this);
        // Registering the presenter as a lifecycle observer lets it follow this fragment's
        // lifecycle events.
        getLifecycle().addObserver(presenter);
        return presenter;
    }

    public static NewCourseChildVideoFragment newInstance() {
        return new NewCourseChildVideoFragment();
    }

    @Override
    protected void onInitView() {
        mBinding.coverView.setPlayerActionListener(new PlayerActionListener() {
            @Override
            public void execBuy(BuyType type, View view) {
                if (mController != null) {
                    mController.execBuy(type, view);
                }
            }

            @Override
            public void startPlay(View view) {
                // The two free-trial buttons send a trial event and every other play button sends
                // the plain play event; both then go through the same start path.
                if (view.getId() == R.id.tv_free_to_listen || view.getId() == R.id.tv_free_to_watch) {
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_TRYSEE);

                } else {
                    KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_PLAY);
                }
                // Any audio still playing in the background is stopped before the video starts, so
                // the two do not play together.
                checkHasAudioPlayBackGround();
                mBinding.videoPlayer.getCurrentPlayer().startPlayLogic();
            }
        });
        mBinding.videoPlayer.getBackButton().setVisibility(View.GONE);
        mBinding.videoPlayer.getTitleTextView().setVisibility(View.GONE);
        ViewGroup.LayoutParams params = mBinding.videoPlayer.getLayoutParams();
        DisplayMetrics dm = Utils.getScreenMetrics(mContext);
        // Sets a fixed aspect ratio from screen width, e.g. a 1080 px wide screen gives (int)(1080
        // × 0.559) = 603 px.
        params.height = (int) (dm.widthPixels * 0.559f);

        // Read once here; when true, onPause leaves the video playing.
        backgroundPlay = SharedPreferencesUtil.getBoolean(getContext(), "wps_background_play_state", false);

        if (mController != null) {
            mBinding.coverView.setController(mController);
            mBinding.videoPlayer.setController(mController);
        }
        mBinding.videoPlayer.setBufferingListener(new OnMediaBufferingListener() {
            @Override
            public void onBufferStart() {
            }

            @Override
            public void onBufferEnd() {
                // The end of each buffering pause triggers a report with a freshly read position.
                uploadProgress(false, true);
            }
        });
    }

    @Override
    public boolean isInterceptBackPress() {
        // While fullscreen, back leaves fullscreen and returns true to consume the press; progress
        // is reported first if the video is playing.
        if (mBinding != null && mBinding.videoPlayer.isIfCurrentIsFullscreen()) {
            if (mIsPlaying) {
                uploadProgress(false, true);
            }
            mBinding.videoPlayer.onBackFullscreen();
            return true;
        }
        return false;
    }

    @Override
    public void updateCourseDetail(CourseDetailData courseDetail) {
    }

    @Override
    public void onInflateCourseDetail(CoursePlayBean bean) {
        // Audio chapters are refused with a toast before any state changes, so the previous
        // chapter's bean and ids stay in place.
        if (bean != null) {
            // 2 = audio
            if (bean.getMediaType() == 2) {
                Utility.showToast(getContext(), "暂不支持播放音频");
                return;
            }
            this.coursePlayBean = bean;
            mChapterId = bean.getChapterId();
            mCourseId = bean.getCourseId();

            // The player is reset before the new chapter is configured, so the old stream does not
            // carry over.
            mBinding.videoPlayer.onVideoReset();
            readyPlayVideo(bean);
        }

    }

    private void readyPlayVideo(CoursePlayBean bean) {
        // Cancels all pending timers held by the shared helper before the new chapter starts.
        TimeTerminalHelper.getInstance().cancelAll();
        String fileUrl = bean.getMediaUrl();
        // localPathOrUrl resolves the media URL before it reaches the player; the bean's lengths
        // in seconds are converted to milliseconds, e.g. a play length of 90 gives a start seek of
        // 90000.
        fileUrl = localPathOrUrl(fileUrl);
        initVideoPlayer(getActivity(), fileUrl, bean.getCourseImage(), bean.getChapterTitle(), bean.getMediaLength() * 1000, bean.getPlayLength() * 1000);
        mBinding.videoPlayer.setVisibility(View.VISIBLE);
    }

    public void initVideoPlayer(Activity activity, String url, String coverUrl, String title, final int mediaLength, int seekTime) {
        if (mOrientationUtils == null) {
            mOrientationUtils = new OrientationUtils(activity, mBinding.videoPlayer);
        }
        // Rotation stays off until onPrepared, so the screen does not rotate while nothing is
        // playing.
        mOrientationUtils.setEnable(false);

        mBinding.coverView.initCover(coverUrl);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setPlayTag(url + getContext())
                .setCacheWithPlay(true)
                .setVideoTitle(title)
                .setSeekOnStart(seekTime)
                .setRotateViewAuto(true)
                .setAutoFullWithSize(false)
                .setSpeed(WpsApp.videoPlaybackSpeed<=0?1f:WpsApp.videoPlaybackSpeed)//倍数
                .setPlayTag(url)
                .setReleaseWhenLossAudio(false)
                .setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
                    // Callbacks within 1000 ms of the last counted one are dropped, so
                    // learnTotalTime counts roughly one per second.
                    if(System.currentTimeMillis()-mLastUpdateUiTime<1000) return;
                    mLastUpdateUiTime=System.currentTimeMillis();
                    learnTotalTime += 1;
                    Log.i("onProgress","progress:"+progress+"__secProgress:"+secProgress
                            +"__currentPosition:"+currentPosition+"__duration:"+duration+"__learnTotalTime:"+learnTotalTime);
                    //1000ms回调一次 12s上报一次
                    if (learnTotalTime % 12 == 0) {
                        updateProgress(false, currentPosition, learnTotalTime);
                        learnTotalTime = 0;
                    }
                }).setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                mOrientationUtils.setEnable(true);
                mIsPlaying = true;
                // Each overridden callback forwards to mOutsideVideoCallBack, which holds the
                // progress-reporting half of the handling.
                mOutsideVideoCallBack.onPrepared(url, objects);
                WpsApp.throwWokInDebug(getContext(), EventParcel.newBuilder()
                        .eventName("learner_numbers")
                        .eventType(EventType.GENERAL)
                        .build());
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (mOrientationUtils != null) {
                    mOrientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                mIsPlaying = false;
                // Stopping disables rotation and clears mIsPlaying, which later decides whether
                // back presses, chapter switches and configuration changes report or act.
                mOrientationUtils.setEnable(false);
                mOutsideVideoCallBack.onClickStop(url, objects);
                onMediaClickStatistic("pause");
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                mIsPlaying = true;
                mOrientationUtils.setEnable(true);
                mOutsideVideoCallBack.onClickStartIcon(url, objects);
                onMediaClickStatistic("play");
                checkHasAudioPlayBackGround();
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                mOrientationUtils.setEnable(true);
                mIsPlaying = true;
                mOutsideVideoCallBack.onClickResume(url, objects);
                onMediaClickStatistic("play");
                checkHasAudioPlayBackGround();
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                mOutsideVideoCallBack.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                super.onClickStopFullscreen(url, objects);
                mOutsideVideoCallBack.onClickStopFullscreen(url, objects);
            }
        }).setLockClickListener((view, lock) -> {
            // Locking the screen disables rotation and unlocking enables it again.
            if (mOrientationUtils != null) {
                mOrientationUtils.setEnable(!lock);
            }
        }).build(mBinding.videoPlayer.getCurrentPlayer());

        mBinding.videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            // Fullscreen is entered in two steps: resolveByClick rotates to landscape, then the
            // player opens its fullscreen window.
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_FULLSCREEN);
            //直接横屏
            mOrientationUtils.resolveByClick();
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            mBinding.videoPlayer.startWindowFullscreen(getContext(), true, true);
        });
        // Auto-play clicks the start button programmatically, so it goes through the same start
        // path and callbacks as a tap.
        if (isAutoPlay) {
            mBinding.videoPlayer.getCurrentPlayer().getStartButton().performClick();
        }
    }


    /**
     * 埋点
     *
     * @param type
     */
    private void onMediaClickStatistic(String type) {
        // Sends a general event tagged with "play" or "pause", depending on which click callback
        // called it.
        WpsApp.throwWokInDebug(getContext(), EventParcel.newBuilder()
                .eventName("courselearning_video")
                .eventType(EventType.GENERAL)
                .eventParam("type", type)
                .build());
    }

    /**
     * 如果当前的音频仍然在后台播放，则停止播放
     */
    private void checkHasAudioPlayBackGround() {
        // Failures while reaching the media session are printed and swallowed, so starting the
        // video never throws from here.
        try {
            MediaSessionConnection connection = WpsApp.getApplication().getSessionConnection();
            if (connection == null) return;
            // Only a prepared session is stopped, and the broadcast tells other components that
            // background audio ended.
            if (MediaSessionConnection.checkPrepared(connection)) {
                connection.getMediaController().getTransportControls().stop();
                Intent intent=new Intent("wps_audio_back_playing_action");
                mContext.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TipStatus getTipStatus() {
        return mBinding.coverView.getTipStatus();
    }

    @Override
    public void setTipStatus(TipStatus tipStatus) {
        mBinding.coverView.setTipStatus(tipStatus);
        System.out.println(String.format("setTipStatus: %s", tipStatus));
        // Any tip other than NONE pauses playback, so the video cannot keep running behind an
        // overlay.
        if (tipStatus != TipStatus.NONE) {
            mBinding.videoPlayer.getCurrentPlayer().onVideoPause();
        }
    }

    public void pause() {
        mBinding.videoPlayer.getCurrentPlayer().onVideoPause();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the player state equals 5, the flag is cleared and nothing is paused, so onResume
        // will not resume it.
        if (mBinding.videoPlayer.getCurrentState() == 5) {
            mIsDoSthOnPause = false;
            return;
        }
        // With background play on, the video keeps running while the screen is hidden.
        if (!backgroundPlay) {
            mIsDoSthOnPause = true;
            mBinding.videoPlayer.onVideoPause();
            mIsPaused = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the state equals 5 and the last onPause went through its pausing
        // branch.
        if (mBinding.videoPlayer.getCurrentState() == 5 && mIsDoSthOnPause) {
            mBinding.videoPlayer.getCurrentPlayer().onVideoResume(false);
            mIsPaused = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released whenever the view is bound, whether or not it was playing.
        if (mBinding != null) {
            mBinding.videoPlayer.getCurrentPlayer().release();
        }
        // Drops the orientation listener so it no longer reacts after the fragment is destroyed.
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Layout changes are forwarded to the player only while a video is actively playing and
        // not paused by onPause.
        if (mIsPlaying && !mIsPaused) {
            mBinding.videoPlayer.onConfigurationChanged((Activity) getContext(), newConfig, mOrientationUtils, true, true);
        }
    }

    public void stop() {
        if (mBinding != null) mBinding.videoPlayer.onVideoReset();
    }

    private boolean isAutoPlay = false;

    @Override
    public void switchChapter(ChapterList chapterBean, boolean isAutoPlay) {
        // Stored before any early return, so a later initVideoPlayer uses this choice.
        this.isAutoPlay = isAutoPlay;
        // The chapter being left is reported first, with a freshly read position.
        if (mIsPlaying) {
            uploadProgress(false, true);
        }

        // For the chapter already loaded, a playing video with auto-play is left alone, a playing
        // video without auto-play is paused, and a stopped one in a playing state resumes when
        // auto-play is requested; every other case loads the chapter again through the presenter.
        if (mChapterId != null && mChapterId.equals(chapterBean.getId())) {
            if (mIsPlaying && this.isAutoPlay) {
                return;
            }
            if (mIsPlaying) {
                mBinding.videoPlayer.onVideoPause();
                return;
            }
            if (this.isAutoPlay && mBinding.videoPlayer.isInPlayingState()) {
                mBinding.videoPlayer.onVideoResume();
                return;
            }
        }
        mPresenter.loadMedia(chapterBean.getId());
    }

    private final GSYSampleCallBack mOutsideVideoCallBack = new GSYSampleCallBack() {

        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
            // On completion the chapter is saved locally with position 0 and status 1, then
            // reported as finished using the stored position.
            mDBManager.saveChapterProgress(mCourseId, mChapterId, 0, coursePlayBean.getCanTry(), 1);
            uploadProgress(true, false);
            if (mController != null) {
                // If the controller refuses the next lesson, fullscreen is closed first so what
                // the controller shows next is not hidden behind the fullscreen player.
                if (!mController.canPlay(coursePlayBean.getNextLessonId())) {//无权预览
                    exitIfCurrentFullScreen();
                }
                mController.goNext(coursePlayBean.getNextLessonId());
            }
        }

        @Override
        public void onClickStartError(String url, Object... objects) {
            // Start errors and play errors both show the same toast and report nothing.
            Utility.showToast(mContext, "播放错误");
        }

        @Override
        public void onPlayError(String url, Object... objects) {
            Utility.showToast(mContext, "播放错误");
        }

        @Override
        public void onClickStop(String url, Object... objects) {
            super.onClickStop(url, objects);
            // Each stop, whether by stop click, fullscreen stop click or blank fullscreen tap,
            // reports progress with a fresh position.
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
    };

    @Override
    public void uploadMediaProgressWhenRing() {
    }

    private void uploadProgress(boolean finished, boolean fetchPosition) {
        // With fetchPosition false the last stored position is reused; the completion path passes
        // false, and updateProgress then sends 0 seconds.
        if (fetchPosition) {
            mChapterPlayLength = mBinding.videoPlayer.getCurrentPositionWhenPlaying();
        }
        Log.i("uploadMediaPr", mChapterPlayLength + "");
        updateProgress(finished, mChapterPlayLength, learnTotalTime);
        // Reset after every report so the next one counts only seconds watched since this one.
        learnTotalTime = 0;
    }

    /**
     * The playing event goes out before the login check, so it is sent for guests too. The server
     * record and local save happen only when the user is logged in, the bean is set and is not
     * audio, learnSeconds > 0 unless playback completed, and the position is above 0 or playback completed.
     */
    private void updateProgress(boolean autoComplete, int currentPosition, int uploadSpace) {
        // This event needs the controller's detail data and the current bean, and it is sent
        // before the login check.
        if (mController != null) {
            asyncProgressDw(coursePlayBean, currentPosition, uploadSpace, mController.getCourseDetailData());
        }
        if (!Utils.isLogin()) return;
        if ((autoComplete || currentPosition > 0) && coursePlayBean != null) {
            // 2 = audio
            if (coursePlayBean.getMediaType() == 2) {
                return;
            }
            // A non-final report with no watched seconds is dropped, so a stop right after a
            // report does not post an empty record.
            if (uploadSpace <= 0 && !autoComplete) return;

            // Read before the request so the local save keeps the chapter's existing finish status
            // instead of overwriting it.
            int lastStatus = mDBManager.checkChapterIsFinish(mCourseId, mChapterId);
            Map<String, String> params = new HashMap<>(Utils.createCommonParams(mContext));
            params.put("chapterId", mChapterId);
            params.put("isFinished", autoComplete ? "1" : "0");
            // Position is sent in whole seconds, e.g. 45678 ms gives 45; a finished chapter sends
            // 0.
            params.put("seconds", String.valueOf(autoComplete ? 0 : currentPosition / 1000));
            params.put("learnSeconds", String.valueOf(uploadSpace));
            params.put("wpsSid", Utils.getWpsId(mContext));
            params.put("type", "1");
            params.put("learnId", uuid);
            params.put("sourcePageElement", "courseDetailActivity");
            params.put("entryFrom", Utils.getChannelNumAll(getActivity()));

            // The post is asynchronous; the response is only printed, errors are only printed, and
            // nothing is retried.
            OkHttpUtils
                    .post()
                    .url("https://courses.example/API_V2/course/record")
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response) {
                            System.out.println("onReport: " + response);
                        }
                    });

            // The local save runs right after the request is queued, without waiting for the
            // server reply.
            mDBManager.saveChapterProgress(mCourseId, mChapterId, autoComplete ? 0 : currentPosition, coursePlayBean.getCanTry(), lastStatus);
        }
    }

    private void asyncProgressDw(CoursePlayBean o, Integer currentPosition, Integer uploadSpace, CourseDetailData courseDetailData) {
        // Passes the bean, position, watched seconds, a try value from canTryEnum, this instance's
        // uuid and fields from the detail data to the shared playing event.
        KsoEvent.invokeCoursePlayingEvent(o, currentPosition, uploadSpace, canTryEnum(o.getCanTry()), uuid,
                courseDetailData.getCategory(), o.getChapterId(), o.getChapterTitle(), courseDetailData);
    }

    public void exitIfCurrentFullScreen() {
        if (mBinding == null) return;
        // Does nothing when the view is not bound or the player is not fullscreen, so it can be
        // called at any time.
        if (mBinding.videoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen()) {
            mBinding.videoPlayer.onBackFullscreen();
        }
    }


    @Override
    protected OnDownloadListener createDownloadCallback() {
        // No download callback is supplied here, so downloads get null.
        return null;
    }

    @Override
    protected void onLoadRemoteData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBuySuccess() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_media_video;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    public int getMediaType() {
        // Reports media type 0 to the base fragment, whatever chapter is loaded.
        return 0;
    }

    @Override
    public void onSoftInputShown(int height) {

    }

    @Override
    public void onSoftInputHidden() {

    }
}
