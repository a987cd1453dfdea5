/*
 * Shows one article's detail screen: the article id comes from the intent, the view model is asked
 * to load it, and LiveData observers push each result into the data binding and the adapter. User
 * actions (follow, praise, comment, reply, edit, delete) pass a login check and then call the view
 * model, whose results come back through those same observers. The reply state (isReply,
 * commentId) and keyboardOpen are set by the adapter callback and the keyboard listener, and
 * resetFlag clears them after a send, a reload, back or finish. A login-success broadcast triggers
 * a full reload, and onDestroy unregisters that receiver.
 */
package com.norvavio.excellentclass.ui.article;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.EditArticleActivity;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.comui.SoftKeyBoardListener;
import com.norvavio.excellentclass.databinding.ActivityArticleDetailLayoutBinding;
import com.norvavio.excellentclass.tanzhigroup.GroupPersonCenterActivity;
import com.norvavio.excellentclass.ui.article.bean.ArticleDetailData;
import com.norvavio.excellentclass.ui.article.bean.PraiseBean;
import com.norvavio.excellentclass.ui.article.view.ArticlePopWindow;
import com.norvavio.excellentclass.util.ControlSoftInput;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;

public class ArticleDetailActivity extends BaseActivity implements IArticleOperationCallback {
    private ArticleAdapter articleAdapter;
    /**
     * Together with commentId, isReply chooses between a reply (type 2, aimed at commentId) and a
     * top-level comment (type 1, commentId -1) in sendComment.
     */
    private boolean
            isReply = false,
            selectToComment = false;
    private int commentId = -1;
    private String articleId;
    /**
     * Gson JSON of the latest detail data, handed to the edit screen; it stays null until the
     * first detail arrives.
     */
    private String resultJson;

    /**
     * Lets the list's touch listener hide the keyboard only while it is showing.
     */
    private boolean keyboardOpen = false;

    private ArticleDetailViewModel viewModel;
    private ActivityArticleDetailLayoutBinding binding;
    private ArticleDetailData mDetailData;
    private PraiseBean mPraiseData;

    private LoginReceiver receiver;
    /**
     * Created in onCreate on the main thread, so its delayed scroll posts run on the UI thread.
     */
    private Handler handler;

    public static void jump(Context context, String articleId) {
        jump(context, articleId, false);
    }

