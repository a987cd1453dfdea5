/*
 * Plain data holder for one course; Lombok's @Data generates getters, setters, equals, hashCode
 * and toString for its fields.
 */
package com.norvavio.excellentclass.course.bean;

import java.util.List;

import lombok.Data;

@Data
public class CategoryCourse {

    private String id;
    private String title;
    private String image;
    private String teacherImage;
    private List<String> courseTagList;
    private int buyCount;
    private double price;
    private double vipPrice;
    private double marketPrice;
    private double discountPrice;
    private double jpkVipPrice;
    private String teacherId;
    private int cornerMarkType;
    private String recommendWords;
    private long discountStartTime;
    private long discountEndTime;
    private long systemDate;
    private int isBuy;
    private double learnProgress;
    private int liveStartDate;
    /**
     * The list adapter treats a course as VIP only when this equals 1.
     */
    private int isVipCourse;
    private int type;
    private int courseType;
    private int showPriceType;
    private int redirectType;
    /**
     * camp and exclusiveCourse are public, and the list adapter reads them as fields rather than
     * through accessors.
     */
    public boolean camp;
    private int praiseCount;
    public boolean exclusiveCourse;
}
