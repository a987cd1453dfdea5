/*
 * Shows search results for one keyword in a tabbed pager. onCreate reads "keyword" from the
 * arguments and builds the page list, currently one SearchResultFragment with type 1 and the same
 * keyword. initView connects the pager and the tabs, and selecting a tab logs an event with the
 * keyword.
 */
package com.norvavio.excellentclass.ui.search.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.FragmentHistorySearchLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchFragment extends Fragment {

    /**
     * Null when no arguments were set; it is then passed on as a null keyword.
     */
    private String keyWord;
    private FragmentHistorySearchLayoutBinding binding;

    /**
     * Page titles indexed by the same position as list. It must hold at least as many entries as
     * list, or getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    private String[] tabs = {
            "精选好课"
    };

    private List<Fragment> list;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyWord = bundle.getString("keyword");
        }
        // Built once per fragment instance, before any view exists, so the adapter always has its
        // pages ready.
        list = new ArrayList<>();
        SearchResultFragment courseSearchFragment = new SearchResultFragment();
        Bundle courseBundle = new Bundle();
        // Each result page reads "type" and "keyword" from its own arguments; only type 1 is
        // created here.
        courseBundle.putInt("type", 1);
        courseBundle.putString("keyword", keyWord);
        courseSearchFragment.setArguments(courseBundle);
        list.add(courseSearchFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_search_layout, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Uses the child fragment manager so the result pages belong to this fragment and go away
        // when the activity replaces it.
        MAdapter mAdapter = new MAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(mAdapter);
        // Creates one tab per adapter page, titled through getPageTitle.
        binding.tabs.setupWithViewPager(binding.viewPager);
        binding.tabs.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index matches the page index in list, and the event is chosen by that
                // index.
                int position = tab.getPosition();
                Log.i("onTabSelected",position+"");
                if (position == 0) {
                    KsoEvent.invokeSearchResultPageEvent(KsoEnum.BtnEnum.SEARCH_BTN_COURSETAB, keyWord);
                } else if (position == 1) {
                    KsoEvent.invokeSearchResultPageEvent(KsoEnum.BtnEnum.SEARCH_BTN_KONWLEDGETAB, keyWord);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Serves pages from the prebuilt list; count and titles both follow list and tabs by position.
     */
    private class MAdapter extends FragmentStatePagerAdapter {


        public MAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance. The state adapter calls this only for pages it cannot
            // restore from saved state.
            return list.get(position);
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
