/*
 * Reports to the caller whether a comment or reply post succeeded.
 */
package com.norvavio.excellentclass.ui.article;

public interface ICommentCallback {
    void comment(boolean success);
}
