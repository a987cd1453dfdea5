package com.norvavio.excellentclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norvavio.excellentclass.course.fragment.CourseFragment;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.ActivityMainBinding;
import com.norvavio.excellentclass.ui.purchased.PurchasedCourseFragment;
import com.norvavio.excellentclass.ui.purchased.VipCenterFragment;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.OnAudioPlayingStateChangedListener;
import com.norvavio.excellentclass.ui.usercenter.UserCenterFragment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Main shell: the four main tabs (KsoAction.MAIN_PAGE_ENUM order) in a ViewPager, a bottom bar
 * to switch them and the small audio player bar above it.
 */
public class MainActivity extends BaseActivity {

    private static final int TAB_COUNT = 4;

    private ActivityMainBinding binding;
    private TextView[] tabs;
    private SelectTabReceiver selectTabReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
                onMainTabShow(position);
            }
        });

        tabs = new TextView[]{binding.tabCourse, binding.tabVip, binding.tabPurchased, binding.tabMine};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(v -> selectMainTab(position));
        }
        updateTabs(binding.viewPager.getCurrentItem());

        // Senders: KsoAction.invokeMainPage and PaySuccessActivity. The extra key is spelt
        // "postion" on both sides.
        selectTabReceiver = new SelectTabReceiver();
        registerReceiver(selectTabReceiver, new IntentFilter("wps_select_main_tab"));

        createMediaSession();
    }

    @Override
    protected void onDestroy() {
        if (selectTabReceiver != null) {
            unregisterReceiver(selectTabReceiver);
            selectTabReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Switches to the tab at position (0 course, 1 vip center, 2 purchased, 3 user center).
     */
    public void selectMainTab(int position) {
        if (binding == null || position < 0 || position >= TAB_COUNT) {
            return;
        }
        binding.viewPager.setCurrentItem(position, false);
    }

    /**
     * Called with the fling velocity of the tab lists: any fling folds the small audio player's
     * controls, as long as the bar is shown.
     */
    public void showBottomAudioSheetAnim(int velocityY) {
        if (binding == null || binding.audioPlayerSmall.getVisibility() != View.VISIBLE) {
            return;
        }
        binding.audioPlayerSmall.startAnimation(false);
    }

    private void updateTabs(int current) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == current);
        }
    }

    private void onMainTabShow(int position) {
        if (position == KsoAction.MAIN_PAGE_ENUM.VIP_CENTER.getPosition()) {
            sendBroadcast(new Intent("wps_vip_center_page_show"));
            KsoPage.handleVipPageShow();
        } else if (position == KsoAction.MAIN_PAGE_ENUM.USER_CENTER.getPosition()) {
            KsoPage.handleUserCenterPageShow();
        }
    }

    private void createMediaSession() {
        binding.audioPlayerSmall.registerLifeCycle(this);
        checkRecentWatchData();
        binding.audioPlayerSmall.setStateChangedListener(new OnAudioPlayingStateChangedListener() {
            @Override
            public void onMediaPlaying(String mediaId) {
                binding.audioPlayerSmall.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMediaPausedOrStopped(String mediaId) {
            }
        });
    }

    /**
     * The last listened course audio is shown in the small player bar (mediaType 2 is audio).
     */
    private void checkRecentWatchData() {
        Single.fromCallable(() -> DBManage.getInstance().getRecentWatchData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recentWatchData -> {
                    if (recentWatchData != null && recentWatchData.mediaType == 2 && !isDestroyed()) {
                        binding.audioPlayerSmall.inflateAudioSnackBar(recentWatchData);
                    }
                }, Throwable::printStackTrace);
    }

    private class SelectTabReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_select_main_tab".equals(intent.getAction())) {
                selectMainTab(intent.getIntExtra("postion", 0));
            }
        }
    }

    private static class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    return new VipCenterFragment();
                case 2:
                    return new PurchasedCourseFragment();
                case 3:
                    return new UserCenterFragment();
                case 0:
                default:
                    return new CourseFragment();
            }
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }
}
