/*
 * Shows the audio player for one course chapter and keeps its controls, progress, download status
 * and chapter list in step with a media session. The presenter loads data and calls back into this
 * view: onInflateCourseDetail runs readyPlayAudio, which stores the chapter in mPlayBean, fills
 * the header and hands playback to realPlayAudio. realPlayAudio either drives the existing
 * MediaControllerCompat or asks the session to play the chapter by id. Later session callbacks
 * (updatePlaybackState, updateMediaMetadata, onPlayProgress) refresh the play icon, seek bar and
 * time label. MediaDownLoadListener maps download events for the current chapter's URL onto the
 * big progress view and the matching ChapterList entry. The click handlers set up in
 * onLoadRemoteData do nothing useful until mPlayBean is set.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.FragmentCourseDetailPlayAudioBinding;
import com.norvavio.excellentclass.dialog.MyDailog;
import com.norvavio.excellentclass.download.OnDownloadListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.AudioInfo;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.clean.CourseDetailPlayContract;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.clean.CourseDetailPlayPresenter;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioGlobal;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.util.WeChatUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Audio variant of the course detail screen; it serves as the presenter's view and also listens to
 * app bar scrolling so it can fade the host activity's title bar.
 */
public class CourseDetailPlayAudioFragment extends CourseDetailAudioBaseFragment implements CourseDetailPlayContract.CourseDetailPlayBaseView, AppBarLayout.OnOffsetChangedListener {

    /**
     * Created in dataBinding and used by every other method, so no view work can happen before
     * inflation.
     */
    private FragmentCourseDetailPlayAudioBinding mBinding;
    /**
     * Chapter now on screen, or null until the presenter delivers a non-null bean; the download,
     * invite and ask handlers return early while it is null, and checkIsCurrentAudio compares
     * download URLs against its media URL.
     */
    private CoursePlayBean mPlayBean;
    /**
     * Last non-null list received by onInflateChapter; entries are found by matching their id
     * against mChapterId.
     */
    private List<ChapterList> mChapterList;
    /**
     * Returned by createDownloadCallback; it is set to null in onDestroyView, so a callback
     * requested after that point is null.
     */
    private MediaDownLoadListener downLoadListener=new MediaDownLoadListener();
    /**
     * Scroll distance in pixels at which the title bar becomes fully opaque; onOffsetChanged
     * divides by it.
     */
    private int headHeight;

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the base class receives the root view and attaches it
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    protected CourseDetailPlayPresenter createPresenter() {
        // The fragment is passed three times because it fills several view roles; the media type
        // selects audio handling, and the ids are whatever the fields hold when the presenter is
        // created.
        CourseDetailPlayPresenter presenter = new CourseDetailPlayPresenter(this, this, this, getMediaType());
        presenter.registerIds(mCourseId, mChapterId);
        return presenter;
    }