    /**
     * When selectToComment is true, the screen scrolls to the comment position once the list has
     * loaded.
     */
    public static void jump(Context context, String articleId, boolean selectToComment) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("selectToComment", selectToComment);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_article_detail_layout);
        setTitle("详情");

        parseIntent(getIntent());
        // Without an article id nothing can load, so the screen closes before the handler, view
        // model, adapter or receiver exist.
        if (TextUtils.isEmpty(articleId)) {
            finish();
            return;
        }
        handler = new Handler();

        // The menu button starts hidden and is shown only when the loaded article belongs to the
        // current user.
        View buttonView = new ButtonBuilder(this)
                .setIcon(R.drawable.icon_operation)
                .setOnItemClickListener(view -> {
                    ArticlePopWindow window = new ArticlePopWindow(this);
                    window.showAsDropDown(view);
                    window.setItemClickListener(v -> {
                        // Login is checked when a menu item is tapped, not when the menu opens.
                        if (!Utils.isLogin()) {
                            InnerActivityUtils.handleLoginPage(ArticleDetailActivity.this);
                            return;
                        }
                        switch (v.getId()) {
                            case R.id.btn_article_modify:
                                EditArticleActivity.startActivity(getBaseContext(), articleId, resultJson);
                                break;
                            case R.id.btn_article_delete:
                                viewModel.deleteArticle(articleId);
                                break;
                        }
                    });
                }).build();
        buttonView.setVisibility(View.GONE);
        addRightTools(buttonView);

        // Loading starts before the observers attach. LiveData hands its latest value to each new
        // observer, and it delivers only once the activity is started, so articleAdapter, created
        // further down, exists by then.
        viewModel = ViewModelProviders.of(this).get(ArticleDetailViewModel.class);
        loadRemoteData();

        viewModel.getDetailDataMutableLiveData().observe(this, data -> {
            if (data == null) return;
            mDetailData = data;
            binding.setDetailData(mDetailData);

            // 提供一个结果json用于编辑页面填充数据
            Gson gson = new Gson();
            resultJson = gson.toJson(data);

            if (data.getTopicList() != null && !data.getTopicList().isEmpty()) {
                articleAdapter.setTopicList(data.getTopicList());
            }

            // The author id is compared with the logged-in user's id: the author gets the
            // edit/delete menu, anyone else gets the follow button.
            if (data.getUserId().equals(Utils.getUserId())) {
                buttonView.setVisibility(View.VISIBLE);
                binding.btnAuthorFollow.setVisibility(View.GONE);
            } else {
                buttonView.setVisibility(View.GONE);
                binding.btnAuthorFollow.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(data.getUserPic())) {
                GlideApp.with(this)
                        .load(data.getUserPic())
                        .placeholder(R.drawable.icon_user_default)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.ivAuthorHead);
            }

            // Tapping either the avatar or the title bar opens the author's profile.
            View.OnClickListener listener = (View view) -> startUserCenter(data.getUserId());

            binding.ivAuthorHead.setOnClickListener(listener);
            binding.titleLayout.setOnClickListener(listener);
        });
        viewModel.getListMutableLiveData().observe(this, list -> {
            // The loading indicator hides on every list result, even null or empty, before those
            // cases return.
            binding.loading.setVisibility(View.GONE);
            if (list == null) return;
            if (list.isEmpty()) return;
            articleAdapter.setData(list);
            if (!selectToComment) {
                return;
            }
            // The value 6 is also passed after a new comment is committed, so both paths scroll to
            // the same list position, and only when findPosition finds one.
            int position = articleAdapter.findPosition(6);
            if (position < 0) return;
            scrollToSpecificPosition(position);
        });
        viewModel.getPraiseLiveData().observe(this, data -> {
            mPraiseData = data;
            binding.setPraiseData(mPraiseData);
        });
        viewModel.getFollowLiveData().observe(this, isFollow -> {
            // A follow result that arrives before the detail is dropped; otherwise isFollowed is
            // stored as 1 or 0 and the binding is refreshed.
            if (mDetailData == null) return;
            mDetailData.setIsFollowed(isFollow ? 1 : 0);
            binding.setDetailData(mDetailData);
        });
        viewModel.getCommitCommentLiveData().observe(this, bean -> {
            articleAdapter.addNewComment(bean);
            int position = articleAdapter.findPosition(6);
            if (position < 0) return;
            scrollToSpecificPosition(position);
        });
        viewModel.getReplyCommentLiveData().observe(this, bean -> {
            articleAdapter.addReplyComment(bean);
        });
        // On success the screen closes; on failure it stays open and shows a toast.
        viewModel.getDeleteLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                Utility.showToast(getApplicationContext(), "删除成功");
                finish();
                return;
            }
            Utility.showToast(getApplicationContext(), "删除失败");
        });
        articleAdapter = new ArticleAdapter(this);
        articleAdapter.setArticleOperationCallback(this);
        // 初始化评论列表
        binding.recyclerView.setAdapter(articleAdapter);

        // Touching the list while the keyboard is up hides it and clears any pending reply and
        // typed text. Returning false leaves the touch to the list, so it still scrolls.
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardOpen) {
                    ControlSoftInput.hideSoftInput(getBaseContext(), binding.etArticleComment);
                    resetFlag();
                }
                return false;
            }
        });
        binding.btnAuthorFollow.setOnClickListener((v) -> {
            if (mDetailData == null) return;
            // Passes the current state, which onFollowAction inverts: isFollowed 1 sends 0
            // (unfollow), and 0 sends 1.
            onFollowAction(mDetailData.getIsFollowed() == 1, mDetailData.getUserId());
        });
        binding.btnArticlePraise.setOnClickListener((v) -> {
            if (!Utils.isLogin()) {
                InnerActivityUtils.handleLoginPage(this);
                return;
            }
            if (mPraiseData == null) return;
            // Sends 1 to praise when not yet praised and 0 to undo, together with the current
            // count; for example, isPraise false sends 1.
            viewModel.doPraiseAction(!mPraiseData.isPraise() ? 1 : 0,
                    articleId, mPraiseData.getPraiseCount());
        });
        binding.etArticleComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action submits; any other action returns false so the
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment();
                    return true;
                }
                return false;
            }
        });
        // Tracks keyboard visibility through show and hide callbacks, which feed keyboardOpen.
        new SoftKeyBoardListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Cleared on hide and by resetFlag.
                keyboardOpen = true;
            }

            @Override
            public void keyBoardHide(int height) {
                keyboardOpen = false;
            }
        });

        // 初始化接收登录信息广播
        receiver = new LoginReceiver();
        // Registered last in onCreate, so the early finish for a missing id leaves receiver null,
        // which onDestroy checks.
        IntentFilter filter = new IntentFilter();
        filter.addAction("wps_course_login_success");
        registerReceiver(receiver, filter);
    }

    private void scrollToSpecificPosition(int position) {
        // Waits 500 ms, then pins the item at the top with offset 0. The cast assumes the
        // RecyclerView's layout manager is a LinearLayoutManager.
        handler.postDelayed(() -> {
            int offset = 0;
            binding.recyclerView.getLayoutManager().scrollToPosition(position);
            ((LinearLayoutManager) binding.recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(position, offset);
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering stops a second unregister call.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void loadRemoteData() {
        // Clears the reply state and typed text before every load, including the reload after
        // login.
        resetFlag();
        binding.loading.setVisibility(View.VISIBLE);
        viewModel.getArticleDetail(articleId);
    }

    private void parseIntent(@NonNull Intent intent) {
        articleId = intent.getStringExtra("articleId");
        selectToComment = intent.getBooleanExtra("selectToComment", false);
    }

    private void sendComment() {
        // The text is trimmed, so whitespace-only input counts as empty and is rejected before the
        // login check.
        String content = binding.etArticleComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Utility.showToast(getApplicationContext(), "请输入内容");
            return;
        }
        if (!Utils.isLogin()) {
            Utility.showToast(getApplicationContext(), "请登录");
            InnerActivityUtils.handleLoginPage(this);
            return;
        }
        // With isReply false, resetFlag has left commentId at -1, so a top-level comment sends
        // type 1 and -1. The callback clears the input only on success, so failed text stays for a
        // retry.
        viewModel.commitComment(content, articleId, isReply ? 2 : 1, commentId,
                new ICommentCallback() {
                    @Override
                    public void comment(boolean result) {
                        if (result) {
                            ControlSoftInput.hideSoftInput(ArticleDetailActivity.this);
                            resetFlag();
                        }
                    }
                });
    }

    private void resetFlag() {
        // Clears the keyboard flag along with the reply target and the input text, so the next
        // send is a top-level comment.
        keyboardOpen = false;
        isReply = false;
        commentId = -1;
        binding.etArticleComment.setText("");
    }

    @Override
    public void replyComment(int id) {
        isReply = true;
        commentId = id;
        binding.etArticleComment.requestFocus();
        ControlSoftInput.showSoftInput(this, binding.etArticleComment);
    }

    private void onFollowAction(boolean isFollow, @NonNull String userId) {
        if (!Utils.isLogin()) {
            InnerActivityUtils.handleLoginPage(this);
            return;
        }
        // Sends the inverted state: 1 to follow when not following, 0 to unfollow.
        viewModel.doFollowAction(!isFollow ? 1 : 0, userId);
    }

    @Override
    public void onBackPressed() {
        resetFlag();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Resetting here also covers the early finish for a missing id, because binding is already
        // set by then.
        resetFlag();
        super.finish();
    }

    @Override
    protected boolean isNeedPadding() {
        return false;
    }

    private void startUserCenter(@NonNull String userId) {
        Intent userCenterIntent = new Intent(ArticleDetailActivity.this, GroupPersonCenterActivity.class);
        // Passes the author id under the key "useId".
        userCenterIntent.putExtra("useId", userId);
        startActivity(userCenterIntent);
    }

    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only on the login-success action; the fresh detail decides again whether the
            // author menu or the follow button shows for the logged-in user.
            if ("wps_course_login_success".equals(intent.getAction())) {
                loadRemoteData();
            }
        }
    }
}
