/*
 * Base fragment for an MVP screen built on BaseFragment whose subclass supplies either a
 * data-binding view or a layout id, plus view setup, presenter factory and data loading.
 * onCreateView builds the root view, calls onInitView and then creates a presenter if there is
 * none. onViewCreated stores the arguments in bundle before calling onLoadRemoteData. onDestroy
 * detaches the presenter.
 */
package com.norvavio.excellentclass.mvpsupport;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.BaseFragment;

public abstract class MvpSupportFragment<P extends BasePresenter> extends BaseFragment{
    public P mPresenter;
    protected View rootView;
    protected Bundle bundle;

    public MvpSupportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bundle is only filled here, so it is null during onInitView and createPresenter.
        bundle=getArguments();
        onLoadRemoteData();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When data binding is on, getLayoutId is never consulted and dataBinding alone supplies
        // the root view.
        if(useDataBinding()){
            rootView=dataBinding(inflater, container);
        }else{
            int layoutId = getLayoutId();
            if(layoutId !=0){
                rootView= inflater.inflate(layoutId,container, false);
            }else{
                // A layout id of 0 falls back to the base class's view.
                rootView=super.onCreateView(inflater, container, savedInstanceState);
            }
        }
        // This runs before the presenter exists on first creation, so onInitView must not use
        // mPresenter.
        onInitView();
        // The presenter is created once per fragment instance and is kept when the view is
        // rebuilt.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        return rootView;
    }
    /**
     * 默认不使用dataBinding
     */
    protected boolean useDataBinding(){
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
    /**
     * This is only called when useDataBinding returns true, but every subclass must still
     * implement it.
     */
    protected abstract View dataBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract  int getLayoutId();

    protected abstract  void onInitView();

    protected abstract void onLoadRemoteData();

    protected abstract P createPresenter();

}
