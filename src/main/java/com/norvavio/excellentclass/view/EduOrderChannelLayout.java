/*
 * Shows a list of payment channels in a RecyclerView, lets the user tap one, and reports the
 * choice to an OnChannelChange listener when the commit button is pressed. The host calls init to
 * hand over the channels, the preselected channel, the listener, the course price and the wallet
 * balance. onAttachedToWindow then builds the adapter from those fields, so init has to run before
 * the view is attached. A tap only moves the adapter's own currentItem and rebinds the rows. For
 * wallet rows (payType 3), the balance compared with finalMoney decides whether the radio or a
 * recharge link is shown.
 */
package com.norvavio.excellentclass.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.wallet.MyWalletActivity;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.Utils;

import java.util.List;

public class EduOrderChannelLayout extends FrameLayout {

    private List<PayChannel> data;
    private OnChannelChange channelChange;
    private ChannelAdapter adapter;
    /**
     * Filled by ButterKnife in onFinishInflate, which runs only when this view is inflated from
     * XML, so the layout must contain recycler_channel.
     */
    @BindView(R.id.recycler_channel)
    RecyclerView recyclerCoupon;
    //当前支付方式
    private PayChannel currentItem;
    //课程签约价
    private String finalMoney;
    //用户余额
    private String balance;

    public EduOrderChannelLayout(Context context) {
        super(context);
    }

    public EduOrderChannelLayout(Context context,
                                 @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EduOrderChannelLayout(Context context,
                                 @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EduOrderChannelLayout(Context context,
                                  AttributeSet attrs,
                                  int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds recyclerCoupon and the btn_commit click. This has to happen before
        // onAttachedToWindow, which uses recyclerCoupon.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach creates a fresh adapter from the fields set by init, so an init call made
        // after attaching is not shown until the view is attached again.
        initData();
    }

    private void initData() {
        initView();
    }

    /**
     * Only stores references; the caller's list object itself becomes the adapter's data when the
     * view is next attached.
     */
    public void init(List<PayChannel> data,
                     PayChannel currentItem,
                     OnChannelChange channelChange, String finalMoney, String balance) {
        this.data = data;
        this.channelChange = channelChange;
        this.currentItem = currentItem;
        this.finalMoney = finalMoney;
        this.balance = balance;
    }

    private void initView() {
        recyclerCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChannelAdapter(getContext(), data, currentItem);
        recyclerCoupon.setAdapter(adapter);
    }

    @OnClick(R.id.btn_commit)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_commit) {
            if (this.adapter != null) {
                // currentChannel is the last tapped row, or the preselected item if nothing was
                // tapped; a null result skips the listener.
                PayChannel current = adapter.currentChannel();
                if (current != null) {
                    channelChange.onChange(current);
                }
            }
        }
    }

    public interface OnChannelChange {
        void onChange(PayChannel couponInfo);
    }

    /**
     * Inner (non-static) class, so it reads balance and finalMoney from the enclosing layout. It
     * keeps its own currentItem, which starts as the preselected channel.
     */
    public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<PayChannel> channelsBeans;
        private PayChannel currentItem;
        private Context context;

        public ChannelAdapter(Context context, List<PayChannel> channelsBeans, PayChannel currentItem) {
            this.context = context;
            this.channelsBeans = channelsBeans;
            this.currentItem = currentItem;
        }


