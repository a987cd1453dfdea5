/*
 * A Parcelable bean that holds twelve string fields, so an event can be passed between Android
 * components inside an Intent or Bundle. Lombok generates the constructors, builder, setters,
 * equals, hashCode and toString, while the hand-written getters replace Lombok's versions.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * connects the Parcel constructor to the Android framework.
 */
package com.norvavio.excellentclass.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class Event implements Parcelable {

    public static final String EVENT_PATAMS_KEY = "eventParams";

    private String courseId;
    private String name;
    private String position;
    private String from;
    private String fromValue;
    private String category;
    private String categoryValue;
    private String sourcePageElement;
    private String path;
    private String url;
    private String title;
    private String fromType;

    /**
     * Reads the strings back by position only, because a Parcel stores no field names. The order
     * must match writeToParcel exactly, or every later field gets its neighbour's value. A null
     * written by writeString is read back as null.
     */
    protected Event(Parcel in) {
        this.courseId = in.readString();
        this.name = in.readString();
        this.position = in.readString();
        this.from = in.readString();
        this.fromValue = in.readString();
        this.category = in.readString();
        this.categoryValue = in.readString();
        this.sourcePageElement = in.readString();
        this.path = in.readString();
        this.url = in.readString();
        this.title = in.readString();
        this.fromType = in.readString();
    }

    public String getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getFrom() {
        return from;
    }

    public String getFromValue() {
        return fromValue;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryValue() {
        return categoryValue;
    }

    public String getSourcePageElement() {
        return sourcePageElement;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getFromType() {
        return fromType;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds an Event on the
     * receiving side. newArray returns an array with each slot null.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because the contents hold only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the data layout. Any field that is added, removed or moved here
        // needs the same change in the Parcel constructor.
        dest.writeString(this.courseId);
        dest.writeString(this.name);
        dest.writeString(this.position);
        dest.writeString(this.from);
        dest.writeString(this.fromValue);
        dest.writeString(this.category);
        dest.writeString(this.categoryValue);
        dest.writeString(this.sourcePageElement);
        dest.writeString(this.path);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.fromType);
    }
}
