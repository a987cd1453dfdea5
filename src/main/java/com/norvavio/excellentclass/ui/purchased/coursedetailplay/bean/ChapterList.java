/*
 * Holds one course chapter's progress, publishing, trial and download data, and carries it between
 * Android components as a Parcel. Lombok supplies accessors, equals and hashCode. The Parcel
 * constructor rebuilds an instance by reading fields in the same order writeToParcel writes them,
 * and CREATOR calls that constructor.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvavio.excellentclass.bean.BaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Because callSuper is true, equality and hash codes also include whatever BaseBean contributes,
 * not just the fields declared here.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ChapterList extends BaseBean implements Parcelable {

    public static final String DATA_KEY = "ChapterList";

    private String id;
    private String name;
    // 章节顺序
    private int number;
    // 视频观看时长
    private int learnLength;
    // 视频总时长
    private int videoLength;
    // 是否已发布
    private int isPublished;
    // 开课时间
    private long publishDate;
    private String publishDateStr;
    // 是否完成
    private int isFinished;
    // 是否已签到
    private int isSignIn;
    // 是否已完成作业
    private int isFinishedHomework;
    private int mediaType;
    private int type;
    private int canTry;
    private int liveState;
    /**
     * Public and starting at 0, so a chapter built with the no-arg constructor begins in download
     * state 0 until something sets it.
     */
    public int downloadState = 0;
    private String url;
    private String courseId;

    /**
     * Only canTry == 1 counts as a trial chapter; any other value, including 2, returns false.
     */
    public boolean isCanTry() {
        return canTry == 1;
    }

    /**
     * Only canTry == 2 marks the chapter as bought, so a value other than 1 or 2 makes both
     * isCanTry and isBought false.
     */
    public boolean isBought() {
        return canTry == 2;
    }
    // Parcelable code begin
    public static final Creator<ChapterList> CREATOR = new Creator<ChapterList>() {
        @Override
        public ChapterList createFromParcel(Parcel in) {
            return new ChapterList(in);
        }

        @Override
        public ChapterList[] newArray(int size) {
            return new ChapterList[size];
        }
    };

    public ChapterList() {

    }

    /**
     * Reads must follow writeToParcel's order exactly, with readLong for publishDate; inserting or
     * reordering a field on one side only shifts every later value.
     */
    protected ChapterList(Parcel in) {
        id = in.readString();
        name = in.readString();
        number = in.readInt();
        learnLength = in.readInt();
        videoLength = in.readInt();
        isPublished = in.readInt();
        publishDate = in.readLong();
        publishDateStr = in.readString();
        isFinished = in.readInt();
        isSignIn = in.readInt();
        isFinishedHomework = in.readInt();
        mediaType = in.readInt();
        type = in.readInt();
        canTry = in.readInt();
        liveState = in.readInt();
        downloadState = in.readInt();
        url = in.readString();
        courseId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(number);
        dest.writeInt(learnLength);
        dest.writeInt(videoLength);
        dest.writeInt(isPublished);
        dest.writeLong(publishDate);
        dest.writeString(publishDateStr);
        dest.writeInt(isFinished);
        dest.writeInt(isSignIn);
        dest.writeInt(isFinishedHomework);
        dest.writeInt(mediaType);
        dest.writeInt(type);
        dest.writeInt(canTry);
        dest.writeInt(liveState);
        dest.writeInt(downloadState);
        dest.writeString(url);
        dest.writeString(courseId);
    }

    /**
     * Returning 0 declares that no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    // Parcelable code end
}
