package com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces;

public interface OnMediaBufferingListener {
    void onBufferStart();

    void onBufferEnd();
}
