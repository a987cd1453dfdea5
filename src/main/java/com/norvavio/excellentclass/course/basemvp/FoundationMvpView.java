package com.norvavio.excellentclass.course.basemvp;

/**
 * Base view of the course screens: show the content or hide it.
 */
public interface FoundationMvpView {

    void showdata();

    void hide();
}
