package com.norvavio.excellentclass.course.firstpagebean;

import java.io.Serializable;

import lombok.Data;

/**
 * One course row of a column or category list.
 */
@Data
public class ColumnCourseVosBean implements Serializable {

    private String id;
    private String name;
    /**
     * Course description; may carry the teacher title after a newline ("des\nteacherTitle").
     */
    private String description;
    private String teacherImage;
    private String image;
    private String discountMark;
    private double price;
    private int isVipCourse;
    private int courseType;
    private int praiseCount;
    public boolean exclusiveCourse;
    private boolean camp;
}
