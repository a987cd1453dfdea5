/*
 * Shows the coupons for an order plus one extra row with id "-1", lets the user tap one, and
 * passes the tapped entry to an OnCouponChange listener when the commit button is pressed. init
 * copies the coupons into a static list and appends the "-1" entry. onAttachedToWindow then builds
 * CouponAdapter over that list, so init must come first. The adapter picks one of two row layouts
 * from CouponViewEnum, depending on whether an entry's id is "-1". Both holder types move the
 * adapter's currentItem on tap and rebind every row, so the radio whose id matches is the one
 * checked.
 */
package com.norvavio.excellentclass.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.Strings;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.tanzhigroup.OrderDecoration;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.GoodData;
import com.norvavio.excellentclass.ui.detail.model.PayCourseBean;
import com.norvavio.excellentclass.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EduOrderCouponLayout extends LinearLayout {


//接口 监听优惠券选择
    public interface OnCouponChange {
        void onChange(PayCourseBean.CouponInfo couponInfo);
    }

    /**
     * The coupon list declared below is static, so every instance of this layout shares one list.
     * CouponAdapter, a static nested class, can therefore read it directly.
     */
    private CourseDetailData courseInfo;
    //接口
    private OnCouponChange couponChange;
    //适配器
    private CouponAdapter adapter;
    //recycle
    @BindView(R.id.recycler_coupon)
    RecyclerView recyclerCoupon;
    //原始优惠券数据
    private static List<PayCourseBean.CouponInfo> data = new ArrayList<>();
    //当前单元
    private PayCourseBean.CouponInfo currentItem;
    //商品数据
    private GoodData goodData;

    public EduOrderCouponLayout(Context context) {
        super(context);
    }

    public EduOrderCouponLayout(Context context,
                                @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EduOrderCouponLayout(Context context,
                                @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EduOrderCouponLayout(Context context,
                                AttributeSet attrs,
                                int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds recyclerCoupon and the btn_commit click from the inflated XML before
        // onAttachedToWindow needs recyclerCoupon.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Builds the adapter from whatever data and currentItem init last stored.
        initData();
    }

    private void initData() {
        initView();
    }

    public void init(List<PayCourseBean.CouponInfo> data,
                     OnCouponChange couponChange,
                     PayCourseBean.CouponInfo currentItem) {
        // Clearing first keeps the shared list from growing across init calls, and the caller's
        // list is copied rather than kept.
        this.data.clear();
        this.data.addAll(data);

        // The "-1" entry (value 0, price "0.00") goes after the caller's coupons: two coupons give
        // three rows, the third drawn with the non-coupon layout.
        this.data.add(PayCourseBean.CouponInfo.builder()
                .id("-1")
                .value(0.00f)
                .price("0.00")
                .build());
        this.couponChange = couponChange;
        this.currentItem = currentItem;
    }

    private void initView() {
        recyclerCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the shared static list itself, so it is the same list
        // getItemViewType reads.
        adapter = new CouponAdapter(getContext(), data, currentItem);
        recyclerCoupon.setAdapter(adapter);
        recyclerCoupon.addItemDecoration(new OrderDecoration(Utils.dp2px(6)));
    }

    @OnClick(R.id.btn_commit)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_commit) {
            if (this.adapter != null) {
                // A null current coupon is still passed on; only a missing listener skips the
                // call. Choosing the "-1" row hands that entry to the listener.
                PayCourseBean.CouponInfo current = adapter.currentCoupon();
                if (couponChange != null) {
                    couponChange.onChange(current);
                }
            }
        }
    }


    /**
     * Keeps its own currentItem, which starts as the preselected coupon and changes on each tap;
     * currentCoupon returns it to the layout's commit handler.
     */
    public static class CouponAdapter extends RecyclerView.Adapter<BaseRecyclerHolder<PayCourseBean.CouponInfo>> {

        /**
         * Used both to parse useEnd and to format it back, with the pattern yyyy.MM.dd in the
         * default locale.
         */
        private DateFormat formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

        private List<PayCourseBean.CouponInfo> orderBeans;
        private PayCourseBean.CouponInfo currentItem;
        private Context context;

        public CouponAdapter(Context context, List<PayCourseBean.CouponInfo> orderBeans, PayCourseBean.CouponInfo currentItem) {
            this.context = context;
            this.orderBeans = orderBeans;
            this.currentItem = currentItem;
        }


        public PayCourseBean.CouponInfo currentCoupon() {
            return currentItem;
        }

        @NonNull
        @Override
        public BaseRecyclerHolder<PayCourseBean.CouponInfo> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type from getItemViewType is mapped back to an enum constant, which
            // supplies both the layout to inflate and the holder type to build.
            CouponViewEnum couponViewEnum = CouponViewEnum.include(viewType);
            View view = LayoutInflater
                    .from(context)
                    .inflate(couponViewEnum.getResource(), parent, false);
            if (couponViewEnum == CouponViewEnum.COUPON_HOLDER) {
                return new CouponViewHolder(view);
            } else {
                return new NonViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerHolder<PayCourseBean.CouponInfo> holder, int position) {
            // The holders do all the binding work in onBind, given the position and the entry at
            // that position.
            holder.onBind(position, orderBeans.get(position));
        }

        @Override
        public int getItemCount() {
            return orderBeans != null ? orderBeans.size() : 0;
        }


        @Override
        public int getItemViewType(int position) {
            // Reads the outer static list rather than orderBeans. Both are the same list when the
            // adapter comes from initView, so the "-1" entry gets NON_HOLDER's code 1 and every
            // other entry gets 0.
            if ("-1".equals(data.get(position).getId())) {
                return CouponViewEnum.NON_HOLDER.getCode();
            } else {
                return CouponViewEnum.COUPON_HOLDER.getCode();
            }
        }

        class CouponViewHolder extends BaseRecyclerHolder<PayCourseBean.CouponInfo> {


            TextView tvCouponPrice;
            TextView tvCouponType;
            TextView tvCouponTimeout;
            TextView tvCouponDesc;
            TextView tvCouponTips;
            RadioButton radioChecker;
            RelativeLayout layoutContent;

            public CouponViewHolder(@NonNull View itemView) {
                super(itemView);
                tvCouponPrice = itemView.findViewById(R.id.tv_coupon_price);
                tvCouponType = itemView.findViewById(R.id.tv_coupon_type);
                tvCouponTimeout = itemView.findViewById(R.id.tv_coupon_timeout);
                tvCouponDesc = itemView.findViewById(R.id.tv_coupon_desc);
                tvCouponTips = itemView.findViewById(R.id.tv_coupon_tips);
                radioChecker = itemView.findViewById(R.id.radio_checker);
                layoutContent = itemView.findViewById(R.id.layout_content);
            }


            @Override
            public void onBind(@NonNull final int position, @NonNull final PayCourseBean.CouponInfo couponInfo) {

                // The checked listener is attached before setChecked so the background follows the
                // new state. RadioButton calls it only when the state actually changes, so a row
                // whose state is unchanged keeps its current background.
                radioChecker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            layoutContent.setBackground(
                                    AppCompatResources.
                                            getDrawable(context,
                                                    R.drawable.bg_coupon_chenk));
                        } else {
                            layoutContent.setBackground(AppCompatResources.
                                    getDrawable(context,
                                            R.drawable.bg_coupon_unchenk));
                        }
                    }
                });
                // Matched by id, so the preselected coupon may be a different object; currentItem
                // is dereferenced on every bind.
                if (couponInfo.getId().equals(currentItem.getId())) {
                    radioChecker.setChecked(true);
                } else {
                    radioChecker.setChecked(false);
                }

                // The tip text comes from the coupon's applyType through APPLY_TYPE.getCouponTips.
                String couponTips =
                        PayCourseBean.CouponInfo.APPLY_TYPE.getCouponTips(couponInfo.getApplyType());
                tvCouponTips.setText(couponTips);
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured at bind time. Every tap calls
                        // notifyDataSetChanged, which rebinds all rows, so each listener gets a
                        // fresh position.
                        currentItem = orderBeans.get(position);
                        notifyDataSetChanged();
                    }
                };
                layoutContent.setOnClickListener(clickListener);
                radioChecker.setOnClickListener(clickListener);
                // TextUtils.isEmpty covers both null and "", and both show the permanent-validity
                // text.
                if (!TextUtils.isEmpty(couponInfo.getUseEnd())) {
                    Date date = null;
                    try {
                        // An end date that yyyy.MM.dd cannot parse falls back to the current
                        // moment, so the row shows today's date instead of failing; a parsed date
                        // is reformatted with the same pattern.
                        date = formatter.parse(couponInfo.getUseEnd());
                    } catch (Exception e) {
                        date = new Date();
                    }
                    tvCouponTimeout.setText(String.format("有效期至%s", formatter.format(date)));

                } else {
                    tvCouponTimeout.setText("永久有效");
                }
                tvCouponPrice.setText(Strings.formatPrice(couponInfo.getPrice()));
                tvCouponType.setText(couponInfo.getTitle());
                String threshold_value = couponInfo.getThresholdValue();
                // The threshold string is inserted into the minimum-order text exactly as
                // received.
                tvCouponDesc.setText(String.format("单笔订单满%s元可用", threshold_value));

            }
        }


        /**
         * Holder for the "-1" row: it has only a radio and a container, with no coupon text, and
         * it swaps between the non-coupon checked and unchecked backgrounds.
         */
        class NonViewHolder extends BaseRecyclerHolder<PayCourseBean.CouponInfo> {


            RadioButton radioChecker;
            RelativeLayout layoutContent;

            public NonViewHolder(@NonNull View itemView) {
                super(itemView);
                radioChecker = itemView.findViewById(R.id.radio_checker);
                layoutContent = itemView.findViewById(R.id.layout_content);
            }


            @Override
            public void onBind(@NonNull final int position, @NonNull PayCourseBean.CouponInfo couponInfo) {
                // Same order as in CouponViewHolder: the listener is attached first so that
                // setChecked below can update the background.
                radioChecker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            layoutContent.setBackground(
                                    AppCompatResources.
                                            getDrawable(context,
                                                    R.drawable.bg_coupon_non_chenk));
                        } else {
                            layoutContent.setBackground(
                                    AppCompatResources.
                                            getDrawable(context,
                                                    R.drawable.bg_coupon_non_unchenk));
                        }
                    }
                });
                if (couponInfo.getId().equals(currentItem.getId())) {
                    radioChecker.setChecked(true);
                } else {
                    radioChecker.setChecked(false);
                }
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping this row makes the "-1" entry current, and it is the value the
                        // commit button later passes on.
                        currentItem = orderBeans.get(position);
                        notifyDataSetChanged();
                    }
                };
                layoutContent.setOnClickListener(clickListener);
                radioChecker.setOnClickListener(clickListener);
            }
        }


        /**
         * Each code doubles as a RecyclerView view type, and each resource is the row layout
         * inflated for that type.
         */
        public enum CouponViewEnum {
            COUPON_HOLDER(0, CouponViewHolder.class, R.layout.layout_order_coupon_cell),
            NON_HOLDER(1, NonViewHolder.class, R.layout.layout_order_coupon_cell_non);

            CouponViewEnum(int code, Class aClass, Integer resource) {
                this.code = code;
                this.aClass = aClass;
                this.resource = resource;
            }

            /**
             * 1 returns NON_HOLDER; 0 or any other code falls through to COUPON_HOLDER.
             */
            public static CouponViewEnum include(int code) {
                if (NON_HOLDER.getCode() == code) {
                    return NON_HOLDER;
                }
                return COUPON_HOLDER;
            }

            private int code;
            private Class aClass;
            private Integer resource;

            public int getCode() {
                return code;
            }

            public Class getAClass() {
                return aClass;
            }

            public Integer getResource() {
                return resource;
            }
        }


    }
}
