/*
 * Shows three tabbed lists for one user, fans, follows and likes, in a ViewPager tied to a sliding
 * tab strip. The static startActivity entry sends a logged-out user to the login page instead, and
 * otherwise passes the user id and the starting tab as extras. The adapter builds each fragment on
 * demand and gives it the user id read from the launching intent.
 */
package com.norvavio.excellentclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.norvavio.excellentclass.comui.SlidingTabView;
import com.norvavio.excellentclass.ui.usercenter.FollowListFragment;
import com.norvavio.excellentclass.ui.usercenter.LikeListFragment;
import com.norvavio.excellentclass.util.Utils;

public class FollowActivity extends BaseActivity {

    private SlidingTabView tabs;
    private ViewPager fragmentViewPage;
    private FollowListFragment followListFragment;
    private FollowListFragment fansListFragment;
    private LikeListFragment likeListFragment;
    private MyAdapter myAdapter;

    /**
     * position is the tab index: 0 is fans, 1 is follows and 2 is likes.
     */
    public static void startActivity(Context context,String userId,int position){
        if(!Utils.isLogin()) {
            InnerActivityUtils.handleLoginPage(context);
            // Returning here means the caller gets the login page and FollowActivity is not
            // started.
            return;
        }
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("userId",userId);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tabs = findViewById(R.id.tabs);
        fragmentViewPage = findViewById(R.id.fragmentViewPage);
        // A limit of 3 covers all pages, so none is destroyed while the user swipes between tabs.
        fragmentViewPage.setOffscreenPageLimit(3);

        // 三个页签：粉丝、关注、点赞
        myAdapter = new MyAdapter(getSupportFragmentManager());
        fragmentViewPage.setAdapter(myAdapter);
        tabs.setViewPager(fragmentViewPage);

        // getInt yields 0 when the key is absent, which opens the fans tab.
        int position = getIntent().getExtras().getInt("position");
        fragmentViewPage.setCurrentItem(position);
    }

    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Must match the three branches in getPageTitle and getItem.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 1 ? "关注" : position == 0 ? "粉丝" : position == 2 ? "点赞" : "";
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
         * each field keeps the most recently created instance; any position other than 0 or 1
         * falls through to the likes list.
         */
        @Override
        public Fragment getItem(int position) {
            if(position == 1) {
                followListFragment = new FollowListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("userId",getIntent().getStringExtra("userId"));
                bundle.putInt("type",FollowListFragment.TYPE_FOLLOW);
                followListFragment.setArguments(bundle);
                return followListFragment;
            } else if(position == 0) {
                fansListFragment = new FollowListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("userId",getIntent().getStringExtra("userId"));
                // Fans and follows share FollowListFragment, and only the type argument tells them
                // apart.
                bundle.putInt("type",FollowListFragment.TYPE_FANS);
                fansListFragment.setArguments(bundle);
                return fansListFragment;
            } else {
                likeListFragment = new LikeListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("userId",getIntent().getStringExtra("userId"));
                likeListFragment.setArguments(bundle);
                return likeListFragment;
            }
        }
    }
}
