/*
 * Holds a category and a title; Lombok generates the accessors, equals, hashCode, toString and
 * both constructors.
 */
package com.norvavio.excellentclass.course.view;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CourseTableBean {

    private String category;
    /**
     * 课程分类名称
     */
    private String title;


}
