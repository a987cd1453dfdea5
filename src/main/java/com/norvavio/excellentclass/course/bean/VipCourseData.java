package com.norvavio.excellentclass.course.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 会员课程数据
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class VipCourseData {

    /**
     * 分类课程列表
     */
    private List<CategoryCourse> categoryCoursePageList;
}
