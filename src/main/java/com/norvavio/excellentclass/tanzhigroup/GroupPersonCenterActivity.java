package com.norvavio.excellentclass.tanzhigroup;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.GroupItemPersonCenterLayoutBinding;
import com.norvavio.excellentclass.databinding.TanZhiGroupPersonCenterLayoutBinding;
import com.norvavio.excellentclass.ui.article.ArticleDetailActivity;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * A community member's page (extra "useId"): name, avatar, follow and fan counts, a follow
 * button for other members, and the member's articles, each opening the article page. Reloads
 * on every resume, so returning from an article shows its current state.
 */
public class GroupPersonCenterActivity extends BaseActivity {

    private TanZhiGroupPersonCenterLayoutBinding binding;
    private String userId;
    private GroupUserCenterBean userData;
    private final List<GroupArticleItem> articles = new ArrayList<>();
    private ArticleListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tan_zhi_group_person_center_layout);
        setTitle(getString(R.string.group_person_center_title));
        userId = getIntent().getStringExtra("useId");
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        adapter = new ArticleListAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.btnFollow.setOnClickListener(v -> onFollowClick());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(userId)) {
            loadUserCenter();
            loadArticles();
        }
    }

    private void loadUserCenter() {
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplicationContext()));
        params.put("userId", userId);
        OkHttpUtils.get().url(Const.CONTACT_USER_CENTER_URL)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Utility.showToast(getApplicationContext(), "数据加载失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject data = new JSONObject(response).optJSONObject("data");
                            if (data == null || isFinishing()) return;
                            userData = new Gson().fromJson(data.toString(), GroupUserCenterBean.class);
                            showUser();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showUser() {
        binding.setData(userData);
        // A member does not follow himself.
        boolean self = userId.equals(Utils.getUserId());
        binding.btnFollow.setVisibility(self ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(userData.getPic())) {
            GlideApp.with(this)
                    .load(userData.getPic())
                    .placeholder(R.drawable.icon_user_default)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.ivUserHead);
        }
    }

    private void loadArticles() {
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplicationContext()));
        params.put("userId", userId);
        params.put("pageNo", "1");
        params.put("pageSize", "100");
        OkHttpUtils.get().url(Const.CONTACT_ARTICLE_LIST_URL)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject data = new JSONObject(response).optJSONObject("data");
                            if (isFinishing()) return;
                            JSONArray list = data == null ? null : data.optJSONArray("list");
                            articles.clear();
                            if (list != null) {
                                List<GroupArticleItem> items = new Gson().fromJson(list.toString(),
                                        new TypeToken<List<GroupArticleItem>>() {
                                        }.getType());
                                if (items != null) articles.addAll(items);
                            }
                            adapter.notifyDataSetChanged();
                            binding.tvEmpty.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onFollowClick() {
        if (userData == null) return;
        if (!Utils.isLogin()) {
            InnerActivityUtils.handleLoginPage(this);
            return;
        }
        final int follow = userData.getIsFollowed() == 1 ? 0 : 1;
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplicationContext()));
        params.put("userId", userId);
        params.put("status", String.valueOf(follow));
        OkHttpUtils.post().url(Const.ARTICLE_FOLLOW_URL)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Utility.showToast(getApplicationContext(), "操作失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("code") == 1) {
                                userData.setIsFollowed(follow);
                                userData.setFansCount(Math.max(0, userData.getFansCount() + (follow == 1 ? 1 : -1)));
                                if (!isFinishing()) binding.setData(userData);
                            } else {
                                Utility.showToast(getApplicationContext(), "操作失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private class ArticleListAdapter extends RecyclerView.Adapter<ArticleHolder> {

        @NonNull
        @Override
        public ArticleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            GroupItemPersonCenterLayoutBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.group_item_person_center_layout, parent, false);
            return new ArticleHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull ArticleHolder holder, int position) {
            GroupArticleItem item = articles.get(position);
            holder.binding.setData(item);
            holder.binding.executePendingBindings();
            holder.itemView.setOnClickListener(v ->
                    ArticleDetailActivity.jump(GroupPersonCenterActivity.this, item.getId()));
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }
    }

    private static class ArticleHolder extends RecyclerView.ViewHolder {
        final GroupItemPersonCenterLayoutBinding binding;

        ArticleHolder(GroupItemPersonCenterLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
