package com.norvavio.excellentclass.ui.article.bean;

import com.norvavio.excellentclass.ui.article.ArticleAdapter;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;

import lombok.Data;

/**
 * One block of an article body (Gson): type 1 is a text paragraph, type 2 an image whose URL is
 * in content. Text blocks are rows of type 2, image blocks rows of type 3.
 */
@Data
public class ArticleContentBean implements CourseMultipleType {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;

    private int type;
    private String content;

    @Override
    public int getItemType() {
        return type == TYPE_IMAGE ? ArticleAdapter.TYPE_IMAGE : ArticleAdapter.TYPE_TEXT;
    }
}
