package com.norvavio.excellentclass.ui.article;

/**
 * Actions started from rows of the article list.
 */
public interface IArticleOperationCallback {

    /**
     * The reply button of the comment with this id was tapped.
     */
    void replyComment(int commentId);
}
