/*
 * Plain data holder for one section entry, with Lombok generating accessors,
 * equals/hashCode/toString, a builder and no-arg and all-args constructors. It also implements
 * Parcelable so instances can be passed through Android bundles. The Parcelable members work with
 * the Parcel constructor and CREATOR, and are separate from the Lombok-generated construction
 * paths.
 */
package com.norvavio.excellentclass.ui.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class Section implements Parcelable {
    private String id;
    private String title;
    private int canTry;
    private int isBuy;
    private int mediaType;
    private int isFinished;
    private int learnLength;
    private int videoLength;
    private int liveState;
    private String url;
    private long publishDate;
    private int isPublished;
    private String publishDateStr;
    private int type;

    /**
     * Sets twelve of the fourteen fields; publishDateStr and type keep their defaults, null and 0.
     * The Lombok all-args constructor, which the builder uses, covers all fourteen.
     */
    public Section(String id, String title, int canTry, int isBuy, int mediaType, int isFinished, int learnLength, int videoLength, int liveState, String url, long publishDate, int isPublished) {
        this.id = id;
        this.title = title;
        this.canTry = canTry;
        this.isBuy = isBuy;
        this.mediaType = mediaType;
        this.isFinished = isFinished;
        this.learnLength = learnLength;
        this.videoLength = videoLength;
        this.liveState = liveState;
        this.url = url;
        this.publishDate = publishDate;
        this.isPublished = isPublished;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected Section(Parcel in) {
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the protected Parcel
     * constructor; newArray returns an array whose slots are all null.
     */
    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel source) {
            return new Section(source);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
}
