package com.norvavio.excellentclass.ui.search;

import com.norvavio.excellentclass.mvpsupport.BaseView;

/**
 * Contract between SearchMainActivity and SearchPresenter.
 */
public interface SearchContract {

    /**
     * Requests the hot keywords; HotSearchFragment shows them from the shared SearchViewModel.
     */
    void loadHotSearchData();

    /**
     * Shows the start view (hot keywords and local history).
     */
    void loadRecentSearchHistoryData();

    interface View extends BaseView {

        void switchHotSearchFragment();

        void setHintText(String keyword);
    }
}
