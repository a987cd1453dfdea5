package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

/**
 * What the audio service needs to know about one playable item. Times are in milliseconds.
 */
public interface AudioBasicAttribute {
    String getAlbumId();

    String getMediaId();

    String getArtistName();

    String getDisplayTitle();

    String getDisplaySubTitle();

    String getDisplayDescription();

    String getDisplayIconUri();

    String getMediaUrl();

    /** "audio_course_type" for course audio, "audio_none_type" when unknown. */
    String getAudioType();

    String getNextMediaId();

    String getPrevMediaId();

    int getCanTry();

    /** 1 video, 2 audio. */
    int getMediaType();

    long getDuration();

    long getPlayProgress();
}
