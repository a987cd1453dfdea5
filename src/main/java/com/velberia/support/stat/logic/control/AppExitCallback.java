package com.velberia.support.stat.logic.control;

/**
 * onSafeAppExit 延时后回调，由应用在此真正退出
 */
public interface AppExitCallback {
    void doAppExit();
}
