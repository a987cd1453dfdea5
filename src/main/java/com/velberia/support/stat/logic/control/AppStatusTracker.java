/*
 * Tracks app sessions on the main looper and turns them into app start events, app end events and
 * delayed uploads. init must run first: it creates the four handlers, schedules a fallback start
 * event after three seconds and starts a five-second use-time tick. sessionStart and sessionEnd
 * share mActivityCount and mOnPausedTime. An end records the pause time and schedules an upload
 * thirty seconds later. A start cancels that upload and treats a gap of at least thirty seconds as
 * a new launch. Start and end events go to StatController, and their bookkeeping is persisted in
 * preferences on ExecutorPool.
 */
package com.velberia.support.stat.logic.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.StatAgent;
import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.event.EventPredefine;
import com.velberia.support.stat.logic.event.EventSender;
import com.velberia.support.stat.logic.task.ExecutorPool;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.PreUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * 数据统计模块公共事件控制类，主要负责App各个事件的控制，逻辑处理及只给各个事件发送线程分发活动调度
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AppStatusTracker {


    public Handler mAppStartEventHandler;

    public Handler mAppUseTimeRecordHandler;

    public Handler mLocalDataSendHandler;//本地数据轮询发送处理类

    // 在后台超过该时长后再打开视为新启动，同时也是进入后台后延时发送数据的时间
    public static final int ON_BACKGROUND_TIME = 30 * 1000;
    public Handler mDedayDataSendHandler;//进入后台后延时发送数据的处理类


    //检查用户使用app使用时间间隔
    public static final int CHECK_APP_USE_TIME = 5000;

    public long mOnPausedTime = 0L;
    public int mActivityCount = 0;

    private AppStatusTracker() {

    }

    public void init(Context context) {

        // Without a context no handler is created, so neither delayed task is scheduled and the
        // later null checks turn their uses into no-ops.
        if (context != null) {
            mAppStartEventHandler = new Handler(context.getMainLooper());
            mAppUseTimeRecordHandler = new Handler(context.getMainLooper());
            mLocalDataSendHandler = new Handler(context.getMainLooper());
            mDedayDataSendHandler = new Handler(context.getMainLooper());
        }
        if (mAppStartEventHandler != null) {
            //触发延时app_start事件的发送
            mAppStartEventHandler.postDelayed(mAppStartEventTask, 3000L);
        }
        if (mAppUseTimeRecordHandler != null) {
            //记录用户使用app的时间
            mAppUseTimeRecordHandler.postDelayed(mAppUseTimeRecordTask, CHECK_APP_USE_TIME);
        }
    }

    public static AppStatusTracker getInstance() {
        return InstanceHolder.sInstance;
    }

    private static final class InstanceHolder {
        public static final AppStatusTracker sInstance = new AppStatusTracker();
    }

    /**
     * 延时发送的app_start事件
     */
    public Runnable mAppStartEventTask = new Runnable() {
        @Override
        public void run() {
            // Start type 3 marks this fallback launch. checkAppNewStart removes it if a session
            // starts within the three seconds.
            appStartEvent(true, 3, false);

        }
    };

    /**
     * 用户app使用时间记录线程
     */
    public Runnable mAppUseTimeRecordTask = new Runnable() {
        @Override
        public void run() {
            ExecutorPool.execute(new Runnable() {
                @Override
                public void run() {
                    long record = PreUtils.getLong("app_use_time_record", -1L);
                    // The counter starts at -1 and becomes positive only through
                    // handleAppEndEvent. Use time therefore accrues only after the first end
                    // event, and only while an activity is in the foreground. For example, after a
                    // reset to 5, three foreground ticks give 15005 ms.
                    if (record > 0L && mActivityCount > 0) {
                        LogUtil.d("app user time add...");
                        record = record + CHECK_APP_USE_TIME;
                        PreUtils.putLong("app_use_time_record", record);
                    }
                    // The tick reschedules itself on the main handler from the pool thread, so it
                    // keeps repeating every five seconds.
                    mAppUseTimeRecordHandler.postDelayed(mAppUseTimeRecordTask, CHECK_APP_USE_TIME);
                }
            });
        }
    };

    public void sessionStart(String bindActivity) {
        mActivityCount = 1;

        if (mDedayDataSendHandler != null) {
            // Returning to the foreground cancels the upload that sessionEnd scheduled.
            mDedayDataSendHandler.removeCallbacksAndMessages(null);
        }

        try {
            checkAppNewStart(bindActivity);
        } catch (Exception ex) {
            LogUtil.e("dw sdk onResume error:{}", ex.getMessage());
        }
    }


    public void sessionEnd(String bindActivity) {
        mActivityCount = 0;
        // The pause time feeds the thirty-second gap check in the next sessionStart.
        mOnPausedTime = System.currentTimeMillis();

        if (mDedayDataSendHandler != null) {
            mDedayDataSendHandler.postDelayed(mDelayDataSendTask, ON_BACKGROUND_TIME);
        }
    }

    public Runnable mDelayDataSendTask = new Runnable() {
        @Override
        public void run() {
            EventSender.send();
        }
    };

    /***
     * app应用打开处理（区分新start或者从后台activity）
     */
    private void checkAppNewStart(String startFullActivity) {
        // On the very first start mOnPausedTime is 0, so the gap equals the current epoch time and
        // always counts as a new launch. firstSent is false in that case, and true only for a
        // return after at least thirty seconds in the background.
        long deltaTime = System.currentTimeMillis() - mOnPausedTime;
        LogUtil.d("appStart deltaTime = {}, startFullClass = {}", deltaTime, startFullActivity);
        //1.如果在后台超过30秒
        //2.或者是首次打开应用
        if (deltaTime >= ON_BACKGROUND_TIME) {

            appStartEvent(mOnPausedTime != 0L, 1, isControversialActive(startFullActivity));
            // The start event is followed by an end event that carries the use time gathered
            // before this launch; sending it also resets the counter.
            handleAppEndEvent();

            //20s后发送本地数据
            if (mLocalDataSendHandler != null) {
                mLocalDataSendHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LocalDataCollector.getInstance().sendLocalData();
                    }
                }, 20000L);
            }
        }
        //移除尚未执行的延时app_start事件
        if (mAppStartEventHandler != null) {
            // Clearing all callbacks here also drops the three-second fallback start task when the
            // session starts before it fires.
            mAppStartEventHandler.removeCallbacksAndMessages(null);
        }
    }

    public static void appStartEvent(boolean firstSent, int startType, boolean isControversialActive) {
        // Nothing is recorded or stored when custom events are disallowed.
        if (!StatAgent.isAllowCustomEventSend()) {
            return;
        }
        LogUtil.d("appStartEvent, startType is = {}", startType);

        final Map<String, Object> values = new HashMap<String, Object>();

        // The flag defaults to true, so only the first start ever reports it as set, after which
        // it is stored as false.
        boolean appStarted = PreUtils.getBoolean("stat_app_started", true);

        if (appStarted) {
            values.put("stat_app_started", false);
        }

        EventParcel app_start = EventPredefine.eventAppStart(appStarted, startType, firstSent, isControversialActive);
        StatController.getInstance().onEvent(app_start);
        // isAppStartTimeHappenAcrossDay compares against this stored timestamp.
        values.put("stat_app_last_start_time", FrequentAgent.regulateTime());

        ExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                PreUtils.batchPut(values);
                LogUtil.d("write shared prefs thread:{}", Thread.currentThread().getName());
            }
        });

    }

    /**
     * 本次与上次启动不在同一天时，生成app_start和app_end事件
     */
    public static void isAppStartTimeHappenAcrossDay() {
        //不在同一天，生成事件
        int raw = TimeZone.getDefault().getRawOffset();
        long currentMillis = FrequentAgent.regulateTime();
        // Days are counted as whole 86400000 ms periods after shifting by the zone's raw offset,
        // which leaves out daylight saving. With an offset of 8 h, 15:59 UTC and 16:01 UTC fall on
        // different days. When no start time is stored, 0 is used, which yields day index 0, so
        // events are generated.
        int currentDay = (int) ((currentMillis + raw) / 86400000L);
        long lastStartMillis = PreUtils.getLong("stat_app_last_start_time", 0L);
        int lastStartDay = (int) ((lastStartMillis + raw) / 86400000L);

        if (currentDay != lastStartDay) {
            // The cross-day pair is a regular launch (type 1), not marked as first sent, followed
            // by an end event.
            AppStatusTracker.appStartEvent(false, 1, false);

            //同时生成app_end事件
            AppStatusTracker.handleAppEndEvent();
        }

    }

    public static void handleAppEndEvent() {
        long userTime = PreUtils.getLong("app_use_time_record", -1L);
        LogUtil.d("appEndEvent userTime = {}", userTime);

        // A stored value of -1 or 0 means no use time was gathered, so no end event is sent. The
        // reset to 5 runs either way, which lets the next foreground tick start counting.
        if (userTime > 0L) {
            EventParcel app_end = EventPredefine.eventAppEnd(userTime);
            StatController.getInstance().onEvent(app_end);
        }
        ExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                PreUtils.putLong("app_use_time_record", 5L);
                LogUtil.d("write shared prefs thread:{}", Thread.currentThread().getName());
            }
        });
    }

    /**
     * 是否是有争议行为的activity
     */
    private boolean isControversialActive(String startFullActivity) {
        boolean controversialActive = false;
        try {
            if (TextUtils.isEmpty(startFullActivity) || FrequentAgent.mConf == null) {
                return false;
            }

            Set<String> controversialActiveActivitys = FrequentAgent.mConf.getControversialActiveActivities();
            if (controversialActiveActivitys == null || controversialActiveActivitys.isEmpty()) {
                return false;
            }

            // Only an exact match of the full activity name against the configured set counts. Any
            // exception is logged and yields false.
            controversialActive = controversialActiveActivitys.contains(startFullActivity);
        } catch (Throwable throwable) {
            LogUtil.e("dw sdk isControversialActive exception {}.", throwable.getMessage());
        }

        return controversialActive;
    }
}
