package com.norvavio.excellentclass.ui.article.bean;

import lombok.Data;

/**
 * A topic the article belongs to (Gson).
 */
@Data
public class ArticleTopic {
    private String id;
    private String name;
}
