package com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces;

public interface OnAudioTimeSelectedCallback {
    /** minutes, -1 after the current audio, -2 off */
    void onTimeSelected(int time);
}
