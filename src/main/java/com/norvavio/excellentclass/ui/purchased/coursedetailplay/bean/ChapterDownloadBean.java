package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * course/download data: the course and its downloadable chapters, in schedule order.
 */
@Data
public class ChapterDownloadBean implements Parcelable {
    private String courseName;
    private String description;
    private String teacherImage;
    private long expireDate;
    private int isBuy;
    private List<ChapterDownloadList> chapterDownloadList;

    public ChapterDownloadBean() {
    }

    protected ChapterDownloadBean(Parcel in) {
        courseName = in.readString();
        description = in.readString();
        teacherImage = in.readString();
        expireDate = in.readLong();
        isBuy = in.readInt();
        chapterDownloadList = in.createTypedArrayList(ChapterDownloadList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseName);
        dest.writeString(description);
        dest.writeString(teacherImage);
        dest.writeLong(expireDate);
        dest.writeInt(isBuy);
        dest.writeTypedList(chapterDownloadList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChapterDownloadBean> CREATOR = new Creator<ChapterDownloadBean>() {
        @Override
        public ChapterDownloadBean createFromParcel(Parcel in) {
            return new ChapterDownloadBean(in);
        }

        @Override
        public ChapterDownloadBean[] newArray(int size) {
            return new ChapterDownloadBean[size];
        }
    };
}
