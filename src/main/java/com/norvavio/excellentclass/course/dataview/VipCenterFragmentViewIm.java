/*
 * View contract for the VIP center screen: a presenter hands it a page result to display, or tells
 * it to hide content and show or hide loading.
 */
package com.norvavio.excellentclass.course.dataview;

import com.norvavio.excellentclass.course.basemvp.FoundationMvpView;
import com.norvavio.excellentclass.course.bean.VipCenterPageResult;

public interface VipCenterFragmentViewIm extends FoundationMvpView {

    /** 显示数据 */
    void showData(VipCenterPageResult vipCenterPageResult);

    /** 隐藏数据 */
    void hideData();

    /** 显示加载中 */
    void showLoading();

    /** 隐藏加载中 */
    void hideLoading();
}
