/*
 * Carries one hot-course record as public fields, with Lombok's @Data adding getters, setters,
 * equals, hashCode and toString, and tags itself with the hot-course item type so a multi-type
 * list can tell it apart from a normal course.
 */
package com.norvavio.excellentclass.ui;

import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.util.Const;

import lombok.Data;

@Data
public class HotCoursesBean implements CourseMultipleType{

    // 价格
    public float price;
    // 头像
    public String teacherImage;
    // 标题
    public String title;
    // 学习人数
    public int count;
    public String id;
    public String description;
    public int type;
    public String url;
    public String discountMark;
    public int isVipCourse;
    public int praiseCount;

    // 订阅标记
    public boolean exclusiveCourse;

    // 是否是训练营
    public boolean camp;
    // 命题类型
    public int courseType;

    public boolean fromHot;


    @Override
    public int getItemType() {
        return Const.TYPE_HOT_COURSE;
    }
}
