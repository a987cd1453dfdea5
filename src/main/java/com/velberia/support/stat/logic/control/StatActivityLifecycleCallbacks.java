package com.velberia.support.stat.logic.control;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velberia.support.stat.StatAgent;

/**
 * 自动页面统计：各 Activity 的生命周期按类名转给 StatAgent 的对应方法（与手动调用相同）
 */
public class StatActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String name = activity.getClass().getName();
        StatAgent.onCreate(name, name);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        String name = activity.getClass().getName();
        StatAgent.onStart(name, name);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        StatAgent.onResume(activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        StatAgent.onPause(activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        StatAgent.onStop(activity.getClass().getName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
