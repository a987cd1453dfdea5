/*
 * Describes a good to be paid for as a Parcelable: its type, id, an attached PayCourseBean, a
 * course id and a page source element. DATA_KEY is a fixed public key string. The Parcel
 * constructor must read the five fields in the same order in which writeToParcel writes them.
 */
package com.norvavio.excellentclass.ui.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder()
@ToString
@EqualsAndHashCode
public class GoodData implements Parcelable {
    public static final String DATA_KEY = "goodData";

    /**
     * goodType 商品类型
     */

    private String goodType;
    private String goodId;
    private PayCourseBean payCourseBean;
    private String courseId;
    private String pageSourceElement;

    /**
     * Mirrors writeToParcel field for field; adding a field means changing both methods in the
     * same position.
     */
    protected GoodData(Parcel in) {
        goodType = in.readString();
        goodId = in.readString();
        // The PayCourseBean class loader is passed so the nested parcelable can be found and
        // rebuilt, and a null bean that was written comes back as null.
        payCourseBean = in.readParcelable(PayCourseBean.class.getClassLoader());
        courseId = in.readString();
        pageSourceElement = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodType);
        dest.writeString(goodId);
        // The incoming flags are passed on so the nested bean is written under the same context as
        // this object.
        dest.writeParcelable(payCourseBean,flags);
        dest.writeString(courseId);
        dest.writeString(pageSourceElement);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodData> CREATOR = new Creator<GoodData>() {
        @Override
        public GoodData createFromParcel(Parcel in) {
            return new GoodData(in);
        }

        @Override
        public GoodData[] newArray(int size) {
            return new GoodData[size];
        }
    };
}
