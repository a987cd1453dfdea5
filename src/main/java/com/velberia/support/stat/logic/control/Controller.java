package com.velberia.support.stat.logic.control;

import com.velberia.support.stat.CollectMode;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.StatConfig;

import java.util.Map;

/**
 * StatAgent 委托的统计控制接口
 */
public interface Controller {
    void init(StatConfig statConfig);

    void delayInit();

    void onEvent(EventParcel eventParcel);

    void recordStart(String activityName);

    void recordEnd(String activityName);

    void onAppExit();

    void customizeAppActive();

    void updateAccountId(String accountId);

    void updateAppParam(String key, String value);

    void updateAppParams(Map<String, ? extends Object> params);

    void updateCollectMode(CollectMode mode);

    boolean queryABTestByName(String abtestName);
}
