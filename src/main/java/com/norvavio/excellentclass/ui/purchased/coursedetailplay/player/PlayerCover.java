/*
 * A FrameLayout overlay above the player that shows one tip state at a time: study now, try to
 * watch or listen, course purchase, VIP purchase, limited-time offers, or a locked chapter.
 * setTipStatus is the single place that recomputes every view's visibility, text and click
 * listener from the status plus price data read from the optional controller. Taps are forwarded
 * to the PlayerActionListener as start-play or buy actions. The NONE status hides the whole
 * overlay, and a styled boolean attribute can make the black cover image fully transparent.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.Strings;
import com.norvavio.excellentclass.databinding.LayoutPlayerCoverBinding;
import com.norvavio.excellentclass.ui.detail.NewCourseDetailController;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.SHOW_PRICE_TYPE;

import java.util.Locale;

public class PlayerCover extends FrameLayout implements PlayerCoverHandler {

	private LayoutPlayerCoverBinding mBinding;

	/**
	 * May be null, in which case taps are ignored, though the play buttons still reset the status
	 * to NONE.
	 */
	private PlayerActionListener mPlayerActionListener;

	/**
	 * The status applied last; it is set at the end of setTipStatus, so it already holds NONE once
	 * init has run.
	 */
	private TipStatus mTipStatus;

	/**
	 * Optional; without it, price-based text falls back to the plain variants and the media type
	 * defaults to 1.
	 */
	public NewCourseDetailController mController;

	private boolean mTransparentHover = false;

	public void setPlayerActionListener(PlayerActionListener playerActionListener) {
		this.mPlayerActionListener = playerActionListener;
	}

	public void setController(NewCourseDetailController controller) {
		this.mController = controller;
	}

	public PlayerCover(@NonNull Context context) {
		this(context, null);
	}

	public PlayerCover(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayerCover);
		// Reads index 0 of the PlayerCover styleable, which defaults to false; it must be read
		// before init(), which checks it.
		mTransparentHover = typedArray.getBoolean(0, false);
		typedArray.recycle();
		init();
	}

	/**
	 * Inflates the binding into this layout and starts with NONE, which hides the overlay until a
	 * real status is set.
	 */
	private void init() {
		mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_player_cover, this,
				true);

		if (mTransparentHover) {
			mBinding.ivBlackCoverImage.setImageAlpha(0);
		}
		setTipStatus(TipStatus.NONE);
	}

	/**
	 * The Glide load shows an empty placeholder first; the image is visible only when the status
	 * isn't NONE.
	 */
	public void initCover(String url) {
		RequestOptions options = new RequestOptions()
				.placeholder(R.drawable.empty_drawable);
		GlideApp.with(getContext())
				.load(url)
				.apply(options)
				.into(mBinding.ivCoverImage);
	}

	@Override
	public TipStatus getTipStatus() {
		return mTipStatus;
	}

	private int getCurrentMediaType() {
		if (mController == null || mController.getCurrentChapter() == null) {
			return 1;
		}
		return mController.getCurrentChapter().getMediaType();
	}

	/**
	 * Sets every view on each call, so any status can follow any other without stale visibility;
	 * the listeners are also reattached on each call.
	 */
	@Override
	public void setTipStatus(TipStatus tipStatus) {
		System.out.println("setTipStatus  tipStatus: " + tipStatus);

		CourseDetailData courseDetailData = null;
		CourseDetailData.PriceInfo priceInfo = null;

		// priceInfo stays null without a controller or detail data, which selects the price-free
		// texts below.
		if (mController != null) {
			courseDetailData = mController.getCourseDetailData();
			if (courseDetailData != null) {
				priceInfo = courseDetailData.getCourseDetailPriceInfo();
			}
		}

		mBinding.ivCoverImage.setVisibility(tipStatus != TipStatus.NONE ? VISIBLE : GONE);

		mBinding.ivBlackCoverImage.setVisibility(tipStatus != TipStatus.NONE ? VISIBLE : GONE);

		mBinding.tvStudyNow.setVisibility(tipStatus == TipStatus.STUDY_NOW ? VISIBLE : GONE);

		mBinding.layoutStudyNow.setVisibility(tipStatus == TipStatus.STUDY_NOW ? VISIBLE : GONE);

		mBinding.tvFreeToWatch.setVisibility(tipStatus == TipStatus.TRY_WATCH ? VISIBLE : GONE);

		mBinding.tvFreeToListen.setVisibility(tipStatus == TipStatus.TRY_LISTEN ? VISIBLE : GONE);

		mBinding.tvFreeToListen.setOnClickListener(onClickListener);
		mBinding.tvFreeToWatch.setOnClickListener(onClickListener);
		mBinding.tvStudyNow.setOnClickListener(onClickListener);

		// The end-of-trial purchase layout and the buy tips share the same six statuses.
		mBinding.layoutEndTryToBuyCourse.setVisibility((tipStatus == TipStatus.COURSE_BUY_TIP || tipStatus == TipStatus.COURSE_VIP_PRICE_BUY_TIP || (tipStatus == TipStatus.UNLOCKED) || tipStatus == TipStatus.LIMIT_COURSE_BUY_TIP || tipStatus == TipStatus.LIMIT_COURSE_FREE_TIP || tipStatus == TipStatus.COURSE_FREE_TIP) ? VISIBLE : GONE);

		mBinding.tvBuyTips.setVisibility((tipStatus == TipStatus.UNLOCKED || tipStatus == TipStatus.COURSE_BUY_TIP || tipStatus == TipStatus.COURSE_FREE_TIP || tipStatus == TipStatus.LIMIT_COURSE_BUY_TIP || tipStatus == TipStatus.LIMIT_COURSE_FREE_TIP || tipStatus == TipStatus.COURSE_VIP_PRICE_BUY_TIP) ? VISIBLE : GONE);

		if (tipStatus == TipStatus.UNLOCKED) {
			mBinding.tvBuyTips.setText("未解锁的章节");
		} else {
			// A non-null priceInfo implies courseDetailData is non-null; for example, a price of 0
			// with no course coupon selects the enrollment text.
			if (priceInfo != null && priceInfo.getPrice() <= 0 && !courseDetailData.hasCourseCoupon())
				mBinding.tvBuyTips.setText("报名后即可查看完整课程");
			else
				mBinding.tvBuyTips.setText("购买课程即可学习完整版");
		}


		mBinding.tvPriceCounter.setVisibility((tipStatus == TipStatus.LIMIT_COURSE_BUY_TIP || tipStatus == TipStatus.LIMIT_COURSE_FREE_TIP) ? VISIBLE : GONE);

		// The countdown runs only for limited offers whose discount window contains the current
		// time. For example, an end time 600000 ms away gives 600 seconds, and when it expires the
		// course is reloaded through the controller.
		if (tipStatus == TipStatus.LIMIT_COURSE_BUY_TIP || tipStatus == TipStatus.LIMIT_COURSE_FREE_TIP) {

			long currentTimeMillis = System.currentTimeMillis();

			if (courseDetailData != null && courseDetailData.getShowPriceType() == SHOW_PRICE_TYPE.DISCOUNT_PRICE_TYPE.getType() && courseDetailData.discountStartTime <= currentTimeMillis && courseDetailData.discountEndTime >= currentTimeMillis) {
				mBinding.tvPriceCounter.setTimeInSec((courseDetailData.discountEndTime - currentTimeMillis) / 1000);
				mBinding.tvPriceCounter.beginRun();
				mBinding.tvPriceCounter.setOnTimeout(() -> {
					if (mController != null) {
						mController.reloadCourse();
					}
				});
			}
		} else {
			// Any other status stops a countdown that is still running.
			mBinding.tvPriceCounter.stopRun();
		}

		mBinding.buyBtn.setOnClickListener(courseBuyClickListener);
		mBinding.buyBtn.setVisibility((tipStatus == TipStatus.COURSE_BUY_TIP || tipStatus == TipStatus.COURSE_FREE_TIP || tipStatus == TipStatus.COURSE_VIP_PRICE_BUY_TIP) ? VISIBLE : GONE);

		if (tipStatus == TipStatus.COURSE_FREE_TIP) {
			mBinding.buyBtn.setText("免费报名");
		} else if (tipStatus == TipStatus.COURSE_BUY_TIP) {
			// For a course purchase without a coupon, or without detail data, the button keeps its
			// previous text.
			if (mController == null || mController.getCourseDetailData() == null) {
			} else {
				CourseDetailData courseDetailData1 = mController.getCourseDetailData();
				if (courseDetailData1.hasCourseCoupon()) {//如果用户优惠券
					if (priceInfo != null) {
						mBinding.buyBtn.setText(String.format(Locale.getDefault(), "¥%s 领券购买", Strings.formatPrice(priceInfo.getPrice())));
					} else {
						mBinding.buyBtn.setText("领券购买");
					}
				}
			}
		} else if (tipStatus == TipStatus.COURSE_VIP_PRICE_BUY_TIP) {
			if (priceInfo != null) {
				mBinding.buyBtn.setText(String.format("¥%s 优惠购买", Strings.formatPrice(priceInfo.getPrice())));
			} else {
				mBinding.buyBtn.setText("立即购买");
			}
		} else {
			if (priceInfo != null) {
				mBinding.buyBtn.setText(String.format("¥%s 立即购买", Strings.formatPrice(priceInfo.getPrice())));
			} else {
				mBinding.buyBtn.setText("立即购买");
			}
		}

		// The label reads continue or start depending on whether learning has begun; only continue
		// shows the current chapter's name as a tip.
		if (tipStatus == TipStatus.STUDY_NOW && mController != null && courseDetailData != null && !TextUtils.isEmpty(courseDetailData.getLatestLearnChapterId()) && mController.getCurrentChapter() != null) {
			if (courseDetailData.isLearnStarted()) {
				mBinding.tvStudyNow.setText("继续学习");
				mBinding.tvStudyTips.setVisibility(VISIBLE);
				mBinding.tvStudyTips.setText(mController.getCurrentChapter().getName());
			} else {
				mBinding.tvStudyNow.setText("立即学习");
				mBinding.tvStudyTips.setVisibility(GONE);
			}
		} else {
			mBinding.tvStudyTips.setVisibility(GONE);
		}

		mBinding.limitBuyBtn.setVisibility((tipStatus == TipStatus.LIMIT_COURSE_BUY_TIP || tipStatus == TipStatus.LIMIT_COURSE_FREE_TIP) ? VISIBLE : GONE);

		mBinding.limitBuyBtn.setOnClickListener(courseBuyClickListener);

		if (tipStatus == TipStatus.LIMIT_COURSE_BUY_TIP) {
			if (priceInfo != null) {
				// Formats the price with two decimals; for example, 9.9 becomes "¥9.90 限时特惠".
				mBinding.limitBuyBtn.setText(String.format(Locale.getDefault(), "¥%.2f 限时特惠", priceInfo.getPrice()));
			} else {
				mBinding.limitBuyBtn.setText("限时特惠");
			}
		} else if (tipStatus == TipStatus.LIMIT_COURSE_FREE_TIP) {
			mBinding.limitBuyBtn.setText("限时免费");
		}

		mBinding.layoutEndTryToBuyVip.setVisibility(tipStatus == TipStatus.VIP_BUY_TIP ? VISIBLE : GONE);

		// The VIP button text and listener are set for every status, though the VIP layout shows
		// only for VIP_BUY_TIP.
		if (courseDetailData != null && courseDetailData.hasVipCoupon()) {
			mBinding.buyVipBtn.setText("领券开会员免费学");
		} else {
			mBinding.buyVipBtn.setText("开会员免费学");
		}

		mBinding.buyVipBtn.setOnClickListener((view) -> {
			if (mPlayerActionListener != null) {
				mPlayerActionListener.execBuy(PlayerActionListener.BuyType.VIP, view);
			}
		});


		// Hides the whole overlay for NONE and records the status last.
		setVisibility(tipStatus != TipStatus.NONE ? VISIBLE : GONE);

		mTipStatus = tipStatus;
	}

	/**
	 * Shared by the regular and the limited-offer buy buttons; both report a COURSE purchase.
	 */
	final OnClickListener courseBuyClickListener = v -> {
		if (mPlayerActionListener != null) {
			mPlayerActionListener.execBuy(PlayerActionListener.BuyType.COURSE, v);
		}
	};


	/**
	 * Used by the three play buttons: it starts playback and then clears the overlay, even when no
	 * listener is set.
	 */
	final OnClickListener onClickListener = v -> {
		if (mPlayerActionListener != null) {
			mPlayerActionListener.startPlay(v);
		}
		setTipStatus(TipStatus.NONE);
	};
}
