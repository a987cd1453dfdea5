package com.norvavio.excellentclass.course.dataview;

import com.norvavio.excellentclass.course.basemvp.FoundationMvpView;
import com.norvavio.excellentclass.course.bean.MoreClassBean;

/**
 * View of a category's course list.
 */
public interface QualityClassificationActivityViewIm extends FoundationMvpView {

    /** 显示数据 */
    void showData(MoreClassBean moreClassBean);

    /** 隐藏数据 */
    void hideData();

    /** 显示加载中 */
    void showLoading();

    /** 隐藏加载中 */
    void hideLoading();
}
