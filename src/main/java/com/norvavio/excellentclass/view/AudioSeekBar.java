package com.norvavio.excellentclass.view;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * Progress bar of the course audio player (fragment_audio_player). Progress and max are in
 * milliseconds. The player hands in a callback that formats "current/total"; the bar reads it
 * for its content description so the position can be read out while dragging.
 */
public class AudioSeekBar extends AppCompatSeekBar {

    public interface SongTimeCallBack {
        String getSongTime();
    }

    private SongTimeCallBack songTimeCallBack;

    public AudioSeekBar(Context context) {
        super(context);
    }

    public AudioSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSongTimeCallBack(SongTimeCallBack songTimeCallBack) {
        this.songTimeCallBack = songTimeCallBack;
    }

    /**
     * Text of the current position, e.g. "01:05/12:30"; empty until the player sets the callback.
     */
    public String getSongTime() {
        return songTimeCallBack != null ? songTimeCallBack.getSongTime() : "";
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (songTimeCallBack != null) {
            setContentDescription(songTimeCallBack.getSongTime());
        }
    }
}
