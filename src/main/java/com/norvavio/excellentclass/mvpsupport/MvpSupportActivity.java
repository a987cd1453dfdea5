package com.norvavio.excellentclass.mvpsupport;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norvavio.excellentclass.BaseActivity;

import butterknife.ButterKnife;

/**
 * Activity base of the mvpsupport screens. The content comes either from the subclass's own data
 * binding or from getLayoutId() with ButterKnife; then the presenter is made, the views are set up
 * and the remote data is requested, in that order.
 */
public abstract class MvpSupportActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needDataBinding()) {
            dataBinding();
        } else {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        mPresenter = createPresenter();
        onInitView();
        onLoadRemoteData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Hook: return true when dataBinding() sets the content view.
     */
    protected boolean needDataBinding() {
        return false;
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void dataBinding();

    protected abstract void onInitView();

    protected abstract void onLoadRemoteData();
}
