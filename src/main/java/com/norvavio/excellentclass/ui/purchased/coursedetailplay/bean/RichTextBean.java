package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.bean.BaseBean;

/**
 * Row holding a chapter's HTML script.
 */
public class RichTextBean extends BaseBean {
    public String richText;
}
