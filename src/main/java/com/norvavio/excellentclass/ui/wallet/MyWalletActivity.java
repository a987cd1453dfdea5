package com.norvavio.excellentclass.ui.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.ActivityMyWalletLayoutBinding;
import com.norvavio.excellentclass.databinding.ItemTradingRecordLayoutBinding;
import com.norvavio.excellentclass.ui.detail.model.Result;
import com.norvavio.excellentclass.ui.wallet.bean.TradeRecord;
import com.norvavio.excellentclass.ui.wallet.bean.WalletDetailData;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * My wallet: the 知米 balance, the recharge products (order/coin/product) and the trade records
 * (order/coin/trade/record). A product is bought through the pay page as good type 12; the pay
 * page's "wps_buy_success" (type 12) reloads this screen.
 */
public class MyWalletActivity extends BaseActivity {

    private ActivityMyWalletLayoutBinding binding;
    private final List<WalletDetailData.CoinProduct> products = new ArrayList<>();
    private final List<TradeRecord> records = new ArrayList<>();
    private BuyReceiver buyReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_wallet_layout);
        setTitle("我的钱包");
        binding.recyclerProducts.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerProducts.setAdapter(new ProductAdapter());
        binding.recyclerRecords.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerRecords.setAdapter(new RecordAdapter());

        buyReceiver = new BuyReceiver();
        IntentFilter filter = new IntentFilter(Const.BUY_SUCCESS);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(buyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(buyReceiver, filter);
        }
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (buyReceiver != null) {
            unregisterReceiver(buyReceiver);
        }
    }

    private void loadData() {
        loadWallet();
        loadRecords();
    }

    private void loadWallet() {
        OkHttpUtils.get().url(Const.MY_WALLET_DETAIL_URL)
                .params(Utils.createCommonParams(this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utility.showToast(mContext, "网络状态不佳，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                try {
                    Result<WalletDetailData> result = GsonUtils.getInstance().fromJson(response,
                            new TypeToken<Result<WalletDetailData>>() {
                            }.getType());
                    if (result == null || result.getCode() != 1 || result.getData() == null) {
                        if (result != null && !Utils.isNull2(result.getMsg())) {
                            Utility.showToast(mContext, result.getMsg());
                        }
                        return;
                    }
                    WalletDetailData data = result.getData();
                    binding.tvBalance.setText(new DecimalFormat("0.00").format(data.getBalance()));
                    products.clear();
                    if (data.getProductList() != null) {
                        products.addAll(data.getProductList());
                    }
                    binding.recyclerProducts.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadRecords() {
        binding.loading.setVisibility(View.VISIBLE);
        Map<String, String> params = Utils.createCommonParams(this);
        params.put("pageNo", "1");
        params.put("pageSize", "50");
        OkHttpUtils.get().url(Const.TRADE_RECORD_LIST_URL)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.loading.setVisibility(View.GONE);
                showRecords();
            }

            @Override
            public void onResponse(String response) {
                binding.loading.setVisibility(View.GONE);
                try {
                    Result<List<TradeRecord>> result = GsonUtils.getInstance().fromJson(response,
                            new TypeToken<Result<List<TradeRecord>>>() {
                            }.getType());
                    records.clear();
                    if (result != null && result.getCode() == 1 && result.getData() != null) {
                        records.addAll(result.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showRecords();
            }
        });
    }

    private void showRecords() {
        binding.tvRecordsEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerRecords.getAdapter().notifyDataSetChanged();
    }

    /** Reloads after a 知米 recharge (good type 12) bought on the pay page. */
    private class BuyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Const.ZHIMI_GOOD_TYPE.equals(intent.getStringExtra("type"))) {
                loadData();
            }
        }
    }

    private class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_product_layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WalletDetailData.CoinProduct product = products.get(position);
            TextView coin = holder.itemView.findViewById(R.id.tv_product_coin);
            TextView price = holder.itemView.findViewById(R.id.tv_product_price);
            coin.setText(product.getCoin() + "知米");
            price.setText("¥" + new DecimalFormat("0.00").format(product.getPrice()));
            holder.itemView.setOnClickListener(v ->
                    Utils.startPay(MyWalletActivity.this, product.getId(), Const.ZHIMI_GOOD_TYPE, "wallet"));
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecordHolder> {
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemTradingRecordLayoutBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_trading_record_layout, parent, false);
            return new RecordHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
            TradeRecord record = records.get(position);
            holder.item.tvRecordTitle.setText(record.getTitle());
            holder.item.tvRecordTime.setText(format.format(new Date(record.getCreateTime())));
            String amount = new DecimalFormat("0.00").format(Math.abs(record.getAmount()));
            holder.item.tvRecordAmount.setText((record.getAmount() >= 0 ? "+" : "-") + amount);
            holder.item.tvRecordAmount.setTextColor(getResources().getColor(
                    record.getAmount() >= 0 ? R.color.user_accent : R.color.user_text_primary));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }

    private static class RecordHolder extends RecyclerView.ViewHolder {
        final ItemTradingRecordLayoutBinding item;

        RecordHolder(ItemTradingRecordLayoutBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
