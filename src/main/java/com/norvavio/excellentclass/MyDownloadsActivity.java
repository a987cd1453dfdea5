/*
 * Shows the user's downloads in two swipeable tabs, finished first and in-progress second, along
 * with a line of storage figures. Each tab change, and the initial tab, is reported as a
 * "minedownload_click" event. The storage text is recomputed on a background thread on create, on
 * every resume and whenever a download-completed broadcast arrives. That broadcast also reloads
 * the finished tab when its fragment is resumed.
 */
package com.norvavio.excellentclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.comui.SlidingTabView;
import com.norvavio.excellentclass.download.fragment.DownloadFinishFragment;
import com.norvavio.excellentclass.download.fragment.DownloadingFragment;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.MemorySpaceUtils;

/**
 * 我的-下载页
 */

public class MyDownloadsActivity extends BaseActivity {

    private TextView tvStoreSize;
    private ViewPager fragmentViewPage;
    private DownloadAdapter mDownloadAdapter;
    private SlidingTabView tabs;
    /**
     * Set by the adapter only when the pager creates each page; until then they are null, which is
     * why the receiver checks before use.
     */
    private DownloadingFragment downloadingFragment;
    private DownloadFinishFragment downloadFinishFragment;
    /** A download that finishes while the screen is open: the finished tab and the storage text reload. */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setStoreSizeView();
            // Skips the reload when the finished fragment has not been created yet or is not
            // resumed, for example while the activity is paused but the receiver is still
            // registered.
            if (downloadFinishFragment != null && downloadFinishFragment.isResumed()) {
                downloadFinishFragment.reload();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads_activity);
        findViewById(R.id.iv_back).setOnClickListener((v) -> finish());
        tabs = findViewById(R.id.tabs);
        fragmentViewPage = findViewById(R.id.fragmentViewPage);
        mDownloadAdapter = new DownloadAdapter(getSupportFragmentManager());
        fragmentViewPage.setAdapter(mDownloadAdapter);
        tabs.setViewPager(fragmentViewPage);
        setStoreSizeView();
        tvStoreSize = findViewById(R.id.store_size);

        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                addSelectStatic(position);
            }
        });
        // The pager issues no onPageSelected call for the page it starts on, so position 0 is
        // reported here by hand.
        addSelectStatic(0);
        // Unregistered in onDestroy.
        registerReceiver(updateReceiver, new IntentFilter(Const.COURSE_DOWNLOAD_SUCCESS_UPDATE));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    /**
     * The position becomes the "isdownload" parameter as a string: "0" for the finished tab and
     * "1" for the downloading tab, following the adapter's page order.
     */
    private void addSelectStatic(int position) {
        EventParcel parcel = EventParcel
                .newBuilder()
                .eventName("minedownload_click")
                .eventType(EventType.GENERAL)
                .eventParam("isdownload", position + "").build();
        WpsApp.throwWokInDebug(getBaseContext(), parcel);
    }

    /**
     * Both storage lookups run off the main thread, and the text is set back on it through
     * runOnUiThread. The first format argument is the size of the files under Const.DOWNLOAD_PATH
     * and the second is the available external memory. A failure in either step is only logged,
     * leaving the previous text.
     */
    public void setStoreSizeView() {
        new Thread(() -> {
            try {
                final String totalSpace = MemorySpaceUtils.getAvailableExternalMemorySize(WpsApp.getApplication());
                final String freeSpace = MemorySpaceUtils.getAutoFileOrFilesSize(Const.DOWNLOAD_PATH);
                runOnUiThread(() -> {
                    try {
                        tvStoreSize.setText(getString(R.string.storage_space_message, freeSpace, totalSpace));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        setStoreSizeView();
    }

    /**
     * A fixed two-page adapter; its page order defines what a position means in addSelectStatic
     * and in the titles.
     */
    class DownloadAdapter extends FragmentPagerAdapter {
        public DownloadAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is created each time the pager asks, and its reference is stored in
            // the matching activity field so the receiver reaches the live instance. Positions
            // other than 0 and 1 would return null, but getCount of 2 means they are never
            // requested.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    downloadFinishFragment = new DownloadFinishFragment();
                    fragment = downloadFinishFragment;
                    break;
                case 1:
                    downloadingFragment = new DownloadingFragment();
                    fragment = downloadingFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = "已完成";
                    break;
                case 1:
                    title = "下载中";
                    break;
            }
            return title;
        }
    }
}
