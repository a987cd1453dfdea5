package com.norvavio.excellentclass.ui.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.ActivityCouponListLayoutBinding;
import com.norvavio.excellentclass.databinding.ItemCouponListLayoutBinding;
import com.norvavio.excellentclass.ui.detail.model.Result;
import com.norvavio.excellentclass.ui.wallet.bean.CouponBean;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * My coupons (my/coupon). Opened with jump() it only lists them; opened with jumpWithResult() a
 * tap on a usable coupon returns it to the caller (request code 4097, extras coupon_id and
 * coupon_price) and closes.
 */
public class CouponListActivity extends BaseActivity {
    private static final String EXTRA_SELECT = "select_coupon";

    private ActivityCouponListLayoutBinding binding;
    private final List<CouponBean> coupons = new ArrayList<>();
    private boolean selectMode;

    public static void jump(Context context) {
        Intent intent = new Intent(context, CouponListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void jumpWithResult(Activity activity) {
        Intent intent = new Intent(activity, CouponListActivity.class);
        intent.putExtra(EXTRA_SELECT, true);
        activity.startActivityForResult(intent, Const.COUPON_REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_list_layout);
        selectMode = getIntent().getBooleanExtra(EXTRA_SELECT, false);
        setTitle(selectMode ? "选择优惠券" : "我的优惠券");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new CouponAdapter());
        loadCoupons();
    }

    private void loadCoupons() {
        binding.loading.setVisibility(View.VISIBLE);
        OkHttpUtils.get().url(Const.COUPON_LIST_URL)
                .params(Utils.createCommonParams(this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.loading.setVisibility(View.GONE);
                Utility.showToast(mContext, "网络状态不佳，请稍后重试");
                showList();
            }

            @Override
            public void onResponse(String response) {
                binding.loading.setVisibility(View.GONE);
                try {
                    Result<List<CouponBean>> result = GsonUtils.getInstance().fromJson(response,
                            new TypeToken<Result<List<CouponBean>>>() {
                            }.getType());
                    coupons.clear();
                    if (result != null && result.getCode() == 1 && result.getData() != null) {
                        coupons.addAll(result.getData());
                    } else if (result != null && !Utils.isNull2(result.getMsg())) {
                        Utility.showToast(mContext, result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showList();
            }
        });
    }

    private void showList() {
        binding.tvEmpty.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void select(CouponBean coupon) {
        Intent data = new Intent();
        data.putExtra(Const.COUPON_ID, coupon.getId());
        data.putExtra(Const.COUPON_PRICE, coupon.getPrice());
        setResult(RESULT_OK, data);
        finish();
    }

    private class CouponAdapter extends RecyclerView.Adapter<CouponHolder> {
        @NonNull
        @Override
        public CouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemCouponListLayoutBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_coupon_list_layout, parent, false);
            return new CouponHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull CouponHolder holder, int position) {
            CouponBean coupon = coupons.get(position);
            ItemCouponListLayoutBinding item = holder.item;
            item.tvCouponPrice.setText("¥" + new DecimalFormat("0.##").format(coupon.getPrice()));
            item.tvCouponTitle.setText(coupon.getTitle());
            item.tvCouponDesc.setText(coupon.getDesc());
            item.tvCouponUseEnd.setText(Utils.isNull2(coupon.getUseEnd()) ? "" : "有效期至 " + coupon.getUseEnd());
            boolean usable = coupon.getStatus() == 0;
            item.tvCouponState.setText(usable ? (selectMode ? "使用" : "可使用") : coupon.getStatus() == 1 ? "已使用" : "已过期");
            item.tvCouponState.setEnabled(usable);
            item.getRoot().setAlpha(usable ? 1f : 0.5f);
            item.getRoot().setOnClickListener(selectMode && usable ? v -> select(coupon) : null);
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }
    }

    private static class CouponHolder extends RecyclerView.ViewHolder {
        final ItemCouponListLayoutBinding item;

        CouponHolder(ItemCouponListLayoutBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
