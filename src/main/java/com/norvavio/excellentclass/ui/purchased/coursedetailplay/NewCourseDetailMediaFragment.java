/*
 * Serves as the base for a course detail media fragment and handles set-up shared by subclasses.
 * It reads the course and chapter ids from the host activity's intent and the purchase and trial
 * settings from its arguments. It also listens for login and purchase broadcasts and starts and
 * binds the download service. Once the service is bound, it restarts stored downloads with status
 * 2 or 4 and registers the subclass's download listener; onDestroyView removes that listener and
 * onDestroy unregisters the receiver and unbinds the service. It also maps a media URL to a
 * downloaded local copy when that file exists.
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

import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.dialog.MemoryUnavailableAlertDialog;
import com.norvavio.excellentclass.dialog.NoWifiDialog;
import com.norvavio.excellentclass.download.DownloadServices;
import com.norvavio.excellentclass.download.OnDownloadListener;
import com.norvavio.excellentclass.download.bean.DownloadingBean;
import com.norvavio.excellentclass.mvpsupport.MvpSupportFragment;
import com.norvavio.excellentclass.ui.detail.NewCourseMediaPresenter;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadBean;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.MD5Calculator;
import com.norvavio.excellentclass.util.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * 详情页媒体播放Fragment的基础父类
 */
public abstract class NewCourseDetailMediaFragment extends MvpSupportFragment<NewCourseMediaPresenter> {

    protected ChapterDownloadBean mChapterDownloadBean;
    protected String mCourseId;
    /**
     * Declared volatile, so a write is seen by reads on other threads.
     */
    protected volatile String mChapterId;
    protected int canTry;
    protected String canTryFlag;
    protected String categoryId;
    protected String buy;
    protected String class_id, class_name;
    /**
     * Created with the fragment, registered in onCreate and unregistered in onDestroy.
     */
    private DataReceiver mReceiver = new DataReceiver();
    protected Context mContext;

    /**
     * show a dialog
     */
    private MemoryUnavailableAlertDialog mMemoryUnavailableAlertDialog = new MemoryUnavailableAlertDialog();


    private NoWifiDialog mNoWifiDialog = new NoWifiDialog();
    private boolean mIsShowDialog = false;

    /**
     * Replaced by the database's downloading list when the service connects.
     */
    private ArrayList<DownloadingBean> list = new ArrayList<>();
    protected DownloadServices.DownloadBinder downloadBinder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onCreate relies on this being set first; this context owns the receiver registration and
        // the service binding.
        mContext = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity().getIntent() != null) {
            mCourseId = getActivity().getIntent().getStringExtra("courseId");
            mChapterId = getActivity().getIntent().getStringExtra("chapterId");
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults apply only to missing keys; with no arguments at all these fields keep null
            // or 0 and canTryFlag stays null.
            buy = bundle.getString("buy", "no");
            canTry = bundle.getInt("canTry", 0);
            categoryId = bundle.getString("category", "");
            class_name = bundle.getString("class_name", "");
            class_id = bundle.getString("class_id", "");
            canTryFlag = canTryEnum(canTry);
        }

        // Both actions reach DataReceiver, but only the purchase action leads to a callback.
        IntentFilter filter = new IntentFilter("wps_course_login_success");
        filter.addAction("wps_buy_success");
        mContext.registerReceiver(mReceiver, filter);
        Intent intent = new Intent(getActivity(), DownloadServices.class);
        // Starting the service before binding it keeps it running after this fragment unbinds.
        mContext.startService(intent);
        mContext.bindService(intent, downLoadConnection, Context.BIND_AUTO_CREATE);

    }

    private ServiceConnection downLoadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadBinder = (DownloadServices.DownloadBinder) iBinder;
            list = DBManage.getInstance().getDownloadingList();
            for (DownloadingBean bean :
                    list) {
                // resume downloads in status 2 or 4
                if (bean.status == 2 || bean.status == 4) {
                    downloadBinder.start(bean.videoUrl, bean.courseId, bean.title, bean.des,
                            bean.imageUrl, bean.videoId, bean.videoTitle, bean.videoLength,
                            bean.mediaType, bean.order, bean.content, bean.expirationDate, null);
                }
            }
            // A null from the subclass means no listener is registered.
            if (createDownloadCallback() != null)
                downloadBinder.registerDownloadListener(createDownloadCallback());
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    public void onDestroyView() {

        // downloadBinder stays null if the service never connected, and then nothing is cancelled.
        if (createDownloadCallback() != null)
            if (downloadBinder != null)
                downloadBinder.cancelDownloadListener(createDownloadCallback());
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        // Pairs with the register and bind calls in onCreate, which use the same mContext.
        mContext.unregisterReceiver(mReceiver);
        mContext.unbindService(downLoadConnection);
        super.onDestroy();
    }

    public abstract void onSoftInputShown(int height);

    public abstract void onSoftInputHidden();

    /**
     * 子类在这里接收广播
     */
    private class DataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_buy_success".equals(intent.getAction())) {
                onBuySuccess();
            }
        }
    }

    /**
     * 当购买成功会收到广播包的回调事件
     */
    public abstract void onBuySuccess();

    public abstract int getMediaType();

    protected void showDialog() {
    }

    /**
     * Example: for URL U the candidate file is DOWNLOAD_PATH/ followed by the MD5 of U; if that
     * file exists its path is returned, otherwise U itself.
     */
    protected String localPathOrUrl(String videoUrl) {
        //根据下载文件的url生成文件名称
        String path = Const.DOWNLOAD_PATH + File.separator + MD5Calculator.calculateMD5(videoUrl);
        File file = new File(path);
        if (file.exists()) {
            return path;
        } else {
            //不存在就播放网络视频
            return videoUrl;
        }
    }

    protected boolean isFileDownload(String url) {
        String path = Const.DOWNLOAD_PATH + File.separator + MD5Calculator.calculateMD5(url);
        File file = new File(path);
        // Besides the file existing, requires a finished-download record for the current
        // mChapterId rather than for url, so both checks must pass.
        return DBManage.getInstance().getDownloadFinishVideoByVideoId(mChapterId) != null && file.exists();
    }

    /**
     * 检查是否登录
     */
    protected boolean checkLogin() {
        // Returns true when the user was not logged in and has been sent to the login page, so
        // callers stop on true.
        if (!Utils.isLogin()) {
            InnerActivityUtils.handleLoginPage(mContext);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 试看状态
     * 0 - lock
     * 1 - free
     * 2 - unlock
     * 其他 - trySee
     */
    protected String canTryEnum(int canTry) {
        // Any value outside 0 to 2, negatives included, maps to trySee.
        switch (canTry) {
            case 0:
                return "lock";
            case 1:
                return "free";
            case 2:
                return "unlock";
            default:
                return "trySee";
        }
    }

    /**
     * May return null; onServiceConnected and onDestroyView then skip registering and cancelling
     * the listener.
     */
    protected abstract OnDownloadListener createDownloadCallback();

    public abstract boolean isInterceptBackPress();

    public abstract void uploadMediaProgressWhenRing();
}
