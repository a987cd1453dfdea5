package com.norvavio.excellentclass.course.basemvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Fragment base of the course screens. The presenter is made and attached in onCreate (the
 * subclass builds its own views) and detached in onDestroy.
 */
public abstract class FoundationMvpFragment<V, P extends FoundationMvpPresenter<V>> extends Fragment {

    protected P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(createView());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public abstract P createPresenter();

    public abstract V createView();
}
