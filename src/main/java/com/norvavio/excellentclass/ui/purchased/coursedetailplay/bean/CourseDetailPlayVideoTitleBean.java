package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.bean.BaseBean;

/**
 * Title row of a list section ("全部视频", "精选留言").
 */
public class CourseDetailPlayVideoTitleBean extends BaseBean {
    public String title;
    public String subTitle;
    public boolean isComment;
    public boolean hasCommentButton;
    public int commentCount;
}
