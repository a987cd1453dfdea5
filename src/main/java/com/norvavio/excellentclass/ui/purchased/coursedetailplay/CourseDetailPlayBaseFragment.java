/*
 * Base fragment for a purchased-course playback screen. It reads the course and chapter ids from
 * the host activity's intent and the purchase and trial flags from its arguments, and it listens
 * for purchase-success broadcasts. It binds to the download service so it can resume stored
 * downloads and start or pause chapter downloads. Subclasses provide the player behaviour through
 * the abstract hooks, such as media switching and the download listener. The order of steps
 * matters: onAttach sets mContext, onCreate registers the receiver and binds the service, and
 * onDestroy undoes both. downloadBinder is set only after the service connects.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.dialog.HintToBuyDialog;
import com.norvavio.excellentclass.dialog.MemoryUnavailableAlertDialog;
import com.norvavio.excellentclass.dialog.NoWifiDialog;
import com.norvavio.excellentclass.dialog.PayDialog;
import com.norvavio.excellentclass.download.DownloadServices;
import com.norvavio.excellentclass.download.OnDownloadListener;
import com.norvavio.excellentclass.download.bean.DownloadingBean;
import com.norvavio.excellentclass.mvpsupport.MvpSupportFragment;
import com.norvavio.excellentclass.ui.detail.model.GoodData;
import com.norvavio.excellentclass.ui.detail.model.PayCourseBean;
import com.norvavio.excellentclass.ui.detail.model.Result;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.clean.CourseDetailPlayPresenter;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.MD5Calculator;
import com.norvavio.excellentclass.util.MemorySpaceUtils;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public abstract class CourseDetailPlayBaseFragment extends MvpSupportFragment<CourseDetailPlayPresenter> {

    /**
     * Media type codes matched against chapter media types. In click statistics AUDIO_TYPE maps to
     * "audio_course" and any other value maps to "video_course".
     */
    public static final int VIDEO_TYPE = 1;
    public static final int AUDIO_TYPE = 2;

    protected String mCourseId;
    /**
     * Chapter that is playing now. The chapter click listener replaces it, and isFileDownload uses
     * it as the key of its database lookup. Being volatile, a write made on one thread is visible
     * to reads on other threads.
     */
    protected volatile String mChapterId;
    /**
     * Created eagerly because onCreate sets up its arguments and click listener before showDialog
     * can show it.
     */
    protected HintToBuyDialog mHintToBuyDialog = new HintToBuyDialog();
    /**
     * Download metadata for every chapter, set by subclasses through setChapterDownloadBean. It
     * stays null until then, so the download handlers receive it possibly null.
     */
    protected ChapterDownloadBean mChapterDownloadBean;
    private DataReceiver mReceiver = new DataReceiver();
    private MemoryUnavailableAlertDialog mMemoryUnavailableAlertDialog = new MemoryUnavailableAlertDialog();
    private NoWifiDialog mNoWifiDialog = new NoWifiDialog();
    private boolean mIsShowDialog = false;
    protected Context mContext;
    protected String buy;
    /**
     * Raw trial code from the arguments, 0 when absent. cantryEnum turns it into canTryFlag.
     */
    protected int canTry;
    protected String canTryFlag;
    protected String categoryId;
    protected String class_name;
    protected String class_id;
    private ArrayList<DownloadingBean> list = new ArrayList<>();

    @Override
    public void onAttach( Activity activity ) {
        super.onAttach(activity);
        // Kept because onCreate and onDestroy use this context to register the receiver and to
        // bind and unbind the service.
        mContext = activity;
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // The ids come from the host activity's intent, not from this fragment's arguments. Each
        // is null if its extra is missing.
        if(getActivity().getIntent() != null) {
            mCourseId = getActivity().getIntent().getStringExtra("courseId");
            mChapterId = getActivity().getIntent().getStringExtra("chapterId");
        }

        Bundle bundle = getArguments();
        if(bundle != null) {
            // Defaults when keys are missing: buy is "no" and canTry is 0, so canTryFlag becomes
            // "lock".
            buy = bundle.getString("buy", "no");
            canTry = bundle.getInt("canTry", 0);
            categoryId = bundle.getString("category", "");
            class_name = bundle.getString("class_name", "");
            class_id = bundle.getString("class_id", "");
            canTryFlag = cantryEnum(canTry);
        }

        // Both actions are registered, but DataReceiver acts only on "wps_buy_success".
        IntentFilter filter = new IntentFilter("wps_course_login_success");
        filter.addAction("wps_buy_success");
        mContext.registerReceiver(mReceiver, filter);

        // The service is started and then bound. A started service keeps running after the unbind
        // in onDestroy, so downloads can go on. BIND_AUTO_CREATE delivers the binder through
        // downLoadConnection.
        Intent bindIntent = new Intent(getActivity(), DownloadServices.class);
        mContext.startService(bindIntent);
        mContext.bindService(bindIntent, downLoadConnection, Context.BIND_AUTO_CREATE);

        // The dialog gets the same arguments bundle as this fragment. That bundle may be null
        // here.
        mHintToBuyDialog.setArguments(bundle);
        mHintToBuyDialog.setOnHintToBuyClickListener(new HintToBuyDialog.OnHintToBuyClickListener() {
            @Override
            public void onClick() {
                // The hint dialog is dismissed first, then the pay flow opens.
                if (mHintToBuyDialog != null) {
                    mHintToBuyDialog.dismiss();
                }
                onPayDialog(mCourseId);
            }
        });
    }

    /**
     * Requires login; otherwise it shows a toast and opens the login page. The request adds the
     * course id and the session id to the common parameters. A non-empty response is parsed as
     * Result<PayCourseBean> and its data opens PayDialog with good type "1". A network error and
     * an empty response give the same toast.
     */
    private void onPayDialog(String courseId) {
        if(Utils.isLogin()){
            HashMap<String, String> paramsApi = new HashMap<>(Utils.createCommonParams(mContext));
            paramsApi.put("courseId", courseId);
            paramsApi.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
            OkHttpUtils.get().url("https://edu-api.example/API_V2/app/pay_course_info")
                    .params(paramsApi).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Utility.showToast(mContext,"网络错误！");
                }

                @Override
                public void onResponse(String response) {
                    if (!Utils.isNull2(response)) {
                        Type type = new TypeToken<Result<PayCourseBean>>() {
                        }.getType();
                        Result<PayCourseBean> mResult = GsonUtils.getInstance().fromJson(response, type);
                        PayCourseBean contents = mResult.getData();
                        PayDialog.newInstance(GoodData.builder().goodType("1").payCourseBean(contents).build()).show(getChildFragmentManager(), PayDialog.class.getSimpleName());
                    } else {
                        Utility.showToast(mContext,"网络错误！");
                    }
                }
        });
        } else {
            Utility.showToast(mContext,"请先登录！");
            InnerActivityUtils.handleLoginPage(mContext);
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the subclass's download listener before the view goes away, but only once the
        // service has connected and set downloadBinder.
        if(createDownloadCallback() != null && downloadBinder != null) {
            downloadBinder.cancelDownloadListener(createDownloadCallback());
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Undoes the registration and binding from onCreate. Both calls expect those steps to have
        // run on the same mContext.
        mContext.unregisterReceiver(mReceiver);
        mContext.unbindService(downLoadConnection);
        super.onDestroy();
    }

    public abstract void uploadMediaProgressWhenRing();

    /**
     * Reacts to a completed purchase by handing control to the subclass through onBuySuccess.
     */
    private class DataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive( Context context, Intent intent ) {
            String action = intent.getAction();
            if ("wps_buy_success".equals(action)) {
                onBuySuccess();
            }
        }
    }

    public abstract void onBuySuccess();

    /**
     * A downloaded file sits under DOWNLOAD_PATH, named by the MD5 of its URL. The method returns
     * that local path if the file exists and otherwise returns the URL unchanged. Callers can
     * therefore compare the result with the URL to learn whether a local copy exists, as
     * onDownloadAllClicked does.
     */
    protected String localPathOrUrl( String url ) {
        String path = Const.DOWNLOAD_PATH + File.separator + MD5Calculator.calculateMD5(url);
        File file = new File(path);
        if(file.exists()) {
            return path;
        } else {
            return url;
        }
    }

    /**
     * True only when two things hold: the database has a finished-download record for the current
     * chapter (mChapterId, not the given URL), and the file derived from the URL exists.
     */
    protected boolean isFileDownload( String url ){
        String path = Const.DOWNLOAD_PATH + File.separator + MD5Calculator.calculateMD5(url);
        File file = new File(path);
        return DBManage.getInstance().getDownloadFinishVideoByVideoId(mChapterId) != null && file.exists();
    }

    protected void setChapterDownloadBean( ChapterDownloadBean downloadBean ) {
        mChapterDownloadBean = downloadBean;
    }

    /**
     * Wires three listeners on the chapter list: switching chapters, downloading a single chapter,
     * and downloading or pausing all chapters.
     */
    protected void initDownloadList( final CourseChapterListView chapterListView ) {
        chapterListView.setOnChapterClickListener(( chapter, videoFinish ) -> {
            // When the listener reports true for videoFinish, the buy hint appears and playback
            // does not switch.
            if (videoFinish) {
                showDialog();
            } else {
                String id = chapter.getId();
                // Clicking the chapter that is already playing does nothing, so the media is not
                // reloaded.
                if (id.equals(mChapterId)) {
                    return;
                }
                // The id is updated first, because onSwitchMedia receives it and refreshPlaying
                // highlights it.
                mChapterId = id;
                onSwitchMedia(mCourseId, mChapterId);
                chapterListView.refreshPlaying(mChapterId);
                uploadChick("class#catalog#switch", mCourseId, mChapterId, chapter.getMediaType() == AUDIO_TYPE ? "audio_course":"video_course");
            }
        });
        chapterListView.setOnChapterDownloadListener(( chapterList, position ) -> {
            // The statistic records the playing chapter mChapterId, not the chapter that was
            // clicked.
            uploadChick("class#catalog#download", mCourseId, mChapterId, chapterList.getMediaType() == AUDIO_TYPE ? "audio_course":"video_course");
            onDownLoadItemClicked(mChapterDownloadBean, chapterList, position);
        });
        chapterListView.setOnDownloadAllClickListener(allDownloadState -> {
            uploadChick("class#catalog#cache", mCourseId, mChapterId, "");
            onDownloadAllClicked(mChapterDownloadBean, allDownloadState);
        });
    }

    public abstract void onSwitchMedia( String courseId, String chapterId );

    /**
     * Builds a "button_click" event from the given path and ids. memberstate is "no" when there is
     * no member account and "yes" otherwise, and the raw account goes into member_type.
     */
    protected void uploadChick(String path, String courseId, String chapterId, String coursetype) {
        String account = Utils.getUserAccountMember();
        EventParcel evntParcel = EventParcel.newBuilder()
                .eventName("button_click")
                .eventType(EventType.GENERAL)
                .eventParam("path", path)
                .eventParam("courseId", courseId)
                .eventParam("chapterId", chapterId)
                .eventParam("memberstate", account == null ? "no" : "yes")
                .eventParam("member_type", account)
                .eventParam("coursetype", coursetype)
                .eventParam("freelearn", bundle.getString("freelearn"))
                .eventParam("buy", bundle.getString("buy"))
                .build();
        WpsApp.throwWokInDebug(getContext(), evntParcel);
    }


    /**
     * Receives the binder once the service connects. Download actions use downloadBinder, which is
     * set here.
     */
    private ServiceConnection downLoadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected( ComponentName name, IBinder service ) {
            downloadBinder = (DownloadServices.DownloadBinder) service;
            // Loads the pending downloads stored in the database and restarts those whose status
            // is 2 or 4 with their saved metadata.
            list = DBManage.getInstance().getDownloadingList();
            for (DownloadingBean bean : list) {
                // resume stored downloads whose status is 2 or 4
                if (bean.status == 2
                        || bean.status == 4) {
                    downloadBinder.start(bean.videoUrl, bean.courseId, bean.title, bean.des,
                            bean.imageUrl, bean.videoId, bean.videoTitle, bean.videoLength,
                            bean.mediaType, bean.order, bean.content, bean.expirationDate, null);
                }
            }
            // Registers the listener only when the subclass returns one.
            if (createDownloadCallback() != null) {
                downloadBinder.registerDownloadListener(createDownloadCallback());
            }
        }

        @Override
        public void onServiceDisconnected( ComponentName name ) {

        }
    };

    protected DownloadServices.DownloadBinder downloadBinder;

    protected abstract OnDownloadListener createDownloadCallback();

    /**
     * Checks run in this order. Login comes first. A chapter canTry of 0 or 1 shows the buy hint.
     * A downloadState of 0 or 2 starts the download after storage and Wi-Fi checks. A state of 1
     * or 4 pauses it. Any other state is ignored.
     */
    protected void onDownLoadItemClicked( ChapterDownloadBean data, ChapterList chapterList, int position ) {
        if(checkLogin()) return;

        // Uses the chapter's own canTry, not the fragment-level canTry read from the arguments.
        if(chapterList.getCanTry() == 0 || chapterList.getCanTry() == 1) {
            showDialog();
            return;
        } else if (chapterList.downloadState == 0
                    || chapterList.downloadState == 2) {
            if (!MemorySpaceUtils.haveEnoughSpace()) {
                mMemoryUnavailableAlertDialog.show(getChildFragmentManager(), "");
                return;
            }
            // Without Wi-Fi the download waits until the user confirms in NoWifiDialog. The
            // confirm listener repeats the start logic of the Wi-Fi branch.
            if(!Utils.isWifiConnected(mContext)) {
                mNoWifiDialog.setArguments(bundle);
                mNoWifiDialog.show(getChildFragmentManager(), "");
                mNoWifiDialog.setOnConfirmClickListener(() -> {
                    // The media URL is looked up at the same position in data's chapter list, so
                    // position must index the view's list and data's list the same way.
                    if(data != null
                            && !TextUtils.isEmpty(data.getChapterDownloadList().get(position).getMediaUrl())) {
                        // The chapter's video length is multiplied by 1000 before being passed on,
                        // for example 90 becomes 90000.
                        downloadBinder.start(data.getChapterDownloadList().get(position).getMediaUrl(),
                                mCourseId, data.getCourseName(), data.getDescription(), data.getTeacherImage(),
                                chapterList.getId(), chapterList.getName(), chapterList.getVideoLength() * 1000,
                                chapterList.getMediaType(), chapterList.getNumber(), data.getChapterDownloadList().get(position).getWebContent(),
                                data.getExpireDate(), null);
                    } else {
                        Utility.showToast(mContext, getContext().getString(R.string.no_net_hint));
                    }
                });
            } else {
                if(data != null
                        && !TextUtils.isEmpty(data.getChapterDownloadList().get(position).getMediaUrl())) {
                    downloadBinder.start(data.getChapterDownloadList().get(position).getMediaUrl(),
                            mCourseId, data.getCourseName(), data.getDescription(), data.getTeacherImage(),
                            chapterList.getId(), chapterList.getName(), chapterList.getVideoLength() * 1000,
                            chapterList.getMediaType(), chapterList.getNumber(), data.getChapterDownloadList().get(position).getWebContent(),
                            data.getExpireDate(), null);
                } else {
                    Utility.showToast(mContext,"下载错误");
                }
            }
        } else if (chapterList.downloadState == 1
                    || chapterList.downloadState == 4) {
            // Pausing is keyed by media URL, the same key used when the download started.
            downloadBinder.pause(data.getChapterDownloadList().get(position).getMediaUrl());
        }
    }

    /**
     * If allDownloadRunning is true, every eligible chapter is paused. Otherwise, after storage
     * and Wi-Fi checks, downloads start for every eligible chapter of a purchased course.
     */
    protected void onDownloadAllClicked( ChapterDownloadBean data, boolean allDownloadRunning) {
        if(checkLogin()) return;

        if (allDownloadRunning) {
            for (ChapterDownloadList chapter : data.getChapterDownloadList()) {
                // A chapter is eligible only if it has a media URL and its live state is -1.
                if (TextUtils.isEmpty(chapter.getMediaUrl()) || chapter.getLiveState() != -1)
                    continue;
                downloadBinder.pause(chapter.getMediaUrl());
            }
        } else {
            if(!MemorySpaceUtils.haveEnoughSpace()) {
                mMemoryUnavailableAlertDialog.show(getChildFragmentManager(), "");
                return;
            }
            if(!Utils.isWifiConnected(mContext)) {
                // When data is null, the no-Wi-Fi path shows the no-network hint, while the Wi-Fi
                // path below returns silently.
                if(data == null) {
                    Utility.showToast(mContext,getContext().getString(R.string.no_net_hint));
                    return;
                }
                mNoWifiDialog.setArguments(bundle);
                mNoWifiDialog.show(getChildFragmentManager(), "");
                mNoWifiDialog.setOnConfirmClickListener(() -> {
                    // An isBuy of 0 means not purchased, so the buy hint appears instead of any
                    // download.
                    if (data.getIsBuy() == 0) {
                        showDialog();
                        return;
                    }
                    // All running downloads are paused before the loop restarts each eligible
                    // chapter.
                    downloadBinder.pauseAll();
                    for (ChapterDownloadList chapter : data.getChapterDownloadList()) {
                        if (TextUtils.isEmpty(chapter.getMediaUrl()) || chapter.getLiveState() != -1)
                            continue;

                        // On this confirm path a chapter is skipped when it has a
                        // finished-download record and localPathOrUrl finds its file. The Wi-Fi
                        // branch below does not make this check.
                        boolean downloadSucceed = DBManage.getInstance().isHaveDownloadFinishVideo(mCourseId, chapter.getChapterId());
                        boolean isFileExist = !localPathOrUrl(chapter.getMediaUrl()).equals(chapter.getMediaUrl());
                        if (downloadSucceed && isFileExist) {
                            continue;
                        }
                        downloadBinder.start(chapter.getMediaUrl(), mCourseId, data.getCourseName(),
                                data.getDescription(), data.getTeacherImage(), chapter.getChapterId(),
                                chapter.getChapterTitle(), chapter.getMediaLength() * 1000,
                                chapter.getMediaType(), chapter.getNumber(), chapter.getWebContent(),
                                data.getExpireDate(), null);
                    }
                });
            } else {
                if(data == null) return;
                if (data.getIsBuy() == 0) {
                    showDialog();
                    return;
                }
                downloadBinder.pauseAll();
                for (ChapterDownloadList chapter : data.getChapterDownloadList()) {
                    if (TextUtils.isEmpty(chapter.getMediaUrl()) || chapter.getLiveState() != -1)
                        continue;
                    downloadBinder.start(chapter.getMediaUrl(), mCourseId, data.getCourseName(),
                            data.getDescription(), data.getTeacherImage(), chapter.getChapterId(),
                            chapter.getChapterTitle(), chapter.getMediaLength() * 1000,
                            chapter.getMediaType(), chapter.getNumber(), chapter.getWebContent(),
                            data.getExpireDate(), null);
                }
            }
        }
    }

    /**
     * Returns true when the user is not logged in, after opening the login page, so callers return
     * at once on true.
     */
    protected boolean checkLogin() {
        if(!Utils.isLogin()) {
            InnerActivityUtils.handleLoginPage(mContext);
            return true;
        }
        return false;
    }

    /**
     * Maps 0 to "lock", 1 to "free" and 2 to "unlock". Any other code falls back to "trySee", for
     * example 3 gives "trySee".
     */
    private String cantryEnum( int canTry ) {
        String cantry = "trySee";
        switch (canTry) {
            case 0:
                cantry = "lock";
                break;
            case 1:
                cantry = "free";
                break;
            case 2:
                cantry = "unlock";
                break;
        }
        return cantry;
    }

    public abstract void onSoftInputShown( int keyboardHeight );

    public abstract void onSoftInputHidden();

    /**
     * The isAdded check stops the same dialog instance from being shown twice when clicks repeat.
     */
    protected void showDialog() {
        if(mHintToBuyDialog != null && !mHintToBuyDialog.isAdded()) {
            mHintToBuyDialog.show(getChildFragmentManager(), "");
            mIsShowDialog = true;
        }
    }

    public abstract boolean isInterceptBackPress();

    public abstract int getMediaType();
}
