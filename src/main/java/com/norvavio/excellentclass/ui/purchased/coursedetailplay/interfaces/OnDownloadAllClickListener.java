package com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces;

public interface OnDownloadAllClickListener {
    /** @param running true when downloads are running, so the click pauses them all */
    void onDownloadAll(boolean running);
}
