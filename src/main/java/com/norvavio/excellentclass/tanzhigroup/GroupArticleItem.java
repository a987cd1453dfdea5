package com.norvavio.excellentclass.tanzhigroup;

import lombok.Data;

/**
 * One article of contact/article/list (Gson).
 */
@Data
public class GroupArticleItem {
    private String id;
    private String title;
    private int praiseCount;
    private int commentCount;
    private long createTime;
}
