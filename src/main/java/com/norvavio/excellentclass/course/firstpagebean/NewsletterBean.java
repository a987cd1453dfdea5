package com.norvavio.excellentclass.course.firstpagebean;

import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioBasicAttribute;

import java.io.Serializable;

/**
 * One row of the free audio list (OperationFreeListActivty): type 1 a date header, 2 an audio
 * item, 3 the banner. An audio item is handed to the mini player as it is.
 */
public class NewsletterBean implements AudioBasicAttribute, Serializable {

    public int type;
    public String date;
    public String id;
    public String image;
    public String nextId;
    public String previewId;
    public String title;
    public String url;
    /**
     * Length of the audio in milliseconds.
     */
    public long duration;
    public long happenTime;
    public long learnLength;
    public int learnCount;
    public boolean isToday;

    private String albumId;
    private String audioType;

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    @Override
    public String getAlbumId() {
        return albumId;
    }

    @Override
    public String getMediaId() {
        return id;
    }

    @Override
    public String getArtistName() {
        return "";
    }

    @Override
    public String getDisplayTitle() {
        return title;
    }

    @Override
    public String getDisplaySubTitle() {
        return date;
    }

    @Override
    public String getDisplayDescription() {
        return title;
    }

    @Override
    public String getDisplayIconUri() {
        return image;
    }

    @Override
    public String getMediaUrl() {
        return url;
    }

    @Override
    public String getAudioType() {
        return audioType;
    }

    @Override
    public String getNextMediaId() {
        return nextId;
    }

    @Override
    public String getPrevMediaId() {
        return previewId;
    }

    /**
     * Free audio: the whole item can be played.
     */
    @Override
    public int getCanTry() {
        return 0;
    }

    /**
     * Always audio.
     */
    @Override
    public int getMediaType() {
        return 2;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getPlayProgress() {
        return learnLength;
    }
}
