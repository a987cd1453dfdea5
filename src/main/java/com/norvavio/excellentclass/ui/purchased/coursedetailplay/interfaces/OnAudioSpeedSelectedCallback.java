package com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces;

public interface OnAudioSpeedSelectedCallback {
    void onSelectedSpeed(float speed);
}
