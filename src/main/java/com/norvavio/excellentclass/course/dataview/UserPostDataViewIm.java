package com.norvavio.excellentclass.course.dataview;

import com.norvavio.excellentclass.course.basemvp.FoundationMvpView;

/**
 * View told how the interest-tag report went.
 */
public interface UserPostDataViewIm extends FoundationMvpView {

    /** 上报标签失败 */
    void postUserDataFail();

    /** 上报标签成功 */
    void postUserDataSuccess();
}
