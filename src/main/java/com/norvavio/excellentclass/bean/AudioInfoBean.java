/*
 * Carries one audio item's album id, artist, description, titles, media id, the int cantry and a
 * buy string, and lets it be passed between Android components as a Parcelable. Lombok generates
 * the setters, equals/hashCode, toString, a builder and both the no-arg and all-args constructors,
 * while the getters are written by hand. Packing goes through writeToParcel and unpacking through
 * the Parcel constructor, which must handle the eight fields in the same order.
 */
package com.norvavio.excellentclass.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AudioInfoBean implements Parcelable {
    public static final String DATA_KEY = "AudioInfoBeanDATA";

    private String albumId;

    private String artistName;

    private int cantry;

    private String description;

    private String displayTitle;

    private String mediaId;

    private String subTitle;

    private String buy;

    public String getAlbumId() {
        return albumId;
    }

    public String getArtistName() {
        return artistName;
    }

    public int getCantry() {
        return cantry;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getBuy() {
        return buy;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two strings, the int, then five
     * strings. Reordering either side would shift values into the wrong fields.
     */
    protected AudioInfoBean(Parcel in) {
        albumId = in.readString();
        artistName = in.readString();
        cantry = in.readInt();
        description = in.readString();
        displayTitle = in.readString();
        mediaId = in.readString();
        subTitle = in.readString();
        buy = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(albumId);
        dest.writeString(artistName);
        dest.writeInt(cantry);
        dest.writeString(description);
        dest.writeString(displayTitle);
        dest.writeString(mediaId);
        dest.writeString(subTitle);
        dest.writeString(buy);
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    /**
     * Android rebuilds instances by looking up this static field; createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Creator<AudioInfoBean> CREATOR = new Creator<AudioInfoBean>() {
        @Override
        public AudioInfoBean createFromParcel(Parcel in) {
            return new AudioInfoBean(in);
        }

        @Override
        public AudioInfoBean[] newArray(int size) {
            return new AudioInfoBean[size];
        }
    };
}
