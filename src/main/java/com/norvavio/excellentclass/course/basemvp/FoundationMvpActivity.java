package com.norvavio.excellentclass.course.basemvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norvavio.excellentclass.BaseActivity;

/**
 * Activity base of the course screens: sets getLayoutResId() as content, makes the presenter,
 * attaches the view and then calls init().
 */
public abstract class FoundationMvpActivity<V, P extends FoundationMvpPresenter<V>> extends BaseActivity {

    protected P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        presenter = createPresent();
        if (presenter != null) {
            presenter.attachView(CreateView());
        }
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract int getLayoutResId();

    /**
     * Id of a fragment container in the layout, 0 when there is none.
     */
    protected abstract int getFragmentContainerId();

    public abstract P createPresent();

    public abstract V CreateView();

    public abstract void init();
}
