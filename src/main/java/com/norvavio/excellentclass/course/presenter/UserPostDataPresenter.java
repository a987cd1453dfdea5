package com.norvavio.excellentclass.course.presenter;

import android.content.Context;

import com.norvavio.excellentclass.course.basemvp.FoundationMvpPresenter;
import com.norvavio.excellentclass.course.dataview.UserPostDataViewIm;
import com.norvavio.excellentclass.course.model.UserPostDataModel;
import com.norvavio.excellentclass.util.Utils;

/**
 * Presenter that reports the user's interest tags and tells the view how it went.
 */
public class UserPostDataPresenter extends FoundationMvpPresenter<UserPostDataViewIm> {
    UserPostDataModel userPostDataModel = new UserPostDataModel();

    public void postUserData(Context context, String tags) {
        if (userPostDataModel == null) {
            userPostDataModel = new UserPostDataModel();
        }
        userPostDataModel.postUserData(context, tags, new UserPostDataModel.postUserDataResult() {
            @Override
            public void callBackError() {
                if (getView() != null) {
                    getView().postUserDataFail();
                }
            }

            @Override
            public void callBackSuccess() {
                // The tags are reported now, so the stored copy is no longer waiting.
                Utils.saveString("USER_TAB_POST_tab_content", "");
                if (getView() != null) {
                    getView().postUserDataSuccess();
                }
            }
        });
    }
}
