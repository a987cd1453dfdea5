package com.norvavio.excellentclass.ui.article.bean;

import com.norvavio.excellentclass.ui.article.ArticleAdapter;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;

/**
 * Title row of the article list.
 */
public class ArticleTitle implements CourseMultipleType {

    public String title;

    @Override
    public int getItemType() {
        return ArticleAdapter.TYPE_TITLE;
    }
}
