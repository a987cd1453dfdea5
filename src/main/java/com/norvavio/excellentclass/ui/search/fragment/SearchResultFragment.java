package com.norvavio.excellentclass.ui.search.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.databinding.FragmentSearchResultLayoutBinding;
import com.norvavio.excellentclass.ui.HotCoursesBean;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.ui.purchased.PurchasedCourseAdapter;
import com.norvavio.excellentclass.ui.search.SearchViewModel;
import com.norvavio.excellentclass.ui.search.bean.SearchResultData;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Result list for the keyword in the "keyword" argument and the search "type" argument. Page 1
 * shows the matching courses and free skills, or an empty-result row followed by recommended
 * courses; later pages append courses.
 */
public class SearchResultFragment extends Fragment {

    private FragmentSearchResultLayoutBinding binding;
    private SearchViewModel viewModel;
    private PurchasedCourseAdapter adapter;

    private String keyword;
    private int type = 1;
    private int pageNo = 1;
    private final int pageSize = 10;
    /**
     * Number of course hits shown so far, compared with the server total for load more.
     */
    private int loadedCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyword = bundle.getString("keyword");
            type = bundle.getInt("type", 1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PurchasedCourseAdapter(getContext(), "searchresult_course", keyword);
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setEnableLoadmore(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> loadPage(1));
        binding.refreshLayout.setOnLoadmoreListener(refreshLayout -> loadPage(pageNo + 1));

        // Scoped to this fragment, so a new search never receives the results of an earlier one.
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        viewModel.getResultDataMutableLiveData().observe(this, this::onResult);

        loadPage(1);
    }

    private void loadPage(int page) {
        pageNo = page;
        try {
            viewModel.loadSearchResult(keyword, pageNo, pageSize, type);
        } catch (Exception e) {
            e.printStackTrace();
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadmore();
        }
    }

    private void onResult(SearchResultData data) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadmore();
        if (data == null) {
            // A failed page is requested again by the next load more.
            if (pageNo > 1) pageNo--;
            Utility.showToast(WpsApp.getApplication(), "数据加载失败");
            return;
        }
        int hits = data.list == null ? 0 : data.list.size();
        if (pageNo == 1) {
            loadedCount = 0;
            List<CourseMultipleType> rows = new ArrayList<>();
            if (hits > 0) {
                for (HotCoursesBean bean : data.list) {
                    bean.fromHot = false;
                    rows.add(bean);
                }
            }
            if (data.freeSkillList != null) {
                rows.addAll(data.freeSkillList);
            }
            if (rows.isEmpty()) {
                rows.add(makeType(Const.TYPE_NO_SEARCH));
                if (data.hotCourses != null && !data.hotCourses.isEmpty()) {
                    rows.add(makeType(Const.TYPE_ITEM_TITLE));
                    for (HotCoursesBean bean : data.hotCourses) {
                        bean.fromHot = true;
                        rows.add(bean);
                    }
                }
            }
            adapter.setData(rows);
        } else if (hits > 0) {
            int start = adapter.getList().size();
            // Course hits of later pages go after the last course hit, ahead of the free skills.
            int insertAt = loadedCount;
            for (HotCoursesBean bean : data.list) {
                bean.fromHot = false;
            }
            adapter.getList().addAll(insertAt, data.list);
            adapter.notifyItemRangeInserted(insertAt, hits);
            adapter.notifyItemRangeChanged(insertAt, start + hits - insertAt);
        }
        loadedCount += hits;
        binding.refreshLayout.setEnableLoadmore(hits > 0 && loadedCount < data.total);
    }

    private CourseMultipleType makeType(final int itemType) {
        return new CourseMultipleType() {
            @Override
            public int getItemType() {
                return itemType;
            }
        };
    }
}
