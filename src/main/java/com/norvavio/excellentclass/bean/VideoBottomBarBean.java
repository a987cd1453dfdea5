/*
 * Plain holder of a video flag, a text and a course type string, set by its single constructor and
 * exposed as public fields.
 */
package com.norvavio.excellentclass.bean;

public class VideoBottomBarBean {
    public boolean isVideo;
    public String text;
    public String courseType;

    public VideoBottomBarBean(boolean isVideo, String text, String courseType) {
        this.isVideo = isVideo;
        this.text = text;
        this.courseType = courseType;
    }
}
