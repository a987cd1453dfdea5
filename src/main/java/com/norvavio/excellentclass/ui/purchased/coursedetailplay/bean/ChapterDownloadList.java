package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * One downloadable chapter; mediaLength in seconds, liveState -1 for recorded media.
 */
@Data
public class ChapterDownloadList implements Parcelable {
    private String chapterId;
    private String chapterTitle;
    private String mediaUrl;
    private String webContent;
    private int mediaLength;
    private int mediaType;
    private int number;
    private int liveState;

    public ChapterDownloadList() {
    }

    protected ChapterDownloadList(Parcel in) {
        chapterId = in.readString();
        chapterTitle = in.readString();
        mediaUrl = in.readString();
        webContent = in.readString();
        mediaLength = in.readInt();
        mediaType = in.readInt();
        number = in.readInt();
        liveState = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chapterId);
        dest.writeString(chapterTitle);
        dest.writeString(mediaUrl);
        dest.writeString(webContent);
        dest.writeInt(mediaLength);
        dest.writeInt(mediaType);
        dest.writeInt(number);
        dest.writeInt(liveState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChapterDownloadList> CREATOR = new Creator<ChapterDownloadList>() {
        @Override
        public ChapterDownloadList createFromParcel(Parcel in) {
            return new ChapterDownloadList(in);
        }

        @Override
        public ChapterDownloadList[] newArray(int size) {
            return new ChapterDownloadList[size];
        }
    };
}
