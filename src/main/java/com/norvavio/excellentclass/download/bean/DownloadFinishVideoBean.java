package com.norvavio.excellentclass.download.bean;

/**
 * A downloaded chapter (download_finish table). title is the chapter title, courseLength and
 * studyCourseLength are milliseconds, studyStatus 0 not studied, 1 finished, 2 partly studied.
 */
public class DownloadFinishVideoBean {
    public String courseId;
    public String courseTitle;
    public String imageUrl;
    public String videoId;
    public String title;
    public String videoUrl;
    public String content;
    public int courseLength;
    public int mediaType;
    public int order;
    public int studyStatus;
    public long studyCourseLength;
    public long expirationDate;
    public boolean isCheck;
}
