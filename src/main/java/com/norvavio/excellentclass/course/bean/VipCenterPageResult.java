package com.norvavio.excellentclass.course.bean;

import lombok.Data;

/**
 * One page of the VIP area (app/vip/area), assembled by VipCenterNetWorkUtils.
 */
@Data
public class VipCenterPageResult {

    private int code;
    private String msg;
    private VipCourseData data;
}
