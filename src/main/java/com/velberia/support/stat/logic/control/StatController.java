package com.velberia.support.stat.logic.control;

import android.app.Application;
import android.content.Context;

import com.velberia.support.stat.CollectMode;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.velberia.support.stat.StatAgent;
import com.velberia.support.stat.StatConfig;
import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.CollectModeChangeManager;
import com.velberia.support.stat.logic.event.EventSender;
import com.velberia.support.stat.logic.model.EventRecord;
import com.velberia.support.stat.logic.model.dao.EventCountDao;
import com.velberia.support.stat.logic.model.dao.EventGeneralDao;
import com.velberia.support.stat.logic.task.ExecutorPool;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.PreUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.RejectedExecutionException;

/**
 * 统计控制核心：事件入库（ExecutorPool 线程）、会话与发送调度。
 * Nothing is stored while collecting is not allowed (before accept() or after refuse()/stop()).
 */
public class StatController implements Controller {

    private static final String KEY_EVENT_INDEX = "stat_event_index";

    private volatile String mSessionId = UUID.randomUUID().toString();
    // The application whose activities are tracked; start() runs once for it
    private Context mStartedApp;

    private StatController() {
    }

    private static final class InstanceHolder {
        public static final StatController sInstance = new StatController();
    }

    public static StatController getInstance() {
        return InstanceHolder.sInstance;
    }

    @Override
    public void init(StatConfig statConfig) {
        // 恢复上次保存的收集模式
        String mode = PreUtils.getString(CollectModeChangeManager.KEY_COLLECT_MODE, null);
        if (mode != null) {
            try {
                statConfig.setCollectMode(CollectMode.valueOf(mode));
            } catch (IllegalArgumentException e) {
                LogUtil.e("unknown collect mode:{}", mode);
            }
        }
        if (StatAgent.isAllowCustomEventSend()) {
            start(statConfig.getContext());
        }
    }

    /**
     * accept() 之后调用
     */
    @Override
    public void delayInit() {
        if (FrequentAgent.mConf != null && StatAgent.isAllowCustomEventSend()) {
            start(FrequentAgent.mConf.getContext());
        }
    }

    /**
     * 启动应用状态跟踪并注册 Activity 生命周期回调（每个 Application 只做一次）
     */
    private synchronized void start(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (appContext == mStartedApp) {
            return;
        }
        mStartedApp = appContext;
        AppStatusTracker.getInstance().init(context);
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new StatActivityLifecycleCallbacks());
        }
    }

    @Override
    public void onEvent(EventParcel eventParcel) {
        if (eventParcel == null || !eventParcel.available()) {
            return;
        }
        if (!StatAgent.isAllowCustomEventSend()) {
            return;
        }
        if (eventParcel.getParams() == null) {
            eventParcel.mParams = new HashMap<String, Object>();
        }
        final EventRecord record = EventRecord.wrapToEventParcel(eventParcel);
        // 入库线程另有一份参数，调用方之后读写自己的 parcel 不受影响
        record.mOriginParams = new HashMap<String, Object>(record.mOriginParams);
        record.mEventTime = FrequentAgent.regulateTime();
        record.mSessionId = mSessionId;
        record.mEventLogicId = UUID.randomUUID().toString();
        record.mSendTimely = eventParcel.getSendTimely();
        try {
            ExecutorPool.execute(new Runnable() {
                @Override
                public void run() {
                    // 事件序号在单一线程中递增，跨进程保持增长
                    long index = PreUtils.getLong(KEY_EVENT_INDEX, 0L) + 1;
                    PreUtils.putLong(KEY_EVENT_INDEX, index);
                    record.mOriginParams.put("_event_index", String.valueOf(index));
                    boolean saved;
                    if (record.mEventType == EventType.COUNT) {
                        record.mEventCount = 1;
                        saved = EventCountDao.getInstance().insert(record);
                    } else {
                        saved = EventGeneralDao.getInstance().insert(record);
                    }
                    LogUtil.d("save event {} result:{}", record.mEventName, saved);
                    if (record.mSendTimely) {
                        EventSender.send();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            LogUtil.e("event {} dropped, task queue is full:{}", record.mEventName, e.getMessage());
        }
    }

    /**
     * 在后台超过 ON_BACKGROUND_TIME 后回到前台时开始新会话
     */
    @Override
    public void recordStart(String activityName) {
        long pausedTime = AppStatusTracker.getInstance().mOnPausedTime;
        if (pausedTime != 0L
                && System.currentTimeMillis() - pausedTime >= AppStatusTracker.ON_BACKGROUND_TIME) {
            mSessionId = UUID.randomUUID().toString();
        }
        AppStatusTracker.getInstance().sessionStart(activityName);
    }

    @Override
    public void recordEnd(String activityName) {
        AppStatusTracker.getInstance().sessionEnd(activityName);
    }

    @Override
    public void onAppExit() {
        EventSender.send();
    }

    /**
     * 由应用自行指定的一次激活（启动方式 2）
     */
    @Override
    public void customizeAppActive() {
        AppStatusTracker.appStartEvent(AppStatusTracker.getInstance().mOnPausedTime != 0L, 2, false);
    }

    @Override
    public void updateAccountId(String accountId) {
        if (FrequentAgent.mConf != null) {
            FrequentAgent.mConf.setAccountId(accountId);
        }
    }

    @Override
    public void updateAppParam(String key, String value) {
        if (FrequentAgent.mConf != null) {
            FrequentAgent.mConf.setAppParam(key, value);
        }
    }

    @Override
    public void updateAppParams(Map<String, ? extends Object> params) {
        if (FrequentAgent.mConf != null) {
            FrequentAgent.mConf.setAppParams(params);
        }
    }

    @Override
    public void updateCollectMode(CollectMode mode) {
        if (FrequentAgent.mConf != null && mode != null) {
            FrequentAgent.mConf.setCollectMode(mode);
        }
    }

    /**
     * 没有 abtest 配置
     */
    @Override
    public boolean queryABTestByName(String abtestName) {
        return false;
    }
}
