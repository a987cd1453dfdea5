/*
 * Shows one course chapter as an HTML document in a web view and keeps it in step with the app's
 * shared audio session. onInitView loads a local page, hooks the media session, registers a
 * broadcast receiver and sets up the small audio bar. onLoadRemoteData asks the presenter for the
 * chapter from the launch intent, and onInflateCourseDetail pushes the title and body into the
 * page through a JavaScript call. When the session's metadata changes, or a chapter switch fails,
 * the same presenter load runs again with the new id, so the page follows the playing item.
 */
package com.norvavio.excellentclass.ui.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.norvavio.excellentclass.KsoPage;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.FragmentCourseChapterDocumentLayoutNewBinding;
import com.norvavio.excellentclass.mvpsupport.MvpSupportActivity;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.OnAudioPlayingStateChangedListener;
import com.norvavio.excellentclass.util.Utils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class NewCourseChapterDocumentActivity extends MvpSupportActivity<NewCourseMediaPresenter> implements NewCourseMediaContract.View {

    private FragmentCourseChapterDocumentLayoutNewBinding mBinding;
    private CourseDetailData courseDetailData;
    private MediaSessionConnection sessionConnection;
    /**
     * Only metadata changes matter here; each one is turned into a chapter load through
     * updateMediaMetadata, and playback state changes are ignored.
     */
    private MediaSessionConnection.IControllerCallback controllerCallback = new MediaSessionConnection.IControllerCallback() {
        @Override
        public void onMediaMetadataChanged(MediaMetadataCompat metadata) {
            updateMediaMetadata(metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {

        }
    };

    @Override
    protected boolean needDataBinding() {
        return true;
    }

    @Override
    protected void dataBinding() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected NewCourseMediaPresenter createPresenter() {
        // Adding the presenter as a lifecycle observer lets it receive this activity's lifecycle
        // events without the activity forwarding them.
        NewCourseMediaPresenter newCourseMediaPresenter = new NewCourseMediaPresenter(this);
        getLifecycle().addObserver(newCourseMediaPresenter);
        return newCourseMediaPresenter;
    }

    /**
     * The extras "chapterId" and "course" must keep the same keys that onLoadRemoteData and the
     * receiver read back. setPackage limits the intent to this app's own package.
     */
    public static void startChapterDocumentActivity(Context context, String chapterId, CourseDetailData data) {
        Intent intent = new Intent(context, NewCourseChapterDocumentActivity.class);
        intent.setPackage(context.getPackageName());
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("course", data);
        context.startActivity(intent);
    }

    private void initializeMediaSession() {
        // The connection is shared through the application object. The callback registered here is
        // removed in onDestroy, which also relies on this field having been set during onInitView.
        sessionConnection = WpsApp.getApplication().getSessionConnection();
        sessionConnection.registerCallback(controllerCallback);
        if (sessionConnection.getMediaController() != null) {
            // 必须检查MediaSessionConnection是不是真正Prepared，
            if (MediaSessionConnection.checkPrepared(sessionConnection)) {
                // Loads the chapter for whatever is already playing, so a page opened during
                // playback starts on the current item.
                updateMediaMetadata(sessionConnection.getMediaController().getMetadata());
            }
        }
    }

    private void updateMediaMetadata(MediaMetadataCompat mediaMetadataCompat) {
        // The NOTHING_PLAYING sentinel is compared by reference and skipped, as are null metadata
        // and an empty media id. Any other id becomes the chapter to load.
        if (mediaMetadataCompat == MediaSessionConnection.NOTHING_PLAYING) return;
        if (mediaMetadataCompat != null) {
            String mediaId = mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            if (!Utils.isStrEmpty(mediaId)) {
                if (mPresenter != null) {
                    mPresenter.loadMedia(mediaId);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_chapter_document_layout_new;
    }

    @Override
    protected void onInitView() {
        setSupportActionBar(mBinding.tabBar);

        mBinding.ivBack.setColorFilter(getResources().getColor(R.color.gray_2));
        mBinding.ivFontSize.setColorFilter(getResources().getColor(R.color.gray_2));
        mBinding.ivFontSize.setVisibility(View.GONE);

        // JavaScript must be on, because onInflateCourseDetail fills the page by calling its
        // loadContent function through a javascript: URL.
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Echoes the page's console output to standard output, then defers to the default
                // handling.
                System.out.println("onConsoleMessage:  " + consoleMessage.toString());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // The page has to be loading before loadContent is called on it later.
        mBinding.webView.loadUrl("file:///android_asset/web/chapter_doc.html");

        initializeMediaSession();

        IntentFilter iF = new IntentFilter();
        iF.addAction("wps_course_login_success");
        iF.addAction("wps_buy_success");
        iF.addAction("switch_chapter_failed");
        // Only "switch_chapter_failed" is acted on in updateReceiver.
        registerReceiver(updateReceiver, iF);

        createMediaSession();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(updateReceiver);
        // Removes the callback from the shared connection so it no longer calls into this finished
        // activity.
        sessionConnection.unregisterCallback(controllerCallback);
        super.onDestroy();
    }

    @Override
    protected void onLoadRemoteData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        final String chapterId = intent.getStringExtra("chapterId");
        // courseDetailData is kept for onInflateCourseDetail, which passes it to KsoPage together
        // with the loaded chapter.
        courseDetailData = intent.getParcelableExtra("course");

        // Also reached from the receiver after it rewrites the intent's "chapterId", so a failed
        // switch reloads the chapter id carried by the broadcast.
        mPresenter.loadMedia(chapterId);
    }

    @Override
    public void onInflateCourseDetail(CoursePlayBean data) {
        if (data != null) {
            KsoPage.handleMusicDocumentShow(courseDetailData, data);

            mBinding.tvTitle.setText(data.getChapterTitle());

            // An empty or null body hides the web view and shows the empty view instead.
            if (!TextUtils.isEmpty(data.getContent())) {
                mBinding.webView.setVisibility(View.VISIBLE);
                mBinding.emptyView.setVisibility(View.GONE);

                // Both strings go through toJsString so they fit inside the single-quoted
                // arguments of the JavaScript call.
                mBinding.webView.loadUrl(String.format("javascript: loadContent('%s', '%s')", toJsString(data.getChapterTitle()), toJsString(data.getContent())));
            } else {
                mBinding.webView.setVisibility(View.GONE);
                mBinding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private static String toJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>'
                    || c == '\u2028' || c == '\u2029') {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public void close(View v) {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 初始化音频播放条并恢复最近的音频播放记录
     */
    private void createMediaSession() {
        // Ties the audio bar to this activity's lifecycle before it is filled or given a listener.
        mBinding.audioPlayerSmall.registerLifeCycle(this);
        checkRecentWatchData();
        mBinding.audioPlayerSmall.setStateChangedListener(new OnAudioPlayingStateChangedListener() {
            @Override
            public void onMediaPlaying(String mediaId) {
                // The bar is made visible as soon as any media starts playing, even if no recent
                // record inflated it.
                Log.i(getClass().getSimpleName(), "snackBar visibility = " + String.valueOf(mBinding.audioPlayerSmall.getVisibility()));
                mBinding.audioPlayerSmall.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMediaPausedOrStopped(String mediaId) {
            }
        });
    }

    public void checkRecentWatchData() {
        // The database read runs on the IO scheduler and the result arrives on the main thread. A
        // null result from the callable makes the Single fail, and that failure, like any read
        // error, is only logged.
        Single.fromCallable(() -> DBManage.getInstance().getRecentWatchData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recentWatchData -> {
                    // Only records with mediaType 2 fill the audio bar. The isDestroyed check
                    // stops a late result from touching the views of a finished activity.
                    if (recentWatchData != null && recentWatchData.mediaType == 2) {
                        if (!isDestroyed()) {
                            mBinding.audioPlayerSmall.inflateAudioSnackBar(recentWatchData);
                        }
                    }
                }, throwable -> Log.w(getClass().getSimpleName(), "no recent watch data", throwable));
    }

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();

            if ("switch_chapter_failed".equals(action)) {
                getIntent().putExtra("chapterId", intent.getStringExtra("chapterId"));
                onLoadRemoteData();
            }
        }
    };
}
