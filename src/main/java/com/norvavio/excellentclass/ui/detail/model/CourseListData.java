/*
 * Holds a course's listing data and makes it Parcelable so Android can pass it between components.
 * That data is the id, name, last played lesson, purchase flag, share text, image, chapter list
 * and a total. The Parcel constructor and writeToParcel must handle the fields in the same order,
 * and CREATOR is what Android calls to rebuild instances. Lombok supplies the accessors, builder,
 * constructors and an equals/hashCode that includes the superclass.
 */
package com.norvavio.excellentclass.ui.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@EqualsAndHashCode(callSuper = true)
@ToString
public class CourseListData extends BaseBean implements Parcelable {

    public String courseId;
    public String courseName;
    public String lastPlayLessonId;
    public int isBuy;
    public String shareContent;
    public String image;
    public ArrayList<ChapterList> chapterList;
    /**
     * Unlike the public fields, this one is private, so other code reaches it through the Lombok
     * accessors; it is parceled last.
     */
    private int num_total;


    /**
     * Reads the fields in exactly writeToParcel's order, so reordering either side assigns values
     * to the wrong fields. Anything held by BaseBean is neither written nor read here.
     */
    protected CourseListData(Parcel in) {
        courseId = in.readString();
        courseName = in.readString();
        lastPlayLessonId = in.readString();
        isBuy = in.readInt();
        shareContent = in.readString();
        image = in.readString();
        chapterList = in.createTypedArrayList(ChapterList.CREATOR);
        num_total = in.readInt();
    }

    public static final Creator<CourseListData> CREATOR = new Creator<CourseListData>() {
        @Override
        public CourseListData createFromParcel(Parcel in) {
            return new CourseListData(in);
        }

        @Override
        public CourseListData[] newArray(int size) {
            return new CourseListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(courseName);
        dest.writeString(lastPlayLessonId);
        dest.writeInt(isBuy);
        dest.writeString(shareContent);
        dest.writeString(image);
        // This pairs with createTypedArrayList in the constructor: each ChapterList is rebuilt
        // through its CREATOR, and a null list comes back as null.
        dest.writeTypedList(chapterList);
        dest.writeInt(num_total);
    }
}
