package com.norvavio.excellentclass;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 兑换记录: the codes this user redeemed (vip/my/exchange), newest first.
 */
public class MyExchangeRecordActivity extends BaseActivity {
    private final List<JSONObject> records = new ArrayList<>();
    private RecyclerView recyclerView;
    private View emptyView;
    private View loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_exchange_record);
        setTitle("兑换记录");
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.tv_empty);
        loading = findViewById(R.id.loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecordAdapter());
        loadRecords();
    }

    private void loadRecords() {
        loading.setVisibility(View.VISIBLE);
        OkHttpUtils.get().url(Const.VIP_MY_EXCHANGE)
                .params(Utils.createCommonParams(this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loading.setVisibility(View.GONE);
                Utility.showToast(mContext, "网络状态不佳，请稍后重试");
                showRecords();
            }

            @Override
            public void onResponse(String response) {
                loading.setVisibility(View.GONE);
                records.clear();
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray list = json.optJSONArray("data");
                    if (json.optInt("code") == 1 && list != null) {
                        for (int i = 0; i < list.length(); i++) {
                            records.add(list.getJSONObject(i));
                        }
                    } else if (!Utils.isNull2(json.optString("msg"))) {
                        Utility.showToast(mContext, json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showRecords();
            }
        });
    }

    private void showRecords() {
        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_record, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            JSONObject record = records.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_exchange_name)).setText(record.optString("exchangeName"));
            ((TextView) holder.itemView.findViewById(R.id.tv_exchange_code)).setText("兑换码：" + record.optString("code"));
            long time = record.optLong("exchangeTime");
            ((TextView) holder.itemView.findViewById(R.id.tv_exchange_time)).setText(time > 0 ? format.format(new Date(time)) : "");
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }
}
