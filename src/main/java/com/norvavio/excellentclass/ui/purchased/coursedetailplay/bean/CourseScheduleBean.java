package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.bean.BaseBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * course/schedule data: a course and its chapters.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CourseScheduleBean extends BaseBean {
    private String courseId;
    private List<ChapterList> chapterList;
}
