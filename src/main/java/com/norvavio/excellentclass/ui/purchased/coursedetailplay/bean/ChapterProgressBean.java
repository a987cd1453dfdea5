package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

/**
 * Locally stored progress of a chapter; playLength in milliseconds.
 */
public class ChapterProgressBean {
    public int playLength;
    public int isFinish;
    public int canTry;
}
