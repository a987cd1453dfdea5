package com.norvavio.excellentclass.ui.purchased;

import com.norvavio.excellentclass.ui.CourseBean;
import com.norvavio.excellentclass.ui.HotCoursesBean;

import java.util.List;

/**
 * Response of app/my/course: {code, msg, data:{myCoursePageVo:{list:[course]}, hotCourses:[course]}}.
 */
public class PurchasedCourseBean {

    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public MyCoursePageVo myCoursePageVo;
        public List<HotCoursesBean> hotCourses;
    }

    public static class MyCoursePageVo {
        public List<CourseBean> list;
        public int total;
    }
}
