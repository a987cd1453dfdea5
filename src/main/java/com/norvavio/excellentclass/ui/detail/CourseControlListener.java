package com.norvavio.excellentclass.ui.detail;

import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;

/**
 * Host screen callbacks: refresh with new course detail data, or play another chapter or
 * definition of it.
 */
public interface CourseControlListener {

    /**
     * 更新课程详情数据
     *
     * @param data 课程详情数据
     */
    void updateCourseDetail(CourseDetailData data);

    /**
     * 切换视频
     *
     * @param chapterList 视频bean
     * @param isChangeDefinition 如果是切换视频，此参数为false；如果是切换清晰度，此参数为true
     */
    void switchChapter(ChapterList chapterList, boolean isChangeDefinition);
}
