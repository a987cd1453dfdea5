package com.norvavio.excellentclass.mvpsupport;

import java.lang.ref.WeakReference;

/**
 * Holds its view weakly, so a presenter whose request outlives the screen does not keep it alive.
 * getView() returns null once the view is detached or collected, which is why callers check it.
 */
public abstract class BasePresenter<V extends BaseView> {

    private WeakReference<V> mViewRef;

    public BasePresenter(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
