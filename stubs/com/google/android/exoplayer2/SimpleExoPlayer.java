/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), which is not served in that version.
 * Only the members the app calls exist.
 * The stand-in decodes nothing. prepare() opens the media and reads its duration from a WAV
 * header (unknown for other media), going BUFFERING -> READY; while READY and playWhenReady the
 * position runs on the elapsed-realtime clock at the set speed and reaches ENDED at the duration.
 * Listeners are called on the main thread.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable endTask = this::onReachedEnd;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private PlaybackParameters parameters = PlaybackParameters.DEFAULT;
    private Timeline timeline = Timeline.EMPTY;
    private MediaSource mediaSource;
    private long durationMs = C.TIME_UNSET;
    /** Position at clockBase (elapsed realtime). */
    private long basePositionMs;
    private long clockBase;
    /** Bumped on each prepare/stop so a late header read is ignored. */
    private int generation;

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    private boolean running() {
        return state == STATE_READY && playWhenReady;
    }

    @Override
    public long getCurrentPosition() {
        if (!running()) {
            return basePositionMs;
        }
        long position = basePositionMs + (long) ((SystemClock.elapsedRealtime() - clockBase) * parameters.speed);
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    /** Fixes the running position as the new base, before anything that changes the clock. */
    private void rebase() {
        basePositionMs = getCurrentPosition();
        clockBase = SystemClock.elapsedRealtime();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (running() && durationMs != C.TIME_UNSET) {
            handler.postDelayed(endTask, (long) (Math.max(0, durationMs - basePositionMs) / parameters.speed));
        }
    }

    private void onReachedEnd() {
        basePositionMs = durationMs;
        setState(STATE_ENDED);
    }

    private void setState(int newState) {
        enterState(newState);
        notifyState();
    }

    /** Takes the new state without telling the listeners (as ExoPlayer, a change is whole before it is reported). */
    private void enterState(int newState) {
        rebase();
        state = newState;
        scheduleEnd();
    }

    private void notifyState() {
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        int current = ++generation;
        mediaSource = source;
        durationMs = C.TIME_UNSET;
        if (resetPosition) {
            basePositionMs = 0;
        }
        timeline = new Timeline(source.getTag());
        enterState(STATE_BUFFERING);
        for (EventListener l : listeners) {
            l.onTimelineChanged(timeline, null, 0);
        }
        notifyState();
        new Thread(() -> {
            long duration;
            try (InputStream in = source.getDataSourceFactory().createDataSource().open(source.getUri())) {
                duration = wavDurationMs(in);
            } catch (IOException e) {
                duration = -1;
            }
            long result = duration;
            handler.post(() -> {
                if (current != generation) return;
                if (result == -1) {
                    setState(STATE_IDLE);
                    return;
                }
                durationMs = result;
                basePositionMs = durationMs == C.TIME_UNSET ? basePositionMs : Math.min(basePositionMs, durationMs);
                setState(STATE_READY);
            });
        }, "SimpleExoPlayer-load").start();
    }

    /** Duration of a canonical 44-byte-header WAV stream, C.TIME_UNSET for other media. */
    private static long wavDurationMs(InputStream in) throws IOException {
        byte[] header = new byte[44];
        int read = 0;
        int n;
        while (read < header.length && (n = in.read(header, read, header.length - read)) > 0) {
            read += n;
        }
        if (read < header.length || !"RIFF".equals(new String(header, 0, 4, "US-ASCII"))
                || !"WAVE".equals(new String(header, 8, 4, "US-ASCII"))) {
            return C.TIME_UNSET;
        }
        long byteRate = le32(header, 28);
        long dataSize = le32(header, 40);
        return byteRate > 0 ? dataSize * 1000 / byteRate : C.TIME_UNSET;
    }

    private static long le32(byte[] b, int offset) {
        return (b[offset] & 0xFFL) | (b[offset + 1] & 0xFFL) << 8 | (b[offset + 2] & 0xFFL) << 16 | (b[offset + 3] & 0xFFL) << 24;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        rebase();
        this.playWhenReady = playWhenReady;
        setState(state);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        if (mediaSource == null) return;
        basePositionMs = Math.max(0, durationMs == C.TIME_UNSET ? positionMs : Math.min(positionMs, durationMs));
        clockBase = SystemClock.elapsedRealtime();
        for (EventListener l : listeners) {
            l.onPositionDiscontinuity(1);
        }
        // a seek after the end makes the media ready again
        setState(state == STATE_ENDED ? STATE_READY : state);
    }

    @Override
    public void stop(boolean reset) {
        generation++;
        enterState(STATE_IDLE);
        if (reset) {
            mediaSource = null;
            durationMs = C.TIME_UNSET;
            basePositionMs = 0;
            timeline = Timeline.EMPTY;
            for (EventListener l : listeners) {
                l.onTimelineChanged(timeline, null, 0);
            }
        }
        notifyState();
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        rebase();
        parameters = playbackParameters == null || playbackParameters.speed <= 0 ? PlaybackParameters.DEFAULT : playbackParameters;
        scheduleEnd();
        for (EventListener l : listeners) {
            l.onPlaybackParametersChanged(parameters);
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return parameters;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public void release() {
        generation++;
        handler.removeCallbacks(endTask);
        listeners.clear();
        state = STATE_IDLE;
    }
}