    @Override
    public int getMediaType() {
        // Tells the presenter and the base class that this screen plays audio, not video.
        return AUDIO_TYPE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_detail_play_audio;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The offset listener is removed so a destroyed view stops pushing alpha values to the
        // activity.
        downLoadListener=null;
        mBinding.appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onInitView() {
        mBinding.btnTimeTerminal.setOnClickListener(view -> showAudioTimeTerminalPopMenu(view));
        mBinding.btnPlaybackSpeed.setOnClickListener(view -> showAudioSpeedPopMenu(view));

        // Starts the speed label from the speed kept in AudioGlobal, so the label matches the
        // speed the player already uses.
        updateSpeedText(AudioGlobal.getInstance().getAudioSpeed());
        initDownloadList(mBinding.chapterList);

        // The tabs are linked to the pager before the adapter is set, so they are built from the
        // adapter once it is attached.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        TabAdapter adapter = new TabAdapter(getChildFragmentManager());
        mBinding.viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The underline follows the drag; for example, halfway from tab 0 to tab 1 arrives
                // here as position 0 with offset 0.5.
                mBinding.moveLine.updateView(position,positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Two cuts match the two pages that TabAdapter returns; the rest only styles the
        // indicator.
        mBinding.moveLine.setCutNumber(2);
        mBinding.moveLine.setHeightScale(0.2f);
        mBinding.moveLine.setmWidthScale(0.11111111f);
        mBinding.moveLine.isShowBgLine=false;
        mBinding.moveLine.isRound=true;
        mBinding.moveLine.setColor(getResources().getColor(R.color.item_selected_color));
        mBinding.moveLine.setBgColor(getResources().getColor(R.color.white));

        // 头部完全滑出所需的位移
        headHeight = Utils.dip2px(getContext(),396 - Utils.getStatusBarHeight(getContext()));
        // Guarded because onOffsetChanged casts the host activity to CourseDetailPlayActivity;
        // with any other host this listener is never added.
        if (getActivity() instanceof CourseDetailPlayActivity) {
            mBinding.appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->  {
            });
            mBinding.appBarLayout.addOnOffsetChangedListener(this);
        }
        // Download view states used in this class: 0 idle, cancelled or failed; 1 waiting; 2
        // paused; 3 complete; 4 in progress. setChapterListState stores the same codes.
        mBinding.downloadProgressView.setState(0);
        mBinding.downloadProgressView.setNormalStateResource(R.drawable.icon_download_gray_big);
        mBinding.downloadProgressView.setCompleteStateResource(R.drawable.icon_download_complete_green_big);

        // Opens the mini program named by the chapter data; taps before the chapter loads are
        // ignored.
        mBinding.ivAskQuestions.setOnClickListener(v -> {
            if (mPlayBean != null) {
                WeChatUtil.invokeMiniProgram(mPlayBean.getAskWxAppId(),mPlayBean.getWxAppUrl());
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset is taken as a magnitude: verticalOffset -200 with headHeight 400 gives alpha 0.5,
        // and any scroll beyond headHeight is clamped to 1.
        float offset = ((float)Math.abs(verticalOffset)/(float)headHeight);
        float alpha = offset > 1.0f ?1.0f:offset;
        ((CourseDetailPlayActivity)getActivity()).setTitleRootBgColor(alpha);
    }


    @Override
    protected OnDownloadListener createDownloadCallback() {
        // The base class uses this to report download events; after onDestroyView it gets null.
        return downLoadListener;
    }

    /**
     * Every callback first refreshes the whole chapter list, because the event may concern any
     * chapter. The big progress view, the label and the stored ChapterList state change only when
     * the URL equals the current chapter's media URL.
     */
    private class MediaDownLoadListener implements OnDownloadListener {
        @Override
        public void onStart(String url) {
            mBinding.chapterList.refreshList();
            if (checkIsCurrentAudio(url)) {
                mBinding.tvDownloadCurrent.setText(getContext().getString(R.string.downloading_default));
            }
        }

        @Override
        public void onPause(String url) {
            mBinding.chapterList.refreshList();
            if (checkIsCurrentAudio(url)) {
                mBinding.downloadProgressView.setState(2);
                setChapterListState(2);
                mBinding.tvDownloadCurrent.setText(getContext().getString(R.string.downloading_default));
            }
        }

        @Override
        public void onCancel(String url) {
            mBinding.chapterList.refreshList();
            if (checkIsCurrentAudio(url)) {
                mBinding.downloadProgressView.setState(0);
                setChapterListState(0);
                mBinding.tvDownloadCurrent.setText(getContext().getString(R.string.downloading_default));
            }
        }

        @Override
        public void onSuccess(String url, String output) {
            mBinding.chapterList.refreshList();
            // On success all row states are also recomputed, since a finished file changes how the
            // row is shown and not only its progress.
            mBinding.chapterList.updateAllState();
            if (checkIsCurrentAudio(url)) {
                // The current chapter's play data is written to the database when its file
                // finishes.
                if (mPlayBean!=null){
                    CoursePlayBean coursePlayBean  =  mPlayBean;
                    DBManage.getInstance().insertOrUpdateCoursePlayInfo(coursePlayBean);
                }
                mBinding.downloadProgressView.setState(3);
                setChapterListState(3);
                mBinding.tvDownloadCurrent.setText(getContext().getString(R.string.downloaded_current_chapter));
            }
        }

        @Override
        public void onFail(String url) {
            mBinding.chapterList.refreshList();
            if (checkIsCurrentAudio(url)) {
                mBinding.downloadProgressView.setState(0);
                setChapterListState(0);
                mBinding.tvDownloadCurrent.setText(getContext().getString(R.string.downloading_default));
            }
        }

        @Override
        public void onProgress(String url, int combinedProgress) {
            mBinding.chapterList.refreshList();
            if (checkIsCurrentAudio(url)) {
                // Progress events can still arrive after the database records the chapter as
                // finished; returning here keeps state 3 from being replaced by state 4.
                if (DBManage.getInstance().isHaveDownloadFinishVideo(mCourseId,mChapterId)) {
                    return;
                }
                mBinding.downloadProgressView.setState(4);
                // combinedProgress is a percentage; 45 becomes 0.45 for the ring, while the label
                // shows the integer 45.
                mBinding.downloadProgressView.setProgress(combinedProgress / 100.0f);
                mBinding.tvDownloadCurrent.setText(String.format(getContext().getString(R.string.downloading_current_chapter), combinedProgress));
                setChapterListState(4);
            }
        }

        @Override
        public void onWait(String url) {
            mBinding.chapterList.refreshList();
            if (checkIsCurrentAudio(url)) {
                mBinding.downloadProgressView.setState(1);
                setChapterListState(1);
                mBinding.tvDownloadCurrent.setText(getContext().getString(R.string.downloading_default));
            }
        }
    }

    @Override
    protected void onLoadRemoteData() {
        // The button streams are subscribed here, after loading starts; throttleFirst keeps only
        // the first tap in any one-second window.
        mPresenter.startLoadRemoteData();
        RxView.clicks(mBinding.ivNext)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Switching is disabled until onInflateCourseDetail enables it again, so a
                    // second switch cannot start while the next chapter loads.
                    mBinding.setCanSwitchAudio(false);
                    ((CourseDetailPlayPresenter) mPresenter).findNextMedia();
                    uploadChick("class#latter",mCourseId,mChapterId,"audio_course");
                });
        RxView.clicks(mBinding.ivPre)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    mBinding.setCanSwitchAudio(false);
                    ((CourseDetailPlayPresenter) mPresenter).findPrevMedia();
                    uploadChick("class#prev",mCourseId,mChapterId,"audio_course");
                });
        RxView.clicks(mBinding.btnDownload)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                   // Without a network the tap ends here, before any permission prompt appears.
                   if(!NetworkUtils.isConnected(getContext())){
                       Utility.showToast(getContext(),getContext().getString(R.string.no_net_hint));
                       return;
                   }
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    // The combined request emits a single result, which is granted only if both
                    // storage permissions are granted.
                    rxPermissions.requestEachCombined("android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE")
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    if (mPlayBean == null) {
                                        return;
                                    }
                                    // A chapter whose file is already downloaded is not queued
                                    // again.
                                    if (isFileDownload(mPlayBean.getMediaUrl())) {
                                        return;
                                    }
                                    // -1 means there is no download bean or the chapter is not in
                                    // the list, so there is nothing to start.
                                    int currentChapterListIndex = getCurrentChapterListIndex();
                                    if (currentChapterListIndex == -1) {
                                        return;
                                    }
                                    ChapterList chapterList = mChapterList.get(currentChapterListIndex);
                                    onDownLoadItemClicked(mChapterDownloadBean,chapterList,currentChapterListIndex);
                                    uploadStatics("download");
                                }else {
                                    // On refusal the dialog's confirm action opens the app's
                                    // system settings page.
                                    String message = "为了保证WPS精品课的正常运行，需要您同意电话、存储空间权限后再继续。点击确定同意权限。";
                                    MyDailog.makeDialog(getActivity(), message, () -> Utils.showApplicationSettingInterface(getContext()), "确定", null, "退出");
                                }
                            });
                    // This click event is sent for every tap that has a network and a loaded
                    // chapter, whatever the permission result turns out to be.
                    if (mPlayBean != null) {
                        uploadChick("class#download",mPlayBean.getCourseId(),mPlayBean.getChapterId(),"audio_course");
                    }

                });
        RxView.clicks(mBinding.btnInvite)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Gifting requires login, loaded chapter data, canTry equal to 2 and a
                    // non-empty invite URL, checked in that order; only the canTry check explains
                    // itself to the user.
                    if (!Utils.isLogin()) {
                        InnerActivityUtils.handleLoginPage(getContext());
                        return;
                    }
                    if (mPlayBean == null) {
                        return;
                    }
                    if (mPlayBean.getCanTry() != 2) {
                        Utility.showToast(getContext().getApplicationContext(), "购买后可赠送好友");
                        return;
                    }
                    if (TextUtils.isEmpty(mPlayBean.getInviteUrl())) {
                        return;
                    }
                    // The session id is added with "&", so the invite URL is expected to contain a
                    // query string already.
                    InnerWebViewActivity.startToLoadWebUrl(getContext(), mPlayBean.getInviteUrl() + "&wpsSid=" + Utils.getWpsId(getContext()), "邀请好友");
                    uploadStatics("givefriend");
                    uploadChick("class#sharefriend",mCourseId,mChapterId,"audio_course");

                });
    }


    private void uploadStatics(String tab) {
        // Values for the tab parameter in this class are "download", "givefriend" and "list".
        EventParcel event = EventParcel.newBuilder()
                .eventName("courselearning_audiotab_click")
                .eventType(EventType.GENERAL)
                .eventParam("tab", tab)
                .build();
        WpsApp.throwWokInDebug(getContext(), event);
    }


    @Override
    public void updateSpeedText(float audioSpeed) {
        // Exact float comparison works here because each of these constants can be represented
        // exactly. -1 shows the default speed label, and any other value leaves the text as it
        // was.
        if (audioSpeed == 0.75f) {
            mBinding.btnPlaybackSpeed.setText("0.75x");
        } else if (audioSpeed == 1.0f) {
            mBinding.btnPlaybackSpeed.setText("1.0x");
        } else if (audioSpeed == 1.25f) {
            mBinding.btnPlaybackSpeed.setText("1.25x");
        } else if (audioSpeed == 1.5f) {
            mBinding.btnPlaybackSpeed.setText("1.5x");
        } else if (audioSpeed == 2.0f) {
            mBinding.btnPlaybackSpeed.setText("2.0x");
        } else if (audioSpeed == -1.0f) {
            mBinding.btnPlaybackSpeed.setText("倍速");
        }
    }

    @Override
    public void updateTimeText(String time) {
        mBinding.btnTimeTerminal.setText(time);
    }

    @Override
    public void updatePlaybackState(PlaybackStateCompat state) {
        //播放进度更新，播放状态更新
        if (state == null) {
            return;
        }
        // Reference comparison with the connection's shared empty-state object; this state means
        // nothing is loaded, so the progress is reset.
        if (state == MediaSessionConnection.EMPTY_PLAYBACK_STATE) {
            resetProgress();
            clearAnimator();
        } else {
            int playbackState = state.getState();
            // Every state other than playing or buffering shows the play icon and stops the local
            // timer. Only a paused state updates the time label from the reported position.
            if (playbackState != PlaybackStateCompat.STATE_PLAYING
                    && playbackState != PlaybackStateCompat.STATE_BUFFERING) {
                mBinding.ivPlay.setImageResource(R.drawable.icon_course_player_list_audio_big_play);
                clearAnimator();
                if (playbackState == PlaybackStateCompat.STATE_PAUSED) {
                    mBinding.tvAudioTimeCurrent.setText(Utils.parseAudioTime(state.getPosition()));
                }
                // One event is sent per state callback, so repeated callbacks with the same state
                // send repeated events.
                uploadChick("class#pause",mCourseId, mChapterId, "audio_course");
            } else {
                mBinding.ivPlay.setImageResource(R.drawable.icon_course_player_list_audio_big_pause);
                startProgressing(state);
                uploadChick("class#play",mCourseId, mChapterId, "audio_course");
            }
        }
    }

    @Override
    public void updateMediaMetadata(MediaMetadataCompat metadata) {
        //更新媒资信息
        String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        // When the session reports a different chapter, for example after it moves on by itself,
        // the screen switches to that chapter; an empty id is ignored.
        if (!Utils.isStrEmpty(mediaId) && !mediaId.equals(mChapterId)) {
            onSwitchMedia(mCourseId, mediaId);
        }
    }

    @Override
    public void onPlayProgress(long progress, long buffered) {
        // Progress is in milliseconds, the same unit used for the seek bar maximum in
        // readyPlayAudio.
        mBinding.seekBar.setProgress((int) progress);
        mBinding.tvAudioTimeCurrent.setText(Utils.parseAudioTime(progress));
    }

    /**
     * Runs a countdown for the remaining play time, so the UI can advance between state updates
     * without polling the session.
     */
    private void startProgressing(PlaybackStateCompat state) {
        // Estimate the progress locally from the position and speed between playback state updates.
        long position = state.getPosition();
        float speed = state.getPlaybackSpeed();
        long duration = 0;
        MediaControllerCompat mediaController = getSessionConnection().getMediaController();
        if (mediaController == null) {
            return;
        }

        MediaMetadataCompat metadata = mediaController.getMetadata();
        if (metadata != null) {
            // The duration comes from the metadata
            duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        }
        // No timer is started when the duration is unknown or the position is negative or past the
        // end.
        if (duration <= 0 || position < 0 || duration < position) {
            return;
        }
        // Remaining wall-clock time shrinks with speed: duration 300000 ms, position 60000 ms and
        // speed 1.5 give 160000 ms.
        long remainingTimeToEnd = (long) Math.max((duration - position) / speed, 0);
        // The old timer is cleared first so that only one timer drives the seek bar.
        clearAnimator();
        progressTimer = new ProgressTimer(remainingTimeToEnd, 500);
        progressTimer.start();
    }

    /**
     * Returns the controls to their not-started look; used for the empty session state and for
     * chapters without a playable id or URL.
     */
    private void resetProgress() {
        clearAnimator();
        mBinding.ivPlay.setImageResource(R.drawable.icon_course_player_list_audio_big_play);
        mBinding.seekBar.setProgress(0);
        mBinding.tvAudioTimeCurrent.setText("00:00");
    }

    private boolean checkIsCurrentAudio(String url) {
        if (mPlayBean == null) {
            return false;
        }
        // The URL must not be null; a null URL with a loaded chapter would throw here.
        return url.equals(mPlayBean.getMediaUrl());
    }

    /**
     * Returns -1 when there is no download bean, the list is missing or empty, or no entry has the
     * current chapter id, so callers must check for -1 before indexing.
     */
    private int getCurrentChapterListIndex() {
        if (mChapterDownloadBean == null) {
            return -1;
        }
        if (mChapterList == null || mChapterList.size() <= 0) {
            return -1;
        }
        for (int i = 0; i < mChapterList.size(); i++) {
            String chapterId = mChapterList.get(i).getId();
            if (mChapterId.equals(chapterId)) {
                return i;
            }
        }
        return -1;
    }

    private void setChapterListState(int newState) {
        int index = getCurrentChapterListIndex();
        if (index == -1) {
            return;
        }
        ChapterList chapterList = mChapterList.get(index);
        // Changes the list entry in place; that entry belongs to the same list that
        // onInflateChapter passed to the chapter list view.
        chapterList.downloadState = newState;
    }


    private void readyPlayAudio(CoursePlayBean bean) {
        // Adopts the bean's ids as the current chapter, so later statistics, download matching and
        // metadata checks all use them.
        mPlayBean = bean;
        mChapterId = bean.getChapterId();
        mCourseId = bean.getCourseId();
        // The ask button appears only when asking is enabled and both mini-program fields are
        // present.
        boolean canAsk = bean.getCanAsk() == 1 && !TextUtils.isEmpty(bean.getWxAppUrl())
                && !TextUtils.isEmpty(bean.getAskWxAppId());
        mBinding.setCanAsk(canAsk);
        mBinding.setIsRadioCourse(bean.getIsRadioCourse() == 1);
        if (canAsk && !TextUtils.isEmpty(bean.getAskIcon())) {
            Glide.with(this).load(bean.getAskIcon()).into(mBinding.ivAskQuestions);
        }
        // Shows the complete state straight away for chapters already on disk; otherwise it starts
        // in the idle state.
        if (isFileDownload(bean.getMediaUrl())) {
            mBinding.downloadProgressView.setState(3);
            mBinding.tvDownloadCurrent.setText(getContext().getString(R.string.downloaded_current_chapter));
        } else {
            mBinding.downloadProgressView.setState(0);
            mBinding.tvDownloadCurrent.setText(getContext().getString(R.string.downloading_default));
        }
        // A canTry value of 2 is the same purchased check used by the invite button, so an open
        // buy prompt is closed.
        if (bean.getCanTry() == 2) {
            if (mHintToBuyDialog.getDialog()!=null&&mHintToBuyDialog.getDialog().isShowing()) {
                mHintToBuyDialog.dismiss();
            }
        }
        // Play length arrives in seconds and is stored in milliseconds: 90 becomes 90000.
        DBManage.getInstance().saveChapterProgress(mCourseId,mChapterId,bean.getPlayLength()*1000,bean.getCanTry(),bean.getIsFinished());
        //检查下是否存在下载好的文件，有就使用
        String localUrl = localPathOrUrl(bean.getMediaUrl());

        // Download-all and the remote teacher image are shown only with a network; offline the
        // teacher image uses a bundled icon.
        mBinding.chapterList.mBinding.flDownloadAll.setVisibility(View.GONE);
        if(Utils.isNetConnectNoMsg(mContext)){
            Glide.with(mContext).load(bean.getTeacherImage()).into(mBinding.ivTeacherHead);
            mBinding.chapterList.mBinding.flDownloadAll.setVisibility(View.VISIBLE);
        }else {
            mBinding.ivTeacherHead.setImageResource(R.drawable.course_icon);
        }
        mBinding.tvChapterTitle.setText(bean.getChapterTitle());
        // Opens the chapter list overlay; isInterceptBackPress closes it again on back.
        mBinding.btnDirectory.setOnClickListener(v -> {
            mBinding.chapterList.setVisibility(View.VISIBLE);
            uploadStatics("list");
            mBinding.chapterList.updateAllState();
            uploadChick("class#catalog", mPlayBean.getCourseId(), mPlayBean.getChapterId(), "audio_course");
        });
        // 如果当前列表队列非空，对比当前章节ID是否相同，相同，根据播放状态播放或暂停
        realPlayAudio(bean, localUrl, false);
        RxView.clicks(mBinding.ivPlay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The play button passes toggle true, which pauses or resumes when the session
                    // is already on this chapter.
                    realPlayAudio(bean, localUrl, true);
                });

        mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made by code, such as timer ticks, are ignored here; only user drags
                // update the label.
                if (!fromUser) {
                    return;
                }
                // Set the label textview text.
                clearAnimator();
                mBinding.tvAudioTimeCurrent.setText(Utils.parseAudioTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback is paused while the user drags so the position does not move under the
                // thumb.
                clearAnimator();
                MediaControllerCompat mediaController = getSessionConnection().getMediaController();
                if (mediaController == null) {
                    return;
                }
                PlaybackStateCompat state = mediaController.getPlaybackState();
                if (state != null
                        && MediaSessionConnection.isPlaying(state.getState())) {
                    mediaController.getTransportControls().pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (getSessionConnection().getMediaController() == null) {
                    return;
                }
                // Seek the media
                long finalPosition = seekBar.getProgress();
                getSessionConnection().getMediaController().getTransportControls()
                        .play();
                getSessionConnection().getMediaController().getTransportControls()
                        .seekTo(finalPosition);
            }
        });
        //时长单位为秒，转换为毫秒
        mBinding.tvAudioTimeEnd.setText(Utils.parseAudioTime(bean.getMediaLength()*1000));
        mBinding.seekBar.setMax((int) (bean.getMediaLength()*1000));
        // A saved position is shown only when it is positive; otherwise the bar keeps its current
        // value.
        if (bean.getPlayLength() > 0) {
            mBinding.seekBar.setProgress((int) (bean.getPlayLength() * 1000L));
        }
    }

    /**
     * If the session is prepared and already on this chapter, it syncs the UI and, when toggle is
     * set, pauses or plays. Otherwise it packs the chapter data into a bundle and asks the session
     * to load it.
     */
    private void realPlayAudio(CoursePlayBean bean, String localUrl, boolean toggle) {
        if (getSessionConnection() != null) {
            final MediaControllerCompat mediaController =getSessionConnection().getMediaController();
            if (mediaController == null) {
                return;
            }
            final MediaControllerCompat.TransportControls controls = mediaController.getTransportControls();
            final MediaMetadataCompat metadata = mediaController.getMetadata();
            // A missing metadata entry gives an empty id, which never equals the chapter id, so
            // the load branch is taken.
            String mediaId = metadata != null ? metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) : "";
            if (MediaSessionConnection.checkPrepared(getSessionConnection()) && bean.getChapterId().equals(mediaId)) {
                int audioState = mediaController.getPlaybackState().getState();
                //播放中
                if (audioState == PlaybackStateCompat.STATE_PLAYING
                        || audioState == PlaybackStateCompat.STATE_BUFFERING) {
                    clearAnimator();
                    startProgressing(mediaController.getPlaybackState());
                } else {
                    //未播放
                    if (!Utils.isStrEmpty(bean.getMediaUrl())) {
                        String time = Utils.parseAudioTime((int) mediaController.getPlaybackState().getPosition());
                        mBinding.tvAudioTimeCurrent.setText(time);
                    } else {
                        resetProgress();
                    }
                }
                if (toggle) {
                    PlaybackStateCompat stateCompat = mediaController.getPlaybackState();
                    if (stateCompat != null) {
                        if (MediaSessionConnection.isPlaying(stateCompat.getState())) {
                            controls.pause();
                        } else {
                            if (MediaSessionConnection.isPlayEnabled(stateCompat.getActions(), stateCompat.getState())) {
                                // Both values are truncated to whole seconds. Duration 300000 ms
                                // and position 300400 ms give 300 and 300, so play restarts from 0
                                // instead of resuming at the end.
                                int durationInSeconds = (int) (mediaController.getMetadata().getLong(MediaMetadataCompat.METADATA_KEY_DURATION) / 1000);
                                int playPosition = (int) stateCompat.getPosition() / 1000;
                                if (durationInSeconds > 0 && playPosition >= durationInSeconds) {
                                    controls.seekTo(0);
                                } else {
                                    controls.play();
                                }
                            }
                        }
                    }
                }
            } else {
                // The extras tell the session which audio and course data it is loading; if
                // createAudioInfo returns null, nothing is requested.
                Bundle bundle = new Bundle();
                AudioInfo info = bean.createAudioInfo();
                if (info == null) {
                    return;
                }
                bundle.putString("audioType", info.getAudioType());
                // 将音频数据传递给Service
                bundle.putSerializable("audioData", info);
                bundle.putString("albumId", bean.getCourseId());
                bundle.putInt("canTry", canTry);
                bundle.putSerializable("coursePlayBean", bean);
                bundle.putString("buy", buy);
                bundle.putString("category", categoryId);
                bundle.putString("class_id", class_id);
                bundle.putString("class_name", class_name);
                if (!Utils.isStrEmpty(bean.getChapterId())) {
                    // A chapter with an empty id is sent as a placeholder URI and the controls are
                    // reset.
                    controls.playFromMediaId(bean.getChapterId(), bundle);
                } else {
                    controls.playFromUri(Uri.parse("empty"), bundle);
                    resetProgress();
                }
            }
        }
    }


    @Override
    public void onInflateCourseDetail(CoursePlayBean coursePlayBean) {

        // Switching is enabled again even when the bean is null, so the next and previous buttons
        // do not stay locked after a failed load.
        mBinding.setCanSwitchAudio(true);
        if (coursePlayBean == null) {
            return;
        }
        readyPlayAudio(coursePlayBean);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isInterceptBackPress() {
        // Back first closes an open chapter list and reports that it handled the press; otherwise
        // the host handles it.
        if (mBinding.chapterList.isShown()) {
            mBinding.chapterList.setVisibility(View.GONE);
            uploadChick("class/catalog#clear",mCourseId,mChapterId,"audio_course");
            return true;
        }
        return false;
    }


    @Override
    public void onSoftInputShown(int height) {

    }

    @Override
    public void onSoftInputHidden() {

    }

    @Override
    public void uploadMediaProgressWhenRing() {

    }

    @Override
    public void onInflateChapter(List<ChapterList> chapterList) {
        // A null list keeps the previous one but sends it to the view again with the current ids,
        // so the highlighted chapter follows a switch.
        if (chapterList != null) {
            mChapterList = chapterList;
            mBinding.chapterList.setListData(chapterList,mChapterId,mCourseId);
        }else {
            if (mChapterList!=null){
                mBinding.chapterList.setListData(mChapterList,mChapterId,mCourseId);
            }
        }
    }

    @Override
    public void onInflateCommentsData(List<BaseBean> datas) {

    }

    @Override
    public void onInflateScheduleData(List<BaseBean> datas) {

    }

    @Override
    public void onInflateDownload(ChapterDownloadBean downloadBean) {
        // Stored through the setter; getCurrentChapterListIndex returns -1 until a download bean
        // has been stored.
        setChapterDownloadBean(downloadBean);
    }

    @Override
    public void onBuySuccess() {
        // After a purchase the same chapter is switched to again, so it reloads with the bought
        // state.
        onSwitchMedia(mCourseId,mChapterId);
    }

    @Override
    public void showBuyHintDialog() {
        showDialog();
    }

    @Override
    public void onSwitchMedia(String courseId, String chapterId) {
        // Offline switching is allowed only to chapters whose download the database records as
        // finished.
        if (!NetworkUtils.isConnected(getContext())&&!DBManage.getInstance().isHaveDownloadFinishVideo(courseId,chapterId)){
            Utility.showToast(getContext(),getContext().getString(R.string.no_net_hint));
            return;
        }
        // mChapterId is set before the activity switches, so metadata for the new chapter matches
        // it and does not start another switch.
        mChapterId = chapterId;
        if (getActivity() != null && getActivity() instanceof CourseDetailPlayActivity) {
            ((CourseDetailPlayActivity) getActivity()).switchMedia(courseId, chapterId);
        }
    }

    /**
     * Provides the two pages. Each page is built from the current mPlayBean, which is still null
     * when the adapter is set up in onInitView. FragmentPagerAdapter calls getItem only for a page
     * the fragment manager does not already hold.
     */
    private class TabAdapter extends FragmentPagerAdapter {
        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return CourseDetailSubFragment.newInstance(position, mPlayBean, bundle);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

}