        public PayChannel currentChannel() {
            return currentItem;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.layout_order_channel_cell, parent, false);
            return new ChannelViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                     final int position) {
            final ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
            final PayChannel channel = channelsBeans.get(position);
            Log.i("currentItem", GsonUtils.getInstance().toJson(currentItem));
            // Selection is matched by id, not object identity, so the preselected item passed to
            // init may be a different object with the same id. currentItem is dereferenced here on
            // every bind.
            if (channel.getId().equals(currentItem.getId())) {
                channelViewHolder.radioChecker.setChecked(true);
            } else {
                channelViewHolder.radioChecker.setChecked(false);
            }
            // Tapping the third row reads tag 2, makes channelsBeans.get(2) current, and
            // notifyDataSetChanged rebinds every row so only rows with that id stay checked.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    currentItem = channelsBeans.get(tag);
                    notifyDataSetChanged();
                }
            };
            // Tags are set again on every bind because a recycled holder still carries the
            // position of the row it showed before.
            channelViewHolder.radioChecker.setTag(position);
            channelViewHolder.layoutContent.setTag(position);
            channelViewHolder.radioChecker.setOnClickListener(clickListener);
            channelViewHolder.layoutContent.setOnClickListener(clickListener);

            channelViewHolder.ivIcon.setImageResource(channel.getIcon());
            // Next, wallet rows (payType 3) parse Utils.sub(balance, finalMoney, 2) as a double,
            // and a result of zero or more is treated as enough balance.
            channelViewHolder.tvChannel.setText(channel.getName());
            //若是钱包支付
            if (channel.getPayType() == 3) {
                // 若余额大于或等于支付金额时可点击支付
                if (Double.parseDouble(Utils.sub(balance,finalMoney,2))>=0) {
                    // The balance is wrapped in grey font markup and rendered through
                    // Html.fromHtml.
                    String re = "<font color='#999999'>（余额："+balance+"）</font>";
                    channelViewHolder.zhimiTips.setText(Html.fromHtml(re));
                    channelViewHolder.zhimiTips.setVisibility(VISIBLE);
                    channelViewHolder.radioChecker.setVisibility(View.VISIBLE);
                    channelViewHolder.rechargeTv.setVisibility(View.GONE);
                } else {
                    //余额小于支付金额时
                    String re = "<font color='#999999'>（余额："+balance+"不足支付）</font>";
                    channelViewHolder.zhimiTips.setText(Html.fromHtml(re));
                    channelViewHolder.zhimiTips.setVisibility(VISIBLE);

                    // With too little balance the radio is hidden and the recharge text takes its
                    // place.
                    channelViewHolder.radioChecker.setVisibility(GONE);

                    channelViewHolder.rechargeTv.setVisibility(VISIBLE);
                }
                // Set in both wallet branches, although the link is visible only when the balance
                // falls short; it opens MyWalletActivity with the adapter's context.
                channelViewHolder.rechargeTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, MyWalletActivity.class));
                    }
                });
            }else {
                // Non-wallet rows reset all three views because a recycled holder may last have
                // shown a wallet row with the tips or the recharge link visible.
                channelViewHolder.zhimiTips.setVisibility(GONE);
                channelViewHolder.rechargeTv.setVisibility(GONE);
                channelViewHolder.radioChecker.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list, as when init was never called, shows no rows.
            return channelsBeans != null ? channelsBeans.size() : 0;
        }


        /**
         * Looks up the cell views once per inflation of layout_order_channel_cell, so each bind
         * avoids findViewById.
         */
        class ChannelViewHolder extends RecyclerView.ViewHolder {

            View layoutContent;
            ImageView ivIcon;
            TextView tvChannel;
            RadioButton radioChecker;
            TextView zhimiTips;
            TextView rechargeTv;

            public ChannelViewHolder(@NonNull View itemView) {
                super(itemView);
                layoutContent = itemView.findViewById(R.id.layout_content);
                ivIcon = itemView.findViewById(R.id.iv_icon);
                tvChannel = itemView.findViewById(R.id.tv_channel);
                radioChecker = itemView.findViewById(R.id.radio_checker);
                zhimiTips = itemView.findViewById(R.id.zhimiTips);
                rechargeTv = itemView.findViewById(R.id.recharge_tv);
            }

        }
    }

    /**
     * Lombok supplies getters, setters, equals, hashCode, toString, a builder and both
     * constructors; the adapter reads getId, getIcon, getName and getPayType.
     */
    @lombok.Builder
    @lombok.Data
    @lombok.NoArgsConstructor
    @lombok.AllArgsConstructor
    public static final class PayChannel {
        private String id;

        private String name;

        /**
         * icon goes straight to setImageResource, so it must be a drawable resource id. A payType
         * of 3 switches on the wallet balance handling; any other value renders as a plain
         * channel.
         */
        private int icon;
        // 3 钱包支付
        private int payType;

        private String PayWay;

        private String value;
    }
}
