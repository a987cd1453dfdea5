package com.norvavio.excellentclass.ui.purchased;

/**
 * Button of the empty rows of the purchased list.
 */
public interface ICourseClickListener {

    void onNoCourseClick();

    void onLoginClick();
}
