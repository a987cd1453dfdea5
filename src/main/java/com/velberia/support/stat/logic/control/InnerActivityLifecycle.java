/*
 * Lazily creates one shared forwarder that passes activity lifecycle callbacks, keyed by an
 * identifier string, to PageEventController. Whether forwarding is allowed is read once from
 * StatAgent when the instance is created, so this instance does not see later changes to that
 * setting.
 */
package com.velberia.support.stat.logic.control;

import com.velberia.support.stat.StatAgent;

/**
 * 所有 onResume onPause上报相关放置在这里
 */
public class InnerActivityLifecycle {

    public static volatile InnerActivityLifecycle sInstance;
    public volatile boolean mAllowed = false;

    public InnerActivityLifecycle() {
        mAllowed = StatAgent.isAllowCustomEventSend();
    }

    public static InnerActivityLifecycle getInstance() {
        // Double-checked locking on a volatile field makes sure only one instance is built, even
        // when several threads ask at once.
        if (sInstance == null) {
            synchronized (InnerActivityLifecycle.class) {
                if (sInstance == null) {
                    sInstance = new InnerActivityLifecycle();
                }
            }
        }
        return sInstance;
    }


    public void onActivityStarted(String activityName, String seconds) {
        if (!mAllowed) {
            return;
        }
        PageEventController.getInstance().onStart(activityName, seconds);
    }

    public void onActivityStopped(String seconds) {
        if (!mAllowed) {
            return;
        }
        // Before the page is closed out, a start that crossed into a new day triggers a fresh pair
        // of start and end events.
        AppStatusTracker.isAppStartTimeHappenAcrossDay();
        PageEventController.getInstance().onStop(seconds);
    }

    public void onActivityCreated(String activityName, String seconds) {
        if (!mAllowed) {
            return;
        }
        PageEventController.getInstance().onCreate(activityName, seconds);
    }

    public void onActivityResumed(String seconds) {
        if (!mAllowed) {
            return;
        }
        PageEventController.getInstance().onResume(seconds);
    }

    public void onActivityPaused(String seconds) {
        if (!mAllowed) {
            return;
        }
        PageEventController.getInstance().onPause(seconds);
    }

}
