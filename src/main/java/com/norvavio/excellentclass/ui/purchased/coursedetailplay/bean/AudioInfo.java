package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioBasicAttribute;

import java.io.Serializable;

/**
 * A course audio chapter as handed to the audio service (CoursePlayBean.createAudioInfo).
 */
public class AudioInfo implements AudioBasicAttribute, Serializable {
    private String mediaId;
    private String albumId;
    private String displayTitle;
    private String displaySubTitle;
    private String description;
    private String iconUrl;
    private String nextAudioId;
    private String prevAudioId;
    private String artistName;
    private String mediaSource;
    private long duration;
    private long progress;
    private int canTry;

    @Override
    public String getAlbumId() {
        return albumId;
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public String getArtistName() {
        return artistName;
    }

    @Override
    public String getDisplayTitle() {
        return displayTitle;
    }

    @Override
    public String getDisplaySubTitle() {
        return displaySubTitle;
    }

    @Override
    public String getDisplayDescription() {
        return description;
    }

    @Override
    public String getDisplayIconUri() {
        return iconUrl;
    }

    @Override
    public String getMediaUrl() {
        return mediaSource;
    }

    @Override
    public String getAudioType() {
        return "audio_course_type";
    }

    @Override
    public String getNextMediaId() {
        return nextAudioId;
    }

    @Override
    public String getPrevMediaId() {
        return prevAudioId;
    }

    @Override
    public int getCanTry() {
        return canTry;
    }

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
        return progress;
    }

    public static class Builder {
        private final AudioInfo info = new AudioInfo();

        public Builder(String mediaId, String albumId) {
            info.mediaId = mediaId;
            info.albumId = albumId;
        }

        public Builder setDisplayTitle(String title) {
            info.displayTitle = title;
            return this;
        }

        public Builder setDisplaySubTitle(String subTitle) {
            info.displaySubTitle = subTitle;
            return this;
        }

        public Builder setDescription(String description) {
            info.description = description;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            info.iconUrl = iconUrl;
            return this;
        }

        public Builder setNextAudioId(String nextAudioId) {
            info.nextAudioId = nextAudioId;
            return this;
        }

        public Builder setPrevAudioId(String prevAudioId) {
            info.prevAudioId = prevAudioId;
            return this;
        }

        public Builder setArtistName(String artistName) {
            info.artistName = artistName;
            return this;
        }

        public Builder setMediaSource(String mediaSource) {
            info.mediaSource = mediaSource;
            return this;
        }

        public Builder setAudioDuartion(long duration) {
            info.duration = duration;
            return this;
        }

        public Builder setAudioProgress(long progress) {
            info.progress = progress;
            return this;
        }

        public Builder setAudioCanTry(int canTry) {
            info.canTry = canTry;
            return this;
        }

        public AudioInfo build() {
            return info;
        }
    }
}
