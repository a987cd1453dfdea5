package com.norvavio.excellentclass.mvpsupport;

import android.view.View;

/**
 * The same holder as course.basemvp.BaseRecyclerHolder (ButterKnife binding, index, onBind and
 * the click statistics all come from there); this name is the one the mvpsupport adapters use.
 */
public abstract class BaseRecyclerHolder<T> extends com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder<T> {

    public BaseRecyclerHolder(View view) {
        super(view);
    }
}
