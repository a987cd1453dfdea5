package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.bean.BaseBean;

/**
 * Title row of an audio script: chapter title and teacher.
 */
public class CourseAudioContentTitleBean extends BaseBean {
    public String title;
    public String teacherName;
    public String teacherUrl;
}
