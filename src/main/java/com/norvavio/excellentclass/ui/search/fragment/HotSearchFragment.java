/*
 * Shows the search landing view: hot keywords from the activity-scoped SearchViewModel and local
 * history from DBManage, each as a tag flow layout. The hasHotData and hasSearchData binding flags
 * are set from whether each list has items. Tapping a tag calls SearchMainActivity.performSearch
 * and then logs an event. The clear button opens ClearHistoryDialog, and confirming it wipes
 * stored history and sets hasSearchData to false. Everything is rebuilt in onViewCreated, so it
 * runs again each time the activity re-adds this reused fragment.
 */
package com.norvavio.excellentclass.ui.search.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.KsoPage;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.FragmentHotSearchLayoutBinding;
import com.norvavio.excellentclass.interfaces.CommonDialogCallback;
import com.norvavio.excellentclass.ui.search.SearchMainActivity;
import com.norvavio.excellentclass.ui.search.SearchViewModel;
import com.norvavio.excellentclass.ui.search.bean.HotSearchBean;
import com.norvavio.excellentclass.ui.search.view.ClearHistoryDialog;
import com.norvavio.excellentclass.ui.search.view.HotItemTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HotSearchFragment extends Fragment {

    private FragmentHotSearchLayoutBinding binding;
    /**
     * Created again in every onViewCreated; its callbacks point at the current binding.
     */
    private ClearHistoryDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hot_search_layout, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so it reads the same LiveData the activity's loads fill, and the
        // last value arrives again when the view is recreated. The observer lives as long as this
        // fragment.
        ViewModelProviders.of(getActivity())
                .get(SearchViewModel.class)
                .getHotSearchLiveData()
                .observe(this, hotSearchBean -> {
                    // A null bean, a null list or an empty list all clear the flag, so failed and
                    // empty loads look the same.
                    if (hotSearchBean != null && hotSearchBean.list != null && !hotSearchBean.list.isEmpty()) {
                        binding.setHasHotData(true);
                        createHotItemText(hotSearchBean.list);
                    } else {
                        binding.setHasHotData(false);
                    }
                });
        dialog = new ClearHistoryDialog();
        // Both buttons close the dialog with dismissAllowingStateLoss, so they work even after the
        // state has been saved.
        dialog.setDialogCallback(new CommonDialogCallback() {
            @Override
            public void onClickCancel() {
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onClickConfirm() {
                dialog.dismissAllowingStateLoss();
                // Deletes stored history first, then hides the section through the flag.
                DBManage.getInstance().clearAllSearchHistory();
                binding.setHasSearchData(false);
            }
        });
        initView();
        loadLocalHistoryData();
    }

    private void loadLocalHistoryData() {
        // Reads history on the io scheduler and applies it on the main thread. Null or empty sets
        // the flag to false.
        Single.fromCallable(() -> {
            return DBManage.getInstance().getHistoryItemList();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list != null && list.size() > 0) {
                        binding.setHasSearchData(true);
                        createHistoryItemText(list);
                    } else {
                        binding.setHasSearchData(false);
                    }
                });
    }

    private void createHotItemText(List<HotSearchBean.HotItem> list) {
        if (list != null && list.size() > 0) {
            // The section's impression is logged only when there is at least one item.
            KsoPage.handleSearchPageShow(KsoEnum.Element.HOT_WORD);
        }
        // Each tag is a new HotItemTextView showing the keyword. Hot and history tags differ only
        // in their background drawable.
        binding.hotSearchTagFlowLayout.setAdapter(new TagAdapter<HotSearchBean.HotItem>(list) {
            @Override
            public View getView(FlowLayout parent, int position, HotSearchBean.HotItem hotItem) {
                HotItemTextView textView = new HotItemTextView(getContext());
                textView.setBackgroundResource(R.drawable.shape_corner_14_dark_gray);
                textView.setText(hotItem.keyword);
                return textView;
            }
        });
        // The position indexes the list captured here. The search runs only when the host is
        // SearchMainActivity, and returning true consumes the tap either way.
        binding.hotSearchTagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (getActivity() instanceof SearchMainActivity) {
                ((SearchMainActivity) getActivity()).performSearch(list.get(position).keyword);
                KsoEvent.invokeSearchPageEvent(KsoEnum.BtnEnum.SEARCH_BTN_HOTWORD, list.get(position).keyword);
            }
            return true;
        });
    }

    private void createHistoryItemText(List<String> list) {
        if (list != null && list.size() > 0) {
            KsoPage.handleSearchPageShow(KsoEnum.Element.HISTORY_WORD);
        }
        // Same layout as the hot tags, built from plain keyword strings.
        binding.historySearchTagFlowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                HotItemTextView textView = new HotItemTextView(getContext());
                textView.setBackgroundResource(R.drawable.shape_corner_14_gray);
                textView.setText(s);
                return textView;
            }
        });
        // Tapping a history entry runs it again through performSearch, which stores it again with
        // a new time.
        binding.historySearchTagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (getActivity() instanceof SearchMainActivity) {
                ((SearchMainActivity) getActivity()).performSearch(list.get(position));
                KsoEvent.invokeSearchPageEvent(KsoEnum.BtnEnum.SEARCH_BTN_HISTORYWORD, list.get(position));
            }
            return true;
        });
    }


    /**
     * Builds a GENERAL event named pageName, with refer as "path" and title as "position", and
     * hands it to WpsApp.throwWokInDebug.
     */
    protected void uploadPageShow(String pageName, String refer, String title, String mode) {
        EventParcel eventParcel = EventParcel.newBuilder()
                .eventName(pageName)
                .eventType(EventType.GENERAL)
                .eventParam("path", refer)
                .eventParam("position", title)
                .build();

        WpsApp.throwWokInDebug(getContext(), eventParcel);
    }

    private void initView() {
        binding.llClearHistroy.setOnClickListener((v) -> {
            // Shown in the child fragment manager under the tag "clear_history"; the delete event
            // is logged when the dialog opens, before any confirmation.
            dialog.show(getChildFragmentManager(), "clear_history");
            KsoEvent.invokeSearchPageEvent(KsoEnum.BtnEnum.SEARCH_BTN_DELHISTORYWORD, null);
        });
    }
}
