/*
 * Feeds a ViewPager a single VipCenterCourseFragment page, created with the given id as its "id"
 * argument. It keeps a reference to whichever fragment the pager last made primary.
 * updateCurrentData forwards a name and course id to that fragment's loadData, and does nothing
 * until the pager has set a primary item.
 */
package com.norvavio.excellentclass.course.adpter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norvavio.excellentclass.course.fragment.VipCenterCourseFragment;

public class VipCenterFragmentAdapter extends FragmentPagerAdapter {
    private String id;
    public VipCenterCourseFragment currentFragment;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds because getItem only ever creates VipCenterCourseFragment pages.
        currentFragment = ((VipCenterCourseFragment) object);
        super.setPrimaryItem(container, position, object);
    }

    public VipCenterFragmentAdapter(FragmentManager fm, String id) {
        super(fm);
        this.id = id;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getCount() {
        // There is exactly one page, so position is ignored in getItem and getPageTitle.
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        VipCenterCourseFragment fragment = new VipCenterCourseFragment();
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void updateCurrentData(String name, String courseId) {
        if (currentFragment != null) {
            currentFragment.loadData(name, courseId);
        }
    }

}
