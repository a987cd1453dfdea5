/*
 * Serves as the static entry point of the statistics SDK, forwarding each call to one shared
 * Controller taken from StatControllerFactory when the class loads. init must run first, because
 * it stores the config in FrequentAgent.mConf, which accept, onEvent and onSafeAppExit check
 * before doing anything. Consent is kept in the allow_collect preference, switched on by accept
 * and off by refuse. The onSimpleEvent and onCountEvent helpers build an EventParcel and route it
 * through onEvent.
 */
package com.velberia.support.stat;

import android.os.Handler;

import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.config.OnetimeCache;
import com.velberia.support.stat.logic.CollectModeChangeManager;
import com.velberia.support.stat.logic.control.AppExitCallback;
import com.velberia.support.stat.logic.control.Controller;
import com.velberia.support.stat.logic.control.InnerActivityLifecycle;
import com.velberia.support.stat.logic.control.StatControllerFactory;
import com.velberia.support.stat.utils.AndroidUtils;
import com.velberia.support.stat.utils.PreUtils;
import com.velberia.support.stat.utils.Utils;

import java.util.Map;

/**
 * 统计上传SDK对外接口类
 * 
 */
public class StatAgent {

    public static Controller sStatController;

    static {
        sStatController = StatControllerFactory.getStatController();
    }

    /**
     * Acts only on first consent. If the config and its context exist and allow_collect reads
     * false (false when unset), it stores true, runs the controller's deferred init, clears
     * stat_app_started, and applies the mode to the controller and to CollectModeChangeManager. A
     * second call finds the flag true and does nothing. It is synchronized with refuse so reads
     * and writes of the flag do not interleave.
     */
    public static synchronized void accept(CollectMode collectMode) {
        if (FrequentAgent.mConf != null
                && FrequentAgent.mConf.getContext() != null
                && !PreUtils.getBoolean(
                "allow_collect", false)) {
            PreUtils.putBoolean(
                    "allow_collect", true);
            if (FrequentAgent.mConf != null
                    && FrequentAgent.mConf.getContext() != null) {
                sStatController.delayInit();
                // The flag reads true when unset, so the first accept always stores false here.
                if(PreUtils.getBoolean(
                        "stat_app_started", true)) {
                    PreUtils.putBoolean("stat_app_started",
                            false);
                }
                sStatController.updateCollectMode(collectMode);
                CollectModeChangeManager.updateCollectMode(false, collectMode,
                        true, false);
            }
        }
    }

    public static void customizeAppActive() {
        sStatController.customizeAppActive();
    }


    /**
     * 取得用户独有的身份标识（GUID）。
     */
    public static String getGuid() {
        return AndroidUtils.getGuid();
    }

    /**
     * 初始化
     */
    public static void init(StatConfig statConfig) {
        // Both checks throw before any state changes, so a failed init leaves FrequentAgent.mConf
        // as it was.
        if (statConfig == null) {
            throw new NullPointerException("StatConfig must not be null.");
        }

        if (statConfig.getContext() == null) {
            throw new NullPointerException("StatConfig.Context must not "
                    + "be null,you must invoke setContext()");
        }

        // An empty channel is filled from app meta-data through AndroidUtils.getAppMetaData before
        // the config is stored.
        if (Utils.isEmpty(statConfig.getChannelId())) {
            statConfig.setChannelId(AndroidUtils.getAppMetaData(
                    statConfig.getContext(), "KINGSOFT_STAT_CHANNEL"));
        }

        // The config is stored before the controller's init runs; until then onEvent drops every
        // event.
        FrequentAgent.mConf = statConfig;
        sStatController.init(statConfig);
    }

    /**
     * 判断自定义事件是否可发送
     */
    public static boolean isAllowCustomEventSend(){
        // Returns false until accept has run, because an unset preference reads as false.
        return PreUtils.getBoolean("allow_collect",
                false);
    }

    /**
     * 设置是否使用 DNS Cache
     */
    public static void isUseDNSCache(boolean flag) {
        FrequentAgent.useDNSCache = flag;
    }

    /**
     * 应用退出时调用
     */
    public static void onAppExit() {
        sStatController.onAppExit();
    }

    public static void onCountEvent(String eventName) {
        // Works like onSimpleEvent, but the event is typed COUNT.
        onSimpleEvent(eventName, EventType.COUNT);
    }


    /**
     * 匿名事件
     */
    public static void onAnonymousEvent(EventParcel params) {
    }

    /**
     * 如不通过生命周期函数而手动指定Activity
     */
    public static void onCreate(String activityName, String event) {
        InnerActivityLifecycle.getInstance().onActivityCreated(activityName, event);
    }

    /**
     * 事件统计
     */
    public static void onEvent(EventParcel params) {
        // Events sent before init are dropped without notice.
        if (FrequentAgent.mConf != null) {
            sStatController.onEvent(params);
        }
    }

