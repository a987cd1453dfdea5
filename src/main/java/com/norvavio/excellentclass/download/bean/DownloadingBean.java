package com.norvavio.excellentclass.download.bean;

/**
 * A row of the downloading table. status: 0 done, 2 running, 3 paused or failed, 4 waiting;
 * progress 0..100; videoLength in milliseconds.
 */
public class DownloadingBean {
    public String videoUrl;
    public String courseId;
    public String title;
    public String des;
    public String imageUrl;
    public String videoId;
    public String videoTitle;
    public String content;
    public int videoLength;
    public int mediaType;
    public int order;
    public int status;
    public int progress;
    public long expirationDate;
}
