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
import com.norvavio.excellentclass.databinding.FollowListItemBinding;
import com.norvavio.excellentclass.databinding.FragmentFollowListBinding;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The accounts a user follows (type 1) or the user's fans (type 2), from contact/user/friend.
 * Each row has a follow / unfollow button (contact/user/follow).
 */
public class FollowListFragment extends Fragment {
    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_FANS = 2;

    private FragmentFollowListBinding binding;
    private final List<JSONObject> users = new ArrayList<>();
    private String userId;
    private int type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_follow_list, container, false);
        Bundle args = getArguments();
        userId = args == null ? null : args.getString("userId");
        type = args == null ? TYPE_FOLLOW : args.getInt("type", TYPE_FOLLOW);
        binding.tvEmpty.setText(type == TYPE_FANS ? "还没有粉丝" : "还没有关注任何人");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new UserAdapter());
        loadData();
        return binding.getRoot();
    }

    private void loadData() {
        Map<String, String> params = Utils.createCommonParams(getContext());
        params.put("userId", userId == null ? "" : userId);
        params.put("type", String.valueOf(type));
        params.put("pageNo", "1");
        params.put("pageSize", "100");
        OkHttpUtils.get().url(Const.CONTACT_USER_FRIEND_URL).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showList();
            }

            @Override
            public void onResponse(String response) {
                users.clear();
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject data = json.optJSONObject("data");
                    JSONArray list = data == null ? null : data.optJSONArray("list");
                    if (json.optInt("code") == 1 && list != null) {
                        for (int i = 0; i < list.length(); i++) {
                            users.add(list.getJSONObject(i));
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
        binding.tvEmpty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void onFollowClick(JSONObject user, int position) {
        int follow = user.optInt("isFollowed") == 1 ? 0 : 1;
        Map<String, String> params = Utils.createCommonParams(getContext());
        params.put("userId", user.optString("userId"));
        params.put("status", String.valueOf(follow));
        OkHttpUtils.post().url(Const.ARTICLE_FOLLOW_URL).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isAdded()) {
                    Utility.showToast(getContext(), "操作失败");
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code") == 1) {
                        user.put("isFollowed", follow);
                        if (binding != null) {
                            binding.recyclerView.getAdapter().notifyItemChanged(position);
                        }
                    } else if (isAdded()) {
                        Utility.showToast(getContext(), Utils.isNull2(json.optString("msg")) ? "操作失败" : json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private class UserAdapter extends RecyclerView.Adapter<UserHolder> {
        @NonNull
        @Override
        public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FollowListItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.follow_list_item, parent, false);
            return new UserHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull UserHolder holder, int position) {
            JSONObject user = users.get(position);
            holder.item.tvUserName.setText(user.optString("userName"));
            GlideApp.with(holder.itemView.getContext())
                    .load(user.optString("pic"))
                    .placeholder(R.drawable.icon_user_default)
                    .error(R.drawable.icon_user_default)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.item.ivAvatar);
            boolean followed = user.optInt("isFollowed") == 1;
            holder.item.tvFollow.setSelected(followed);
            holder.item.tvFollow.setText(followed ? "已关注" : "关注");
            // The signed-in user cannot follow themself.
            boolean self = user.optString("userId").equals(Utils.getUserId());
            holder.item.tvFollow.setVisibility(self ? View.GONE : View.VISIBLE);
            holder.item.tvFollow.setOnClickListener(v -> onFollowClick(user, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    private static class UserHolder extends RecyclerView.ViewHolder {
        final FollowListItemBinding item;

        UserHolder(FollowListItemBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
