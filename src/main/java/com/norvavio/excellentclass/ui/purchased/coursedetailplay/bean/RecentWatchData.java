package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

/**
 * The last media played, as stored in the recent_watch table.
 */
public class RecentWatchData {
    public String courseId;
    public String chapterId;
    public String teacherName;
    public String teacherImg;
    public String title;
    public String subTitle;
    public long duration;
    public int mediaType;
    public String audioType;
}
