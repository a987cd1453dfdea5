package com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces;

public interface OnTimeTikTokListener {
    void onTikTok(long millisUntilFinished);

    void onFinish();
}
