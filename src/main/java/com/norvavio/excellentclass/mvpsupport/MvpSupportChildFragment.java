/*
 * Base fragment for an MVP screen whose subclass supplies the layout id, view setup, presenter
 * factory and data loading. In onCreateView the layout is inflated, ButterKnife binds the views,
 * onInitView runs and a presenter is created if there is none. onViewCreated then reads the
 * arguments into bundle and calls onLoadRemoteData. onDestroy detaches the presenter.
 */
package com.norvavio.excellentclass.mvpsupport;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class MvpSupportChildFragment<P extends BasePresenter>extends Fragment{
    public P mPresenter;
    protected View rootView;
    protected Bundle bundle;

    public MvpSupportChildFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here, after onCreateView, so bundle is still null inside onInitView
        // and createPresenter.
        bundle=getArguments();
        onLoadRemoteData();
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // A layout id of 0 means no layout, and the default Fragment view is used instead.
        if(layoutId !=0){
          rootView= inflater.inflate(layoutId,container, false);
        }else{
            rootView=super.onCreateView(inflater, container, savedInstanceState);
        }
        ButterKnife.bind(this, rootView);
        // onInitView runs before createPresenter, so on first creation mPresenter is still null
        // inside it.
        onInitView();

        // The null check means a recreated view reuses the presenter made earlier for this
        // fragment instance.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }

        return rootView;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached in onDestroy, so it lives through view recreation and ends
        // with the fragment.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract P createPresenter();


    protected abstract  int getLayoutId();


    protected abstract  void onInitView();

    protected abstract void onLoadRemoteData();

}
