/*
 * Holds one course record as public fields and tags it as the normal-course item type for a
 * multi-type list; its only logic decides expiry from the end time and the server time.
 */
package com.norvavio.excellentclass.ui;

import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.util.Const;

public class CourseBean implements CourseMultipleType{

    public String id;
    public String resource;
    public String title;
    public String teacherTitle;
    public String description;
    public String image;
    public String category;
    public int count;
    public String url;
    public String teacherName;
    public int type;
    public float price;
    public long buyDate;
    public String discountMark;
    // 结束时间
    public long expireDate;
    // 服务器时间
    public long systemDate;
    public String currentLearnChapter;
    // 头像
    public String teacherImage;

    public int buyFrom;

    public int isComment;

    public float learnPercent;

    public boolean checkIsExpired(){
        // A buyFrom of 1 never expires, whatever the dates say.
        if (buyFrom == 1) {
            return false;
        }
        // Equal times count as expired: expireDate 500 and systemDate 500 return true.
        return expireDate <= systemDate;
    }

    @Override
    public int getItemType() {
        return Const.TYPE_NORMAL_COURSE;
    }
}
