package com.norvavio.excellentclass.course.dataview;

import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.course.basemvp.FoundationMvpView;

/**
 * View of the course home tab.
 */
public interface CourseFragmentViewIm extends FoundationMvpView {

    /** 显示数据 */
    void showData(CourseHomeBean courseHomeBean);

    /** 隐藏数据 */
    void hideData();

    /** 显示加载中 */
    void showLoading();

    /** 隐藏加载中 */
    void hideLoading();

    /** 刷新失败 */
    void refreshFail();
}
