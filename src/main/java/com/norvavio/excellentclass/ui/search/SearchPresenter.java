package com.norvavio.excellentclass.ui.search;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;

import com.norvavio.excellentclass.mvpsupport.BasePresenter;

/**
 * Uses the activity-scoped SearchViewModel, the same instance HotSearchFragment observes, so one
 * hot-keyword request feeds both the tags and the hint of the search field.
 */
public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract {

    private SearchViewModel viewModel;

    public SearchPresenter(SearchContract.View view, FragmentActivity activity) {
        super(view);
        viewModel = ViewModelProviders.of(activity).get(SearchViewModel.class);
        // The first hot keyword becomes the hint of the search field.
        viewModel.getHotSearchLiveData().observe(activity, hotSearchBean -> {
            if (getView() == null) return;
            if (hotSearchBean != null && hotSearchBean.list != null && !hotSearchBean.list.isEmpty()
                    && hotSearchBean.list.get(0) != null && hotSearchBean.list.get(0).keyword != null) {
                getView().setHintText(hotSearchBean.list.get(0).keyword);
            }
        });
    }

    @Override
    public void loadHotSearchData() {
        viewModel.hotSearchData();
    }

    @Override
    public void loadRecentSearchHistoryData() {
        // HotSearchFragment reads the history from DBManage itself; putting it in the container
        // is what shows it.
        if (getView() != null) {
            getView().switchHotSearchFragment();
        }
    }
}
