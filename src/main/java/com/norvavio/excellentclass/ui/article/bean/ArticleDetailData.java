package com.norvavio.excellentclass.ui.article.bean;

import java.util.List;

import lombok.Data;

/**
 * "data" of contact/article/detail (Gson). isPraise and isFollowed are 1 for yes, 0 for no, as
 * seen by the requesting user; createTime is in milliseconds.
 */
@Data
public class ArticleDetailData {
    private String id;
    private String title;
    private String userId;
    private String userName;
    private String userPic;
    private long createTime;
    private int isPraise;
    private int praiseCount;
    private int isFollowed;
    private int commentCount;
    private List<ArticleTopic> topicList;
    private List<ArticleContentBean> contentList;
}
