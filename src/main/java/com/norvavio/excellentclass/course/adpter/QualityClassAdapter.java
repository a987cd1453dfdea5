package com.norvavio.excellentclass.course.adpter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norvavio.excellentclass.course.fragment.QualityClassFragment;

/**
 * Pager of the category page with exactly one page: a QualityClassFragment that starts on the
 * category given here (argument key "id"). The category tabs switch that page's category.
 */
public class QualityClassAdapter extends FragmentPagerAdapter {
    private String categoryId;
    public QualityClassFragment currentFragment;

    public QualityClassAdapter(FragmentManager fm, String categoryId) {
        super(fm);
        this.categoryId = categoryId;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Remembers the page on screen so the tabs can reach it.
        currentFragment = (QualityClassFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        QualityClassFragment fragment = new QualityClassFragment();
        Bundle arguments = new Bundle();
        arguments.putString("id", categoryId);
        fragment.setArguments(arguments);
        return fragment;
    }
}
