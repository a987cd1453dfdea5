package com.norvavio.excellentclass.course.firstpagebean;

import android.databinding.ObservableBoolean;

import lombok.Data;

/**
 * One radio row: the latest chapter of a radio course and its teacher. isPlaying drives the
 * row's play icon and text colour through ItemRadioBinding.
 */
@Data
public class RadioListBean {

    private String teacherImage;
    private String courseId;
    private String chapterId;
    private String teacherName;
    private String teacherTitle;
    private String chapterName;
    private ObservableBoolean isPlaying = new ObservableBoolean(false);
}
