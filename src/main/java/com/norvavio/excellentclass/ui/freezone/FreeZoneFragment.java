/*
 * Free-zone tab screen. It shows a data-bound RecyclerView fed by FreeZoneViewModel through
 * LiveData. The adapter and observer are set up in onViewCreated. The first load is triggered from
 * setUserVisibleHint once the tab is visible and the device is online, and later loads come from
 * pull-to-refresh. The observer writes alreadyLoadedData, and setUserVisibleHint reads it, so
 * loads keep being started on each visible call until the first response arrives. Flings are
 * forwarded to MainActivity to animate its bottom audio sheet.
 */
package com.norvavio.excellentclass.ui.freezone;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.BaseFragment;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.databinding.FragmentFreeZoneLayoutBinding;
import com.norvavio.excellentclass.dialog.FreeZoneGuideDialog;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;

public class FreeZoneFragment extends BaseFragment {

    private FreeZoneAdapter adapter;
    private FreeZoneViewModel viewModel;

    private FragmentFreeZoneLayoutBinding binding;
    private MainActivity mainActivity = null;
    private boolean alreadyLoadedData = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_free_zone_layout, container, false);
        setTitle("免费专区", binding.getRoot());
        // The shared title bar's back button is hidden for this tab.
        binding.getRoot().findViewById(R.id.iv_back).setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A load runs only when the tab is visible, attached and no response has been observed
        // yet. The guide dialog runs once per install: the preference defaults to true and is
        // saved as false right after the first show. hasNet drives the layout's no-network state.
        if (isVisibleToUser && isAdded() && !alreadyLoadedData) {
            boolean hasNet = NetworkUtils.isConnected(getContext());
            binding.setHasNet(hasNet);
            if (hasNet) {
                loadRemoteData();
            }
            //首次打开引导界面
            FreeZoneGuideDialog dialog = new FreeZoneGuideDialog();
            if (!dialog.isAdded()) {
                boolean showGuide = SharedPreferencesUtil.getBoolean(getContext(), "free_zone_first_guide", true);
                if (showGuide) {
                    dialog.show(getChildFragmentManager(), "guide");
                    SharedPreferencesUtil.saveBoolean(getContext(), "free_zone_first_guide", false);
                }
            }
        }
        // The display event is logged on every visible call, not only the first one.
        if (isVisibleToUser) {
            //埋点
            EventParcel event = EventParcel.newBuilder().eventName("freetab_display").eventType(EventType.GENERAL).build();
            WpsApp.throwWokInDebug(getContext(), event);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new FreeZoneAdapter(getContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        viewModel = ViewModelProviders.of(this).get(FreeZoneViewModel.class);
        // Each result marks the data as loaded, ends any pull-to-refresh and re-checks the
        // network. A null or empty list leaves the adapter's existing rows in place, so a failed
        // refresh keeps the old content.
        viewModel.getLiveData().observe(this, data -> {
            alreadyLoadedData = true;
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }
            boolean hasNet = NetworkUtils.isConnected(getContext());
            binding.setHasNet(hasNet);
            if (data != null && data.size() > 0) {
                adapter.setData(data);
            }
        });

        if (getActivity() instanceof MainActivity){
            mainActivity = (MainActivity) getActivity();
        }
        // Returning false lets the RecyclerView carry on with its normal fling scrolling after the
        // vertical velocity is passed on.
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (mainActivity != null){
                    mainActivity.showBottomAudioSheetAnim(velocityY);
                }
                return false;
            }
        });

        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadRemoteData();
        });
    }

    /**
     * Relies on viewModel, which is assigned in onViewCreated.
     */
    private void loadRemoteData() {
        viewModel.loadFreeZoneData();
    }

}
