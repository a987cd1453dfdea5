package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.bean.BaseBean;

/**
 * Placeholder row; src is the drawable shown.
 */
public class EmptyCommentBean extends BaseBean {
    public int src;
}
