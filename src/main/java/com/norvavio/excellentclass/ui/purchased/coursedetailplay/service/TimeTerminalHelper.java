package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

import android.os.CountDownTimer;
import android.support.v4.media.session.MediaControllerCompat;

import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnTimeTikTokListener;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The audio sleep timer. Minutes start a countdown that pauses the session when it runs out; -1
 * (stop after the current audio) and -2 (off) only record the choice in AudioGlobal.
 */
public class TimeTerminalHelper {
    private static final TimeTerminalHelper INSTANCE = new TimeTerminalHelper();
    private final CopyOnWriteArraySet<OnTimeTikTokListener> listeners = new CopyOnWriteArraySet<>();
    private CountDownTimer timer;

    public static TimeTerminalHelper getInstance() {
        return INSTANCE;
    }

    public void registerTimeTikTokListener(OnTimeTikTokListener listener) {
        listeners.add(listener);
    }

    public void unregisterTimeTikTokListener(OnTimeTikTokListener listener) {
        listeners.remove(listener);
    }

    public void startTerminalTask(int time) {
        cancelTimer();
        AudioGlobal.getInstance().setAudioAlarmTime(time);
        if (time <= 0) {
            notifyFinish();
            return;
        }
        timer = new CountDownTimer(time * 60_000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                for (OnTimeTikTokListener l : listeners) {
                    l.onTikTok(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                MediaSessionConnection connection = WpsApp.getApplication().getSessionConnection();
                MediaControllerCompat controller = connection == null ? null : connection.getMediaController();
                if (controller != null) {
                    controller.getTransportControls().pause();
                }
                AudioGlobal.getInstance().setAudioAlarmTime(-2);
                notifyFinish();
            }
        }.start();
    }

    public void cancelAll() {
        cancelTimer();
        AudioGlobal.getInstance().setAudioAlarmTime(-2);
        notifyFinish();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void notifyFinish() {
        for (OnTimeTikTokListener l : listeners) {
            l.onFinish();
        }
    }
}
