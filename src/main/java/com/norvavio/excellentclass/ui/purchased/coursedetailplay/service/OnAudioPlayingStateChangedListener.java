package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

public interface OnAudioPlayingStateChangedListener {
    void onMediaPlaying(String mediaId);

    void onMediaPausedOrStopped(String mediaId);
}
