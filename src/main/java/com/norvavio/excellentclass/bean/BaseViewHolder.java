package com.norvavio.excellentclass.bean;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Recycler holder that keeps the item's binding and binds one item of type D.
 */
public abstract class BaseViewHolder<B extends ViewDataBinding, D> extends RecyclerView.ViewHolder {
    protected B mBinding;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(D data);
}
