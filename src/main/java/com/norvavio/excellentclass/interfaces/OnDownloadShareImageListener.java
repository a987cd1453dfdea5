package com.norvavio.excellentclass.interfaces;

/**
 * Progress of a share: the image download, then the hand-over to WeChat.
 */
public interface OnDownloadShareImageListener {
    /**
     * The share request went to WeChat.
     */
    void onShareSuccess();

    /**
     * true while the share image downloads, false once it is done (or failed).
     */
    void onDownload(boolean downloading);
}
