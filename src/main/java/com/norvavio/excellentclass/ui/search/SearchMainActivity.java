/*
 * Runs the search screen. A keyword can come from the keyboard's search action, from a "searchKey"
 * extra when the intent's "from" extra is "webview", or from a tag tapped in HotSearchFragment.
 * Each path swaps R.id.container to a fresh HistorySearchFragment and stores the keyword in local
 * history through DBManage. Clearing the text swaps back to the single reused HotSearchFragment.
 * The presenter loads hot words and recent history in onLoadRemoteData. A small audio player bar
 * is shown when the latest watch record is audio or when playback starts.
 */
package com.norvavio.excellentclass.ui.search;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.KsoPage;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.Strings;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.ActivitySearchMainLayoutBinding;
import com.norvavio.excellentclass.mvpsupport.MvpSupportActivity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.OnAudioPlayingStateChangedListener;
import com.norvavio.excellentclass.ui.search.fragment.HistorySearchFragment;
import com.norvavio.excellentclass.ui.search.fragment.HotSearchFragment;
import com.norvavio.excellentclass.util.Utility;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchMainActivity extends MvpSupportActivity<SearchPresenter> implements SearchContract.View {

    /**
     * Null until dataBinding inflates the layout; every view access and listener in this class
     * reads it.
     */
    private ActivitySearchMainLayoutBinding binding;
    /**
     * The fragment last placed in R.id.container. It stays null until the first switch, and the
     * text watcher checks it so it only swaps to hot search when something else is showing.
     */
    private Fragment currentFragment;
    /**
     * Created once in onInitView and reused on every return to hot search, so its views and
     * observers are rebuilt only when it is re-added.
     */
    private HotSearchFragment hotSearchFragment;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this, this);
    }

    @Override
    protected boolean needDataBinding() {
        return true;
    }

    @Override
    protected void dataBinding() {
        // setContentView is done here through DataBindingUtil, which creates the binding used
        // everywhere else.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_main_layout);
    }

    @Override
    protected void onInitView() {
        hotSearchFragment = new HotSearchFragment();
        KsoPage.handleSearchPageShow(KsoEnum.Element.SEARCH_PAGE);
        // Only IME_ACTION_SEARCH is handled. A keyword that is empty after trimming shows a toast
        // and touches neither the fragment nor the history. For example, "  java " is sent to the
        // event, the results fragment and the database as "java". Both paths return false, so the
        // editor's default action handling still runs.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                String keyword = binding.etSearch.getText().toString().trim();

                if (TextUtils.isEmpty(keyword)) {
                    Utility.showToast(getApplicationContext(), "请输入内容");
                    return false;
                }

                KsoEvent.invokeSearchPageEvent(KsoEnum.BtnEnum.SEARCH_BTN_SEARCH, keyword);

                switchHistoryFragment(keyword);
                addSearchToLocal(keyword);
            }

            return false;
        });


        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reached when the field is emptied, including through btnClear. The hot list
                // returns only if a different fragment is showing.
                if (s.length() == 0) {
                    if (currentFragment != null && currentFragment != hotSearchFragment) {
                        switchHotSearchFragment();
                    }
                }
                // Keeps the clear button visible exactly while the field has text. Checking the
                // current state first means visibility is set only when it changes.
                if (s.length() > 0) {
                    if (binding.btnClear.getVisibility() == View.GONE) {
                        binding.btnClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (binding.btnClear.getVisibility() == View.VISIBLE) {
                        binding.btnClear.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Closes the screen first, then logs the cancel event with no keyword.
        binding.tvCancel.setOnClickListener(v -> {
            SearchMainActivity.this.finish();
            KsoEvent.invokeSearchPageEvent(KsoEnum.BtnEnum.SEARCH_BTN_CANCEL, null);
        });

        // Setting "" fires onTextChanged with length 0, which hides this button and brings back
        // the hot search fragment.
        binding.btnClear.setOnClickListener(v -> binding.etSearch.setText(""));

        createMediaSession();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (null != intent) {
            String from = intent.getStringExtra("from");
            final String searchKey = intent.getStringExtra("searchKey");
            Log.i("getStringExtra",from+"______"+searchKey);
            if(Strings.isNotBlank(from) && "webview".equals(from))
            {
                if(Strings.isNotBlank(searchKey)){
                    // Runs the search 300 ms later on the main thread. The "from" extra is
                    // removed here, so later resumes with the same intent do not run it again.
                    intent.removeExtra("from");
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            performSearch(searchKey);
                        }
                    },300);

                }
            }
        }
    }

    @Override
    protected void onLoadRemoteData() {
        // Both loads start together; the order of their results is not fixed here.
        mPresenter.loadHotSearchData();
        mPresenter.loadRecentSearchHistoryData();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getContext() {
        // Returns the base context rather than the activity itself.
        return getBaseContext();
    }

    @Override
    public void switchHotSearchFragment() {
        // commitAllowingStateLoss lets the swap go ahead even after the state has been saved, for
        // example from a late text change. Such a swap can be missing after a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, hotSearchFragment).commitAllowingStateLoss();
        currentFragment = hotSearchFragment;
    }

    public void switchHistoryFragment(String keyword) {
        FragmentManager fm = getSupportFragmentManager();
        // A new instance per search, so its "keyword" argument always matches the latest query;
        // replace() drops the previous one.
        HistorySearchFragment historySearchFragment = new HistorySearchFragment();
        currentFragment = historySearchFragment;
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        historySearchFragment.setArguments(bundle);
        fm.beginTransaction().replace(R.id.container, historySearchFragment).commitAllowingStateLoss();
        InputMethodManager manager =
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Hides the keyboard so the results are visible; does nothing if it is already hidden.
        manager.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), 0);
    }

    @Override
    public void setHintText(String keyword) {
        // Shows the keyword only as a hint; it is not searched unless the user types or taps it.
        binding.etSearch.setHint(keyword);
    }

    private void addSearchToLocal(String keyword) {
        // Stamps each entry with the current time in milliseconds; how repeats are stored is left
        // to DBManage.
        DBManage.getInstance().insertHistoryItem(keyword, System.currentTimeMillis());
    }

    public void performSearch(String keyword) {
        // setText fires the text watcher, which shows the clear button and keeps the hot list from
        // returning because the text is non-empty. setSelection moves the cursor to the end, for
        // example to 4 for "java". Unlike the keyboard path, there is no trim or empty check and
        // no search event here, so callers log their own.
        binding.etSearch.setText(keyword);
        binding.etSearch.setSelection(keyword.length());
        switchHistoryFragment(keyword);
        addSearchToLocal(keyword);
    }

    private void createMediaSession() {
        // Registers the player with this activity's lifecycle, then checks the latest record so
        // the bar can appear before any playback starts.
        binding.audioPlayerSmall.registerLifeCycle(this);
        checkRecentWatchData();
        binding.audioPlayerSmall.setStateChangedListener(new OnAudioPlayingStateChangedListener() {
            @Override
            public void onMediaPlaying(String media) {
                Log.i(getClass().getSimpleName(), "snackBar visibility = " + binding.audioPlayerSmall.getVisibility());
                // Shows the bar whenever playback starts; pausing or stopping leaves it as it is.
                binding.audioPlayerSmall.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMediaPausedOrStopped(String media) {
            }
        });
    }

    public void checkRecentWatchData() {
        // Reads the database on the io scheduler and delivers the result on the main thread. Any
        // error, including a null result, which RxJava 2 rejects in fromCallable, is only logged.
        // The isDestroyed check keeps a late result from touching views after the activity has
        // gone.
        Single.fromCallable(() -> {
            return DBManage.getInstance().getRecentWatchData();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(recentWatchData -> {
            // mediaType 2 is audio; only then the small player bar is shown
            if (recentWatchData != null && recentWatchData.mediaType == 2 && !isDestroyed()) {
                binding.audioPlayerSmall.inflateAudioSnackBar(recentWatchData);
            }
        }, throwable -> Log.w("SearchMainActivity", "recent watch data not available", throwable));
    }
}
