package com.norvavio.excellentclass.course.bean;

import com.norvavio.excellentclass.course.firstpagebean.ColumnCourseVosBean;

import java.util.List;

import lombok.Data;

/**
 * One page of courses of a column (operation/page) or of a category (category/courses).
 */
@Data
public class MoreClassBean {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        /**
         * Empty once the pages are used up.
         */
        private List<ColumnCourseVosBean> list;
    }
}
