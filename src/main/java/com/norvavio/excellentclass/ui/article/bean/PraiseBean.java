package com.norvavio.excellentclass.ui.article.bean;

import lombok.Data;

/**
 * Praise state of the article shown in the bottom bar.
 */
@Data
public class PraiseBean {
    private boolean praise;
    private int praiseCount;
}
