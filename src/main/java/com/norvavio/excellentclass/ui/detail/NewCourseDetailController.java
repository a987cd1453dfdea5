/*
 * Abstract bridge between the course detail screen and its player listener; it exposes the current
 * course, chapter and playing state, plus hooks for documents, cover changes and reloading.
 */
package com.norvavio.excellentclass.ui.detail;

import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.player.PlayerActionListener;

public abstract class NewCourseDetailController extends PlayerActionListener {

    public abstract String getCourseId();

    public abstract void  showDocs(CoursePlayBean coursePlayBean);

    /**
     * 切换章节
     * @param courseId
     * @param isUserClick 是否用户点击切换的
     */
    public void switchChapter(String courseId,boolean isUserClick){

    }
    /**
     * Playing flag read by callers, paired with onPlayerStateChange, which reports changes to it.
     */
    public abstract boolean getPlaying();
    public abstract void onPlayerStateChange(boolean playing);
    public abstract void onPlayerCoverChanged(boolean isShow);
    public abstract CourseDetailData getCourseDetailData();
    public abstract ChapterList getCurrentChapter();
    public abstract void reloadCourse();

    public abstract String getCurrentChapterId();
}
