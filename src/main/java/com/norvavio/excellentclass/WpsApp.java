package com.norvavio.excellentclass;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioService;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;
import com.velberia.support.stat.CollectMode;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.StatAgent;
import com.velberia.support.stat.StatConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Application of the app: holds the process-wide state (media session connection, main handler,
 * buy path, soft input flag, video speed) and starts the stat SDK.
 */
public class WpsApp extends Application {
    private static final String TAG = "WpsApp";

    private static WpsApp sApplication;

    /**
     * Playback speed chosen in the video players; 0 or less means normal speed (1f).
     */
    public static float videoPlaybackSpeed = 1f;

    /**
     * Set once init() has run (StartActivity calls it when false).
     */
    public boolean isInit = false;

    /**
     * Set once initProtocolData() has run, i.e. after the user agreed to the protocol.
     */
    public boolean initProtocolData = false;

    /**
     * Pages the user passed on the way to a purchase; BuyPathManager joins them.
     */
    public List<String> buyPath = new ArrayList<>();

    private boolean softInputShown = false;
    private Handler mMainHandler;
    private MediaSessionConnection mSessionConnection;

    public static WpsApp getApplication() {
        return sApplication;
    }

    /**
     * Sends a debug statistics event. Errors never reach the caller.
     */
    public static void throwWokInDebug(Context context, EventParcel eventParcel) {
        try {
            KsoStatic.onEvent(eventParcel);
        } catch (Throwable e) {
            Log.w(TAG, "throwWokInDebug", e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        mMainHandler = new Handler(Looper.getMainLooper());
        // The developer switch of PermissionSettingActivity, read once per process: requests to the
        // main API host go to the test host instead.
        if (SharedPreferencesUtil.getBoolean(this, Const.USE_TEST_ENV, false)) {
            OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                String url = request.url().toString();
                if (url.startsWith(Const.MAIN_API_HOSTS + "/")) {
                    request = request.newBuilder().url(Const.MAIN_API_HOSTS_ZC + url.substring(Const.MAIN_API_HOSTS.length())).build();
                }
                return chain.proceed(request);
            }).build());
        }
        // The user agreed on an earlier launch: consent-dependent SDKs start at once.
        if (Utils.getCibaProtocolState()) {
            initProtocolData();
        }
    }

    /**
     * SDK start-up. The stat SDK is configured here; it collects nothing until consent (accept).
     * The X5 web core is not initialised: its init downloads and loads a native core, and
     * BaseWebView falls back to the system WebView without it.
     */
    public void init() {
        if (isInit) {
            return;
        }
        try {
            StatConfig config = StatConfig.newBuilder()
                    .setContext(this)
                    .setChannelId(Utils.getChannelNumAll(this))
                    .setAccountId(Utils.getUserId())
                    .build();
            StatAgent.init(config);
        } catch (Exception e) {
            Log.w(TAG, "stat init", e);
        }
        isInit = true;
    }

    /**
     * Called after the user agreed to the user agreement and privacy policy.
     */
    public void initProtocolData() {
        if (!isInit) {
            init();
        }
        try {
            StatAgent.accept(CollectMode.HUGE);
        } catch (Exception e) {
            Log.w(TAG, "stat accept", e);
        }
        initProtocolData = true;
    }

    public synchronized MediaSessionConnection getSessionConnection() {
        if (mSessionConnection == null) {
            mSessionConnection = MediaSessionConnection.getInstance(this,
                    new ComponentName(this, AudioService.class));
        }
        return mSessionConnection;
    }

    public Handler getMainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    public boolean isSoftInputShown() {
        return softInputShown;
    }

    public void setSoftInputShown(boolean softInputShown) {
        this.softInputShown = softInputShown;
    }

    /**
     * Activities are started from the application context in several places, so a new task is
     * always requested.
     */
    @Override
    public void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }
}
