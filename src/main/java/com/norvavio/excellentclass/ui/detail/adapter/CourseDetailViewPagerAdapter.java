package com.norvavio.excellentclass.ui.detail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the course detail screen: intro, catalog and (when the course has it) courseware.
 * The titles feed the SlidingTabView.
 */
public class CourseDetailViewPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"简介", "目录", "课件"};
    private final List<Fragment> fragments;

    public CourseDetailViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? TITLES[position] : "";
    }
}
