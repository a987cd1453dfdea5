package com.norvavio.excellentclass.mvpsupport;

import android.content.Context;

/**
 * View side of the mvpsupport presenters.
 */
public interface BaseView {

    Context getContext();

    void showLoading();

    void hideLoading();
}
