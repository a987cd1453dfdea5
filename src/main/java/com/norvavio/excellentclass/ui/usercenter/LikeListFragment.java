package com.norvavio.excellentclass.ui.usercenter;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestOptions;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.FragmentLikeListBinding;
import com.norvavio.excellentclass.databinding.LikeListItemBinding;
import com.norvavio.excellentclass.ui.article.ArticleDetailActivity;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Praises the user's articles received (contact/user/praise/list): who praised which article.
 * A tap opens the article.
 */
public class LikeListFragment extends Fragment {

    private FragmentLikeListBinding binding;
    private final List<JSONObject> likes = new ArrayList<>();
    private String userId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_like_list, container, false);
        userId = getArguments() == null ? null : getArguments().getString("userId");
        binding.tvEmpty.setText("还没有收到点赞");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new LikeAdapter());
        loadData();
        return binding.getRoot();
    }

    private void loadData() {
        Map<String, String> params = Utils.createCommonParams(getContext());
        params.put("userId", userId == null ? "" : userId);
        params.put("pageNo", "1");
        params.put("pageSize", "100");
        OkHttpUtils.get().url(Const.CONTACT_USER_PRAISE_LIST_URL).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showList();
            }

            @Override
            public void onResponse(String response) {
                likes.clear();
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject data = json.optJSONObject("data");
                    JSONArray list = data == null ? null : data.optJSONArray("list");
                    if (json.optInt("code") == 1 && list != null) {
                        for (int i = 0; i < list.length(); i++) {
                            likes.add(list.getJSONObject(i));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showList();
            }
        });
    }

    private void showList() {
        if (binding == null || !isAdded()) {
            return;
        }
        binding.tvEmpty.setVisibility(likes.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    private class LikeAdapter extends RecyclerView.Adapter<LikeHolder> {
        private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

        @NonNull
        @Override
        public LikeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LikeListItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.like_list_item, parent, false);
            return new LikeHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull LikeHolder holder, int position) {
            JSONObject like = likes.get(position);
            holder.item.tvUserName.setText(like.optString("userName"));
            holder.item.tvLikeContent.setText("赞了你的文章《" + like.optString("articleTitle") + "》");
            long time = like.optLong("praiseTime");
            holder.item.tvLikeTime.setText(time > 0 ? format.format(new Date(time)) : "");
            GlideApp.with(holder.itemView.getContext())
                    .load(like.optString("pic"))
                    .placeholder(R.drawable.icon_user_default)
                    .error(R.drawable.icon_user_default)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.item.ivAvatar);
            String articleId = like.optString("articleId");
            holder.itemView.setOnClickListener(v -> ArticleDetailActivity.jump(v.getContext(), articleId));
        }

        @Override
        public int getItemCount() {
            return likes.size();
        }
    }

    private static class LikeHolder extends RecyclerView.ViewHolder {
        final LikeListItemBinding item;

        LikeHolder(LikeListItemBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