    /**
     * 如不通过生命周期函数而手动指定Activity
     */
    public static void onPause(String activityName) {
        InnerActivityLifecycle.getInstance().onActivityPaused(activityName);
        // recordEnd runs after the lifecycle pause for the same name and pairs with recordStart in
        // onResume.
        sStatController.recordEnd(activityName);
    }

    /**
     * 如不通过生命周期函数而手动指定Activity
     */
    public static void onResume(String activityName) {
        // Sets the component type to "0" and the start class before the lifecycle callback, then
        // starts timing the page.
        OnetimeCache.setComponentType("0");
        OnetimeCache.setStartClass(activityName);
        InnerActivityLifecycle.getInstance().onActivityResumed(activityName);
        sStatController.recordStart(activityName);
    }

    /**
     * 安全的退出应用
     */
    public static void onSafeAppExit(final AppExitCallback appExitCallback) {
        // Without an initialized config nothing happens and the callback never runs. Otherwise the
        // controller handles the exit at once, and doAppExit follows on the main thread 2000 ms
        // later.
        if (FrequentAgent.mConf != null
                && FrequentAgent.mConf.getContext() != null) {
            sStatController.onAppExit();
            new Handler(FrequentAgent.mConf.getContext().getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    appExitCallback.doAppExit();
                }
            }, 2000l);
        }
    }

    public static void onSimpleEvent(String eventName) {
        onSimpleEvent(eventName, EventType.GENERAL);
    }

    /**
     * 如不通过生命周期函数而手动指定Activity
     */
    public static void onStart(String activityName, String event) {
        InnerActivityLifecycle.getInstance().onActivityStarted(activityName, event);
    }

    /**
     * 如不通过生命周期函数而手动指定Activity
     */
    public static void onStop(String activityName) {
        InnerActivityLifecycle.getInstance().onActivityStopped(activityName);
    }

    /**
     * The flag reads true when unset here, so a value is still written false when none was stored.
     * When the flag is already false, nothing is written.
     */
    public static synchronized void refuse() {
        if (FrequentAgent.mConf != null
                && FrequentAgent.mConf.getContext() != null
                && PreUtils.getBoolean(
                        "allow_collect",
                        true)) {
            PreUtils.putBoolean(
                    "allow_collect", false);
        }
    }

    /**
     * 停止统计（用户不同意隐私协议时），与 refuse() 相同
     */
    public static void stop() {
        refuse();
    }

    public static void setReferrerInfoBeforeInit(String componentType,String componentName, String referenceComponentName) {
        OnetimeCache.setComponentType(componentType);
        OnetimeCache.setStartClass(componentName);
        OnetimeCache.setReferrer(referenceComponentName);
    }

    public static void updateAccountId(String accountId) {
        sStatController.updateAccountId(accountId);
    }

    /**
     * 用于跟随APP一生的参数，例如用户ID，诸如此类
     */
    public static void updateAppParam(String key, String value) {
        sStatController.updateAppParam(key, value);
    }

    /**
     * 用于跟随APP一生的参数，例如用户ID，诸如此类
     */
    public static void updateAppParams(Map<String,? extends Object> params){
        sStatController.updateAppParams(params);
    }

    /**
     * Unlike accept, this passes true as the first argument, along with the caller's clear flag
     * and the current allow_collect value, which reads false when unset.
     */
    public static void updateCollectMode(CollectMode mode, boolean clear) {
        sStatController.updateCollectMode(mode);
        CollectModeChangeManager.updateCollectMode(true, mode,
                clear,PreUtils.getBoolean(
                        "allow_collect", false));
    }

    /**
     * 按名称查询 abtest 配置。
     */
    public boolean queryABTestByName(String abtestName) {
        return  sStatController.queryABTestByName(abtestName);
    }

    /**
     * The single value is stored as given, through the String overload of eventParam.
     */
    public static void onSimpleEvent(String eventName, String paramName, String paramValue) {
        EventParcel eventParcel = EventParcel.newBuilder()
                .eventName(eventName)
                .eventType(EventType.GENERAL)
                .eventParam(paramName, paramValue)
                .build();
        onEvent(eventParcel);
    }

    /**
     * Map values go through Builder.eventParams, so unsupported value types are dropped from the
     * event.
     */
    public static void onSimpleEvent(String eventName, Map<String, ? extends Object> params) {
        EventParcel eventParcel = EventParcel.newBuilder()
                .eventName(eventName)
                .eventType(EventType.GENERAL)
                .eventParams(params)
                .build();
        onEvent(eventParcel);
    }

    public static void onSimpleEvent(String eventName, EventType eventType) {
        EventParcel eventParcel = EventParcel.newBuilder()
                .eventName(eventName)
                .eventType(eventType)
                .build();
        onEvent(eventParcel);
    }
}
