package com.norvavio.excellentclass.course.basemvp;

import android.support.v7.widget.RecyclerView;

/**
 * Adapter type a BaseRecyclerHolder may be tied to.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder<T>> {
}
