package com.norvavio.excellentclass.course.basemvp;

import java.lang.ref.WeakReference;

/**
 * Presenter of the course screens. The view is held weakly; getView() is null before attachView
 * and after detachView, and callbacks check for that.
 */
public abstract class FoundationMvpPresenter<V> {

    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }
}
