package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

/**
 * Looks up the playable data of one media id.
 */
public interface AudioDataSource {

    void getAudioDetailInfo(String audioType, String albumId, String mediaId,
                            OnAudioInfoListener<AudioBasicAttribute> listener);

    interface OnAudioInfoListener<T> {
        void onFailed(Throwable throwable);

        void onComplete(T t);
    }
}
