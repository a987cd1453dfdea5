package com.norvavio.excellentclass.download;

/**
 * Download events, keyed by media url and delivered on the main thread.
 */
public interface OnDownloadListener {
    void onStart(String url);

    void onPause(String url);

    void onCancel(String url);

    void onSuccess(String url, String path);

    void onFail(String url);

    /** @param progress 0..100 */
    void onProgress(String url, int progress);

    void onWait(String url);
}
