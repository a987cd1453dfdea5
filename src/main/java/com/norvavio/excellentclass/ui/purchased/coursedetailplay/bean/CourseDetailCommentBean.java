package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.bean.BaseBean;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * One comment of comment/list/v2 (Gson); replyList holds the answers to it.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CourseDetailCommentBean extends BaseBean {
    private int id;
    private String userId;
    private String userName;
    private String pic;
    private String content;
    private String time;
    private List<CourseDetailCommentBean> replyList;
    /** userId → role of the course's teachers. */
    public Map<String, String> teacherMap;
    public boolean isTop;
    public Integer replyId;
}
