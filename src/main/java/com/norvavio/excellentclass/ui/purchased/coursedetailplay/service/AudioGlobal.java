package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

/**
 * App-wide audio settings: the chosen speed (-1 = none chosen, played at 1) and the sleep timer
 * (-2 off, -1 stop after the current audio, otherwise minutes).
 */
public class AudioGlobal {
    private static final AudioGlobal INSTANCE = new AudioGlobal();
    private volatile float audioSpeed = -1f;
    private volatile int audioAlarmTime = -2;

    public static AudioGlobal getInstance() {
        return INSTANCE;
    }

    public float getAudioSpeed() {
        return audioSpeed;
    }

    public void setAudioSpeed(float audioSpeed) {
        this.audioSpeed = audioSpeed;
    }

    public int getAudioAlarmTime() {
        return audioAlarmTime;
    }

    public void setAudioAlarmTime(int audioAlarmTime) {
        this.audioAlarmTime = audioAlarmTime;
    }
}
