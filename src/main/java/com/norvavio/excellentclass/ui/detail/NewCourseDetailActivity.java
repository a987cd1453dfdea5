package com.norvavio.excellentclass.ui.detail;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.KsoAction;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.KsoPage;
import com.norvavio.excellentclass.KsoUtils;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.Strings;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.bean.ShareBean;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.LayoutCourseDetailNewBinding;
import com.norvavio.excellentclass.databinding.LayoutCourseDetailTipsBinding;
import com.norvavio.excellentclass.dialog.CourseDiscountInformationDialog;
import com.norvavio.excellentclass.dialog.DownloadDialog;
import com.norvavio.excellentclass.dialog.MemoryUnavailableAlertDialog;
import com.norvavio.excellentclass.dialog.NoWifiDialog;
import com.norvavio.excellentclass.dialog.PayDialog;
import com.norvavio.excellentclass.dialog.ShareDialogFragment;
import com.norvavio.excellentclass.download.DownloadServices;
import com.norvavio.excellentclass.download.OnDownloadListener;
import com.norvavio.excellentclass.download.bean.DownloadingBean;
import com.norvavio.excellentclass.mvpsupport.MvpSupportActivity;
import com.norvavio.excellentclass.ui.detail.adapter.CourseDetailViewPagerAdapter;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailDataWrapper;
import com.norvavio.excellentclass.ui.detail.model.CourseListData;
import com.norvavio.excellentclass.ui.detail.model.GoodData;
import com.norvavio.excellentclass.ui.detail.model.PayCourseBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.player.PlayerActionListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.player.PlayerCoverHandler;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.MD5Calculator;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.util.image.BlurTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 课程详情页
 */
public class NewCourseDetailActivity extends MvpSupportActivity<NewCourseDetailPresenter> implements NewCourseDetailContract.View {
    /**
     * Replaced by a new adapter in refreshCourseDataWrapper when the document tab is added, so
     * hold no other reference to it.
     */
    private CourseDetailViewPagerAdapter courseDetailViewPagerAdapter;
    /**
     * Starts with two pages; refreshCourseDataWrapper checks for exactly two before adding the
     * third, which keeps that step from running twice.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private NewCourseFragment courseFragment;
    private NewCourseChapterFragment chapterFragment;
    private NewCourseDocumentFragment documentFragment;
    /**
     * Registered in onInitView and unregistered in onDestroy; both must stay paired.
     */
    private UpdateReceiver updateReceiver = new UpdateReceiver();
    /**
     * Chapter id to chapter, filled by onLoadData. It is not cleared on reload, so a reload
     * overwrites entries by id and keeps any ids no longer in the list.
     */
    private HashMap<String, ChapterList> mChapterMap = new HashMap<>();
    /**
     * Written only by appBarLayoutStateChangeListener.onStateChanged; switchChapter and
     * adjustLayoutBtnPlayHeight read it.
     */
    private AppBarLayoutStateChangeListener.State mAppBarState = AppBarLayoutStateChangeListener.State.EXPANDED;
    /**
     * Picks the player cover tip for a chapter. With no course loaded it returns NONE. For a
     * bought course an unpublished chapter gets UNLOCKED whatever isPlaying says, a published one
     * NONE while playing and STUDY_NOW otherwise. For an unbought course a try-able chapter gets
     * NONE while playing, TRY_LISTEN for media type 2 and TRY_WATCH otherwise; any other chapter
     * falls through to the price type. Example: not bought, not try-able, type
     * VIP_DISCOUNT_JPK_USER, price 30 and no coupon gives COURSE_VIP_PRICE_BUY_TIP; the same with
     * a coupon gives COURSE_BUY_TIP; price 0 and no coupon gives COURSE_FREE_TIP.
     */
    PlayerCoverHandler.TipStatus calcTipStatus(ChapterList chapter, boolean isPlaying) {
        PlayerCoverHandler.TipStatus tips = PlayerCoverHandler.TipStatus.NONE;
        if (mCourseDetailData == null) {
            return tips;
        }
        //如果已购买课确认该章是否已发布
        if (mCourseDetailData.isBuy == 1) {
            if (chapter.getIsPublished() == 0) {
                tips = PlayerCoverHandler.TipStatus.UNLOCKED;
            } else if (isPlaying) {
                //正在播放时
                tips = PlayerCoverHandler.TipStatus.NONE;
            } else {
                tips = PlayerCoverHandler.TipStatus.STUDY_NOW;
            }
        } else {
            //未购买课程时判断是否试听/试看
            if (chapter != null && chapter.getCanTry() == 1) {
                if (isPlaying) {
                    tips = PlayerCoverHandler.TipStatus.NONE;
                } else {
                    if (chapter.getMediaType() == 2) {
                        //试听
                        tips = PlayerCoverHandler.TipStatus.TRY_LISTEN;
                    } else {
                        //试看
                        tips = PlayerCoverHandler.TipStatus.TRY_WATCH;
                    }
                }
            } else {
                // With no price info the tip stays NONE.
                CourseDetailData.PriceInfo priceInfo = mCourseDetailData.getCourseDetailPriceInfo();
                if (priceInfo != null) {
                    if (CourseDetailData.PRICE_ENUM.COMMON_DEFAULT_USER.getValue() == priceInfo.getPriceType()) {
                        //普通用户价
                        if (priceInfo.getPrice() > 0 || mCourseDetailData.hasCourseCoupon()) {
                            tips = PlayerCoverHandler.TipStatus.COURSE_BUY_TIP;
                        } else {
                            tips = PlayerCoverHandler.TipStatus.COURSE_FREE_TIP;
                        }
                    } else if (CourseDetailData.PRICE_ENUM.COMMON_DEFAULT_USER_COUPON.getValue() == priceInfo.getPriceType()) {
                        //普通用户券后价
                        if (priceInfo.getPrice() > 0 || mCourseDetailData.hasCourseCoupon()) {
                            tips = PlayerCoverHandler.TipStatus.COURSE_BUY_TIP;
                        } else {
                            tips = PlayerCoverHandler.TipStatus.COURSE_FREE_TIP;
                        }
                    } else if (CourseDetailData.PRICE_ENUM.DISCOUNT.getValue() == priceInfo.getPriceType()) {
                        //限时优惠
                        if (priceInfo.getPrice() > 0 || mCourseDetailData.hasCourseCoupon()) {
                            tips = PlayerCoverHandler.TipStatus.LIMIT_COURSE_BUY_TIP;
                        } else {
                            tips = PlayerCoverHandler.TipStatus.LIMIT_COURSE_FREE_TIP;
                        }
                    } else if (CourseDetailData.PRICE_ENUM.VIP_DISCOUNT_JPK_USER.getValue() == priceInfo.getPriceType()) {
                        //精品课会员专享价
                        if (priceInfo.getPrice() > 0 || mCourseDetailData.hasCourseCoupon()) {
                            // For member prices a coupon wins over the member-price tip, because
                            // the coupon path leads to the normal course purchase.
                            if (mCourseDetailData.hasCourseCoupon()) {
                                tips = PlayerCoverHandler.TipStatus.COURSE_BUY_TIP;
                            } else {
                                tips = PlayerCoverHandler.TipStatus.COURSE_VIP_PRICE_BUY_TIP;
                            }
                        } else {
                            tips = PlayerCoverHandler.TipStatus.COURSE_FREE_TIP;
                        }
                    } else if (CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_WPS_SUPER.getValue() == priceInfo.getPriceType()
                            || CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_DOCKER.getValue() == priceInfo.getPriceType()
                            || CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_WPS.getValue() == priceInfo.getPriceType()) {
                        //wps会员专享价
                        if (priceInfo.getPrice() > 0 || mCourseDetailData.hasCourseCoupon()) {
                            // Same coupon-first rule for the three member-discount types grouped
                            // in this branch.
                            if (mCourseDetailData.hasCourseCoupon()) {
                                tips = PlayerCoverHandler.TipStatus.COURSE_BUY_TIP;
                            } else {
                                tips = PlayerCoverHandler.TipStatus.COURSE_VIP_PRICE_BUY_TIP;
                            }
                        } else {
                            tips = PlayerCoverHandler.TipStatus.COURSE_FREE_TIP;
                        }
                    } else if (CourseDetailData.PRICE_ENUM.JPK_VIP_DEFAULT_USER.getValue() == priceInfo.getPriceType()) {
                        //精品课普通用户专享价
                        if (priceInfo.getPrice() > 0 || mCourseDetailData.hasCourseCoupon()) {
                            tips = PlayerCoverHandler.TipStatus.COURSE_BUY_TIP;
                        } else {
                            tips = PlayerCoverHandler.TipStatus.COURSE_FREE_TIP;
                        }
                    } else if (CourseDetailData.PRICE_ENUM.VIP_FREE_COURSE.getValue() == priceInfo.getPriceType()) {
                        //会员免费课
                        tips = PlayerCoverHandler.TipStatus.VIP_BUY_TIP;
                    } else if (CourseDetailData.PRICE_ENUM.WPS_VIP_PRICE.getValue() == priceInfo.getPriceType()) {
                        //wps会员价
                        tips = PlayerCoverHandler.TipStatus.VIP_BUY_TIP;
                    } else if (CourseDetailData.PRICE_ENUM.APP_FREE.getValue() == priceInfo.getPriceType()) {
                        // An app-free course always shows the free tip, with no price or coupon
                        // check.
                        tips = PlayerCoverHandler.TipStatus.COURSE_FREE_TIP;
                    } else {
                        // Unknown price types show no tip.
                        tips = PlayerCoverHandler.TipStatus.NONE;
                    }
                }
            }
        }
        return tips;
    }

    /**
     * Created in dataBinding, which runs before onInitView uses the views.
     */
    private LayoutCourseDetailNewBinding mBinding;
    private String courseId;
    private NewCourseChildVideoFragment mVideoPlayerFragment;
    private NewCourseChildAudioFragment mAudioPlayerFragment;
    private ChapterList mCurrentChapter;
    /**
     * One-shot gate between the two loads: a new latch with count 1 is made for each online load,
     * initFragment counts it down and refreshCourseChapterWrapper waits on it while it is still
     * pending.
     */
    private CountDownLatch courseLoadedFlag;
    /**
     * Set only by initFragment and cleared by reloadData. It is separate from courseDetailData,
     * which refreshCourseDataWrapper sets and reloadData does not clear, so the two can differ
     * during a reload.
     */
    private CourseDetailData mCourseDetailData;

    /**
     * Blurred course image kept once Glide delivers it in initFragment.
     */
    private Drawable mTabBarBgDrawable;
    /**
     * 是否重新加载，重试
     */
    private boolean isReloading = false;
    /**
     * Passed to the chapter fragment and both player fragments in onInitView; they read shared
     * state through it and ask it to switch chapters, buy or reload.
     */
    private final NewCourseDetailController mController = new NewCourseDetailController() {
        @Override
        public void setTipStatus(PlayerCoverHandler.TipStatus tipStatus) {
            if (mVideoPlayerFragment != null) {
                mVideoPlayerFragment.setTipStatus(tipStatus);
            }
            if (mAudioPlayerFragment != null) {
                mAudioPlayerFragment.setTipStatus(tipStatus);
            }
        }

        @Override
        public void switchChapter(String chapId, boolean needPlay) {//切换完该小节不一定自动播放
            // Expands the app bar so the player is in view after a switch.
            mBinding.appBarLayout.setExpanded(true);
            if (Utility.isPlayingChapter(chapId)) {//切换的是正在播放课件，默认是需要播放的
                needPlay = true;
            } else if (!needPlay && mCurrentChapter != null && Objects.equals(mCurrentChapter.getId(), chapId)) {//切换非播放课件，若已在选课件，默认不进行切换
                return;
            }
            ChapterList iChapter = mChapterMap.get(chapId);
            if (iChapter != null) {
                mCurrentChapter = iChapter;
            }
            // A bought but unpublished chapter never autoplays; a toast is shown instead and the
            // tip computed below becomes UNLOCKED.
            if (mCourseDetailData != null && mCourseDetailData.isBuy == 1 && mCurrentChapter != null
                    && mCurrentChapter.getIsPublished() == 0) {
                needPlay = false;
                Utility.showToast(mContext, "该小节暂未更新，请耐心等待");
            }

            // Looked up again, not taken from mCurrentChapter, so an unknown or empty id gives a
            // null chapter here even though mCurrentChapter keeps the earlier chapter.
            ChapterList chapter = TextUtils.isEmpty(chapId) ? null : mChapterMap.get(chapId);
            PlayerCoverHandler.TipStatus tipStatus = calcTipStatus(chapter, needPlay);
            // Only buy-type tips send the exposure event, once per switch.
            if (tipStatus.isBuyTip()) {
                //如果需要显示购买提示，则发送购买提示曝光事件
                KsoAction.sendKsoPageShowBroadcast(KsoEnum.Element.PLAYER_BUYTIPS);
            }

            // Both players get the tip, including the hidden one, so a later swap shows the right
            // cover.
            if (mVideoPlayerFragment != null) {
                mVideoPlayerFragment.setTipStatus(tipStatus);
            }
            if (mAudioPlayerFragment != null) {
                mAudioPlayerFragment.setTipStatus(tipStatus);
            }
            // The rest only runs for a known chapter, which also means chapter is non-null in the
            // steps below.
            if (!TextUtils.isEmpty(chapId) && mChapterMap.containsKey(chapId)) {
                int mediaType = chapter.getMediaType();
                // Media type 2 goes to the audio player and shows the tab button panel; every
                // other type goes to the video player and hides the panel.
                if (mediaType == 2) {
                    mBinding.tabButtonPanel.setVisibility(View.VISIBLE);
                    // commitAllowingStateLoss lets this run even after the activity state is
                    // saved, for example when a broadcast arrives in the background.
                    getSupportFragmentManager().beginTransaction()
                            .hide(mVideoPlayerFragment)
                            .show(mAudioPlayerFragment)
                            .commitAllowingStateLoss();
                    mAudioPlayerFragment.switchChapter(chapter, needPlay);
                } else {
                    mBinding.tabButtonPanel.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction()
                            .hide(mAudioPlayerFragment)
                            .show(mVideoPlayerFragment)
                            .commitAllowingStateLoss();
                    mVideoPlayerFragment.switchChapter(chapter, needPlay);
                }
                // All three tab fragments get the chapter, including the document fragment even
                // while it is not yet a page in the pager.
                courseFragment.switchChapter(chapter, needPlay);
                chapterFragment.switchChapter(chapter, needPlay);
                documentFragment.switchChapter(chapter, needPlay);//切换课件
                // Runs half a second later so the measured heights it reads reflect the fragment
                // change just committed.
                Utility.getMainThreadHandler().postDelayed(() -> adjustLayoutBtnPlayHeight(), 500);
                // The locked-chapter toast shows only for an unbought course, a play request, a
                // chapter that cannot be tried, and an app bar that is not fully expanded.
                if (mCourseDetailData != null && mCourseDetailData.isBuy != 1) {
                    if (needPlay && !mCurrentChapter.isCanTry() && mAppBarState != AppBarLayoutStateChangeListener.State.EXPANDED) {
                        CourseDetailData.PriceInfo priceInfo = mCourseDetailData.getCourseDetailPriceInfo();
                        // Wording picks the free case only when the price is at most 0 and there
                        // is no course coupon; every other case gets the purchase wording.
                        if (priceInfo != null && priceInfo.getPrice() <= 0 && !mCourseDetailData.hasCourseCoupon()) {
                            Utility.showToast(getContext(), "报名后即可查看完整课程");//免费情况
                        } else {
                            Utility.showToast(getContext(), "购买后即可查看完整课程");//其他情况
                        }
                    }
                }
                // Sets the collapsed title button text and its tag; the title click handler in
                // onInitView sends this tag as the report event. Try-able chapters of an unbought
                // course get the trial label for media types 2 and 1, everything else gets the
                // play label.
                if (mCourseDetailData != null && mCourseDetailData.isBuy != 1 && mCurrentChapter.getCanTry() == 1) {
                    if (mediaType == 2) {
                        mBinding.titleContent.setText("免费试听");
                        mBinding.titleContent.setTag(KsoEnum.BtnEnum.NAVIGATION_TRYSEE);
                    } else if (mediaType == 1) {
                        mBinding.titleContent.setText("免费试看");
                        mBinding.titleContent.setTag(KsoEnum.BtnEnum.NAVIGATION_TRYSEE);
                    } else {
                        mBinding.titleContent.setText("立即播放");
                        mBinding.titleContent.setTag(KsoEnum.BtnEnum.NAVIGATION_PLAY);
                    }
                } else {
                    mBinding.titleContent.setText("立即播放");
                    mBinding.titleContent.setTag(KsoEnum.BtnEnum.NAVIGATION_PLAY);
                }
            }
        }

        @Override
        public void goPrev(String chapId) {
            if (TextUtils.isEmpty(chapId)) {
                Utility.showToast(mContext, "当前已是第一节");
            } else {
                switchChapter(chapId, true);
            }
        }

        @Override
        public void goNext(String chapId) {
            if (TextUtils.isEmpty(chapId)) {
                Utility.showToast(mContext, "当前已是最后一节");
            } else {
                switchChapter(chapId, true);
            }
        }

        @Override
        public boolean canPlay(String chapId) {
            boolean canPlay = false;
            if (mChapterMap == null) {
                return false;
            }
            ChapterList chapter = mChapterMap.get(chapId);
            if (chapter == null) {
                return false;
            }
            canPlay = chapter.isCanTry() || chapter.isBought();
            return canPlay;
        }

        @Override
        public String getCurrentChapterId() {
            return mCurrentChapter != null ? mCurrentChapter.getId() : null;
        }

        @Override
        public ChapterList getCurrentChapter() {
            return mCurrentChapter;
        }

        // Returns the flag the players update through onPlayerStateChange.
        @Override
        public boolean getPlaying() {
            return playing;
        }

        @Override
        public void onPlayerStateChange(boolean isPlaying) {
            playing = isPlaying;
            if (chapterFragment != null) {
                chapterFragment.refreshPlayStatus();
            }
        }

        @Override
        public String getCourseId() {
            return mCourseDetailData != null ? mCourseDetailData.getId() : null;
        }

        @Override
        public void onPlayerCoverChanged(boolean showGuide) {
            mBinding.tabButtonPanel.setVisibility(showGuide ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public CourseDetailData getCourseDetailData() {
            return mCourseDetailData;
        }

        @Override
        public void execBuy(PlayerActionListener.BuyType buyType, View view) {
            if (buyType == PlayerActionListener.BuyType.COURSE) {
                CourseDetailData.PriceInfo priceInfo = mCourseDetailData.getCourseDetailPriceInfo();
                KsoEnum.BtnEnum btnEnum = KsoEnum.BtnEnum.PLAYER_LOCK_COURSEBUY;

                if (priceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.DISCOUNT.getValue()) {
                    btnEnum = KsoEnum.BtnEnum.PLAYER_LOCK_TIMELIMITBUY;
                } else if (priceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_WPS_SUPER.getValue()) {
                    btnEnum = KsoEnum.BtnEnum.PLAYER_LOCK_SWPSVIPBUY;
                } else if (priceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_DOCKER.getValue()) {
                    btnEnum = KsoEnum.BtnEnum.PLAYER_LOCK_DOCERVIPBUY;
                } else if (priceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_WPS.getValue()) {
                    btnEnum = KsoEnum.BtnEnum.PLAYER_LOCK_WPSVIPBUY;
                } else if (priceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.VIP_DISCOUNT_JPK_USER.getValue()) {
                    btnEnum = KsoEnum.BtnEnum.PLAYER_LOCK_EDUVIPBUY;
                }

                KsoAction.sendKsoEventBroadcast(btnEnum);
                view.setTag(btnEnum.getName());
                onBtnBuyCourseClickListener.onClick(view);
            } else if (buyType == PlayerActionListener.BuyType.VIP) {
                KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_LOCK_EDUVIPOPEN);
                view.setTag(KsoEnum.BtnEnum.PLAYER_LOCK_EDUVIPOPEN);
                eventName = "player_lock_eduvipopen";
                onBtnBuyVipClickListener.onClick(view);
            }
        }

        @Override
        public void showDocs(CoursePlayBean chapter) {//课件详情页
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.PLAYER_AUDIOFILE);
            NewCourseChapterDocumentActivity.startChapterDocumentActivity(mContext, chapter.getChapterId(), courseDetailData);
        }

        @Override
        public void reloadCourse() {
            if (mCurrentChapter != null) {
                initChapterId = mCurrentChapter.getId();
            }
            reloadData();
        }
    };
    /**
     * Shared play state, set only through mController.onPlayerStateChange.
     */
    private boolean playing = false;

    /**
     * Source tag for the VIP page URL. Each caller sets it before calling
     * onBtnBuyVipClickListener, and it keeps its last value for later calls such as
     * progressTicketReceive.
     */
    private String eventName = "";

    /**
     * Shared course purchase path for every buy button. It needs a login, reads the view tag as
     * the discount type ("" when missing) and chooses one of three requests. An unreceived non-VIP
     * first coupon is received first; progressTicketReceive then continues to the pay info. A
     * price of exactly 0 with no coupon goes to execFreePay. Everything else loads the pay info
     * directly.
     */
    private View.OnClickListener onBtnBuyCourseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isLogin()) {
                if (mPresenter != null) {
                    String discountType;
                    if (v.getTag() != null) {
                        discountType = (String) v.getTag();
                    } else {
                        discountType = "";
                    }
                    // Coupon handling comes first, so a free course that has a coupon still goes
                    // through the coupon or pay info path.
                    if (courseDetailData != null && courseDetailData.hasCourseCoupon()) {
                        PayCourseBean.CouponInfo firstCoupon = courseDetailData.getFirstCoupon();
                        // 课程券未领取时先领券
                        if (firstCoupon.getApplyType() != PayCourseBean.CouponInfo.APPLY_TYPE.VIP_TYPE.getCode()
                                && !firstCoupon.isReceived()) {
                            mPresenter.ticketReceive(TICKET_RECEIVE_ENUM.COUPON_COURSE, firstCoupon.getId(), true, discountType);
                        } else {
                            mPresenter.loadCoursePayInfoData(courseId, discountType);
                        }
                    } else if (courseDetailData != null && courseDetailData.getCourseDetailPriceInfo().getPrice() == 0) {
                        // Passes the course id with the fixed argument "1" along with the discount
                        // type.
                        mPresenter.execFreePay(courseDetailData.id, "1", discountType);
                    } else {
                        mPresenter.loadCoursePayInfoData(courseId, discountType);
                    }
                }
            } else {
                Utility.showToast(getContext(), "请先登录！");
                KsoAction.invokeLoginPage(getContext());
            }
        }
    };

    /**
     * Shared VIP purchase path. With a login and unreceived VIP coupons it receives them all in
     * one request and leaves the page opening to progressTicketReceive; otherwise it opens the VIP
     * page at once with request code 103.
     */
    private final View.OnClickListener onBtnBuyVipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isLogin()) {
                if (courseDetailData != null && courseDetailData.hasVipCoupon()) {
                    // 收集未领取的会员券
                    StringBuilder couponIds = new StringBuilder("");
                    // Builds a comma list with a trailing comma: unreceived VIP coupons 12 and 15
                    // give "12,15,".
                    for (PayCourseBean.CouponInfo couponInfo : courseDetailData.getCouponInfoList()) {
                        if (couponInfo.getApplyType() == PayCourseBean.CouponInfo.APPLY_TYPE.VIP_TYPE.getCode()
                                && !couponInfo.isReceived()) {
                            couponIds.append(couponInfo.getId());
                            couponIds.append(",");
                        }
                    }
                    String ids = couponIds.toString();
                    // When every VIP coupon was already received the list is blank and the page
                    // opens directly.
                    if (Strings.isNotBlank(ids)) {
                        mPresenter.ticketReceive(TICKET_RECEIVE_ENUM.COUPON_VIP, ids, true, "");
                    } else {
                        InnerWebViewActivity.startToLoadWebUrlWithResultWithType(NewCourseDetailActivity.this,
                                Utils.formatVipUrlParams(NewCourseDetailActivity.this, eventName),
                                "WPS精品课会员", 103, "from_user_center");
                    }
                } else {
                    InnerWebViewActivity.startToLoadWebUrlWithResultWithType(NewCourseDetailActivity.this,
                            Utils.formatVipUrlParams(NewCourseDetailActivity.this, eventName),
                            "WPS精品课会员", 103, "from_user_center");
                }
            } else {
                Utility.showToast(getContext(), "请先登录！");
                KsoAction.invokeLoginPage(getContext());
            }
        }
    };

    @Override
    protected NewCourseDetailPresenter createPresenter() {
        NewCourseDetailPresenter newCourseDetailPresenter = new NewCourseDetailPresenter(this);
        getLifecycle().addObserver(newCourseDetailPresenter);
        return newCourseDetailPresenter;
    }

    @Override
    protected void onLoadRemoteData() {
        if (mPresenter == null) {
            return;
        }
        // Offline, the chapters come from the local cache once the player fragments are up, and
        // no new latch is made, so any earlier latch state stays as it was.
        if (!Utils.isNetConnect(mContext)) {
            Utility.showToast(mContext, "未联网");
            hideLoading();
            Utility.getMainThreadHandler().post(() -> mPresenter.loadCourseChapterData(courseId));
        } else {
            // Course and chapter requests are both issued here; the latch below is what makes
            // chapter handling wait for initFragment.
            mPresenter.loadCourseData(courseId, !isReloading);
            mPresenter.loadCourseChapterData(courseId);
            courseLoadedFlag = new CountDownLatch(1);
        }
    }

    public void reloadData() {
        // Clearing these makes calcTipStatus return NONE until the new course arrives and stops
        // switchChapter's same-chapter early return from firing.
        mCourseDetailData = null;
        mCurrentChapter = null;
        isReloading = true;
        onLoadRemoteData();
    }

    @Override
    public void onBackPressed() {
        if (mVideoPlayerFragment != null) {
            if (mVideoPlayerFragment.isInterceptBackPress()) {
                return;
            }
        }
        super.onBackPressed();
    }

    private void updateTabCoverHeight(int tabHeight) {
        // The play cover covers the media container plus the given tab overlap, but never more
        // than the app bar. Example: container 600, tab 80, app bar 900 gives 680; with tab 400 it
        // stays at 900. An unchanged height skips setLayoutParams and the layout pass it causes.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.layoutBtnPlay.getLayoutParams();
        int minHeight = Math.min(mBinding.containerMedia.getMeasuredHeight() + tabHeight, mBinding.appBarLayout.getMeasuredHeight());
        if (lp.height == minHeight) {
            return;
        }
        lp.height = minHeight;
        mBinding.layoutBtnPlay.setLayoutParams(lp);
    }

    @Override
    protected void onInitView() {
        Utils.setAndroidNativeLightStatusBar(this, false);
        setSupportActionBar(mBinding.tabBar);
        mBinding.appBarLayout.addOnOffsetChangedListener(appBarLayoutStateChangeListener);
        Intent intent = getIntent();
        if (intent != null) {
            parseIntent(intent);
        }

        courseFragment = NewCourseFragment.newInstance();
        chapterFragment = NewCourseChapterFragment.newInstance();
        documentFragment = NewCourseDocumentFragment.newInstance();
        mAudioPlayerFragment = NewCourseChildAudioFragment.newInstance();
        mVideoPlayerFragment = NewCourseChildVideoFragment.newInstance();
        chapterFragment.setController(mController);
        mVideoPlayerFragment.setController(mController);//视频播放
        mAudioPlayerFragment.setController(mController);//音频播放

        fragments.clear();
        fragments.add(courseFragment);
        fragments.add(chapterFragment);
        courseDetailViewPagerAdapter = new CourseDetailViewPagerAdapter(getSupportFragmentManager(), fragments);
        mBinding.viewPager.setAdapter(courseDetailViewPagerAdapter);
        // A limit of 2 keeps all pages alive on both sides, so the three tabs keep their state
        // while swiping.
        mBinding.viewPager.setOffscreenPageLimit(2);
        mBinding.tabLayout.setViewPager(mBinding.viewPager);
        mBinding.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab changes go through the debounced updateTime.
                updateTime(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        courseDetailViewPagerAdapter.notifyDataSetChanged();

        // Both players are added to the same container with the audio one hidden, so switchChapter
        // only has to hide one and show the other.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_media, mVideoPlayerFragment)
                .add(R.id.container_media, mAudioPlayerFragment)
                .hide(mAudioPlayerFragment)
                .commitAllowingStateLoss();

        // UpdateReceiver handles exactly these actions.
        IntentFilter filter = new IntentFilter();
        filter.addAction("wps_course_login_success");
        filter.addAction("wps_buy_success");
        filter.addAction("wps_buy_success_page_finish");
        filter.addAction("switch_chapter_failed");
        filter.addAction("KSO_EVENT_BROADCAST");
        filter.addAction("KSO_PAGE_SHOW_BROADCAST_ELEMENT");
        registerReceiver(updateReceiver, filter);

        // The service is started as well as bound, so it keeps running after onDestroy unbinds it.
        Intent it = new Intent(this, DownloadServices.class);
        mContext.startService(it);
        mContext.bindService(it, downLoadConnection, Context.BIND_AUTO_CREATE);

        mBinding.ivDownload.setOnClickListener((View v) -> onDownload());
        mBinding.ivShare.setOnClickListener((View v) -> onShare());
        // Replays the current chapter with autoplay after sending the tag set by switchChapter as
        // the report event.
        mBinding.titleContent.setOnClickListener((v) -> {
            if (v.getTag() != null) {
                KsoAction.sendKsoEventBroadcast((KsoEnum.BtnEnum) v.getTag());
            }
            if (mCurrentChapter != null) {
                mController.switchChapter(mCurrentChapter.getId(), true);
            }
        });
    }

    /**
     * Time of the last tab report; onCreate sets it, so a tab selected within 500 ms of creation
     * is not reported.
     */
    private volatile long time = 0;

    /**
     * Reports a tab exposure at most once per 500 ms. Example: selecting tab 1 at 1000 ms after
     * the last report sends it, and a second selection 300 ms later is dropped. Tab 2 reports the
     * courseware element only for resource type 1 or 2, otherwise the empty-courseware element.
     */
    private synchronized void updateTime(int i) {
        long time1 = System.currentTimeMillis();
        if (time1 - time > 500) {
            if (i == 0) {
                KsoAction.sendKsoPageShowBroadcast(KsoEnum.Element.COURSE_DETAILS_INTRODUCETAB);
            } else if (i == 1) {
                KsoAction.sendKsoPageShowBroadcast(KsoEnum.Element.COURSE_DETAILS_CATALOGTAB);
            } else if (i == 2) {
                if (courseDetailData != null &&
                        (courseDetailData.getResourceType() == 1 || courseDetailData.getResourceType() == 2)) {
                    KsoAction.sendKsoPageShowBroadcast(KsoEnum.Element.COURSE_DETAILS_COURSEWARETAB);
                } else {
                    KsoAction.sendKsoPageShowBroadcast(KsoEnum.Element.COURSE_DETAILS_COURSEWARENULL);
                }
            }
            time = time1;
        }
    }

    /**
     * Type sent on the next like tap: 0 when the course is already liked, 1 otherwise.
     */
    private int likeEventType = 0;
    /**
     * Local like count, seeded from the server and adjusted on each like result.
     */
    private AtomicInteger praiseTotal = new AtomicInteger();

    /**
     * Seeds the count and icon color from the course and wires the like button to send
     * likeEventType.
     */
    private void initCoursePraiseView(CourseDetailData courseDetailData) {
        LayoutCourseDetailTipsBinding detailTopCourseBinding = mBinding.llCourseLayout;

        praiseTotal.set(courseDetailData.getPraiseCount());
        detailTopCourseBinding.tvLikeTotal.setText(courseDetailData.getPraiseCount() + "人推荐");
        if (courseDetailData.getIsPraise() == 1) {
            likeEventType = 0;
            detailTopCourseBinding.btnLikeIcon.setColorFilter(getResources().getColor(R.color.s_3));
        } else {
            likeEventType = 1;
            detailTopCourseBinding.btnLikeIcon.setColorFilter(getResources().getColor(R.color.gray_7));
        }
        detailTopCourseBinding.btnLike.setOnClickListener((View v) -> {
            if (mPresenter != null) {
                mPresenter.updatePraiseEvent(courseId, likeEventType);
            }
        });
    }

    /**
     * 调整播放按钮的高度
     */
    void adjustLayoutBtnPlayHeight() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.layoutBtnPlay.getLayoutParams();
        if (mAppBarState != AppBarLayoutStateChangeListener.State.COLLAPSED) {
            lp.height = mBinding.appBarLayout.getMeasuredHeight() - mBinding.llCourseLayout.getRoot().getMeasuredHeight();
        } else {
            lp.height = mBinding.appBarLayout.getMeasuredHeight();
        }
        mBinding.layoutBtnPlay.setLayoutParams(lp);
        System.out.println(lp + ":" + mBinding.llCourseLayout.getRoot().getMeasuredHeight());
    }

    @Override
    public void updatePraiseEvent(int type) {
        likeEventType = type == 0 ? 1 : 0;
        if (type == 1) {
            mBinding.llCourseLayout.btnLikeIcon.setColorFilter(getResources().getColor(R.color.s_3));
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.LIKE);
            praiseTotal.getAndIncrement();
        } else {
            mBinding.llCourseLayout.btnLikeIcon.setColorFilter(getResources().getColor(R.color.gray_7));
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.LIKE_CANCEL);
            praiseTotal.getAndDecrement();
        }
        mBinding.llCourseLayout.tvLikeTotal.setText(praiseTotal.get() + "人推荐");
    }

    @Override
    protected boolean needDataBinding() {
        return true;
    }

    @Override
    protected void dataBinding() {
        // Inflates the layout through data binding; mBinding is used by everything after this.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_course_detail_new;
    }

    @Override
    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected boolean isNeedPadding() {
        return false;
    }

    @Override
    public void showLoading() {
        mBinding.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mBinding.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        time = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getStatusBarColor());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
        onLoadRemoteData();
    }

    /**
     * Finds the course id and report event from four intent shapes, checked in order: a VIEW uri
     * with "id" and an optional element query (default VIPCARD_PAYPAGE), "courseId" extras with
     * optional chapter and event, "id" extras with a HOME event, or an event parcel alone. A
     * missing event falls back to one with the home page name, and a missing id last tries the
     * "id" extra.
     */
    private void parseIntent(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                courseId = uri.getQueryParameter("id");
                String sourceElement = uri.getQueryParameter("KSO_PAGE_SHOW_BROADCAST_ELEMENT");
                if (Strings.isBlank(sourceElement)) {
                    sourceElement = KsoEnum.Element.VIPCARD_PAYPAGE.getName();
                }
                event = Event.builder().courseId(courseId).sourcePageElement(sourceElement).build();
            }
        } else if (intent.getExtras().containsKey("courseId")) {
            courseId = intent.getStringExtra("courseId");
            initChapterId = intent.getStringExtra("chapterId");
            if (intent.getExtras().containsKey("eventParams")) {
                event = intent.getParcelableExtra("eventParams");
            }
        } else if (intent.getExtras().containsKey("id")) {
            courseId = intent.getStringExtra("id");
            initChapterId = intent.getStringExtra("chapterId");
            event = Event.builder().courseId(courseId).sourcePageElement(KsoEnum.Element.HOME.getName()).build();
        } else {
            event = intent.getParcelableExtra("eventParams");
            if (event != null) {
                courseId = event.getCourseId();
            }
        }
        if (event == null) {
            event = Event.builder().courseId(courseId).sourcePageElement(KsoEnum.PageEnum.HOME_PAGE_NAME.getName()).build();
        }
        if (Utils.isNull2(courseId)) {
            courseId = intent.getStringExtra("id");
        }
    }

    /**
     * Report context passed to every report call; a purchase success changes its source element.
     */
    private Event event;
    /**
     * Chapter to select on the next chapter load; onLoadData clears it after using it.
     */
    private String initChapterId;

    /**
     * Course data from the detail response. Unlike mCourseDetailData it survives reloadData and is
     * what the buy listeners, reports and findFirstUsableItem read.
     */
    private CourseDetailDataWrapper detailWrapper;
    private CourseListData chapterListsData;
    private CourseDetailData courseDetailData;

    @Override
    public void refreshCourseDataWrapper(CourseDetailDataWrapper courseDetailDataWrapper) {
        detailWrapper = courseDetailDataWrapper;
        courseDetailData = courseDetailDataWrapper.getCourseDetail();
        LayoutCourseDetailTipsBinding tipsBinding = mBinding.llCourseLayout;
        tipsBinding.tvCourseName.setText(courseDetailData.getTitle());
        // Shows the course type, the chapter count and the total length as formatted by
        // Strings.handelTimeFix.
        tipsBinding.tvCourseInfoDes.setText(String.format("%s · 共%s节 · %s小时", courseDetailData.getCourseTypeDesc(), courseDetailData.getTotalVideo(), Strings.handelTimeFix(courseDetailData.getTotalLength())));
        tipsBinding.llPriceAds.tvPrice.setText(String.format("¥%s", Strings.formatPrice(courseDetailData.getPrice())));
        tipsBinding.llPriceAds.llPriceTips.setOnClickListener((View v) -> {
            if (mPresenter != null) {
                mPresenter.refreshCourseData(courseId);
            }
        });

        initCoursePraiseView(courseDetailData);


        if (courseDetailViewPagerAdapter != null && fragments.size() == 2 &&
                (courseDetailData.courseType == 1
                        || courseDetailData.getResourceType() == PayCourseBean.PayCourseInfo.ResourceType.HAS_RESOURCE.getValue())) {
            fragments = new ArrayList<>();
            fragments.add(courseFragment);
            fragments.add(chapterFragment);
            fragments.add(documentFragment);
            courseDetailViewPagerAdapter = new CourseDetailViewPagerAdapter(getSupportFragmentManager(), fragments);
            mBinding.viewPager.setAdapter(courseDetailViewPagerAdapter);
            mBinding.tabLayout.setViewPager(mBinding.viewPager);
            courseDetailViewPagerAdapter.notifyDataSetChanged();
        }

        // Sets eventName before calling the VIP listener so the opened page URL carries this
        // button's source.
        mBinding.llCourseLayout.llPriceAds.llVipCouponLayout.setOnClickListener((View v) -> {
            eventName = "courseinfo_eduvipopen";
            onBtnBuyVipClickListener.onClick(v);
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.COURSEINFO_EDUVIPOPEN);
        });
    }

    @Override
    public void initFragment(CourseDetailData courseDetailData) {
        this.mCourseDetailData = courseDetailData;
        courseLoadedFlag.countDown();
        // 设置播放按钮控件背景
        GlideApp.with(mContext).load(courseDetailData.getTryImage()).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher)
                .transform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(25, 3)))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        mTabBarBgDrawable = drawable;
                        mTabBarBgDrawable.setColorFilter(Color.parseColor("#66000000"), PorterDuff.Mode.SRC_OVER);
                        mBinding.layoutBtnPlay.setBackground(mTabBarBgDrawable);
                    }
                });
        courseFragment.updateCourseDetail(courseDetailData);//课程详情
        chapterFragment.updateCourseDetail(courseDetailData);//章节内容
        documentFragment.updateCourseDetail(courseDetailData);//课件-目录
        mAudioPlayerFragment.updateCourseDetail(courseDetailData);
        mVideoPlayerFragment.updateCourseDetail(courseDetailData);
    }

    /**
     * 刷新课程
     */
    @Override
    public void refreshCourseChapterWrapper(CourseListData courseListData) {
        // Stored for report calls, and reported as a course detail exposure before the chapters
        // are processed.
        chapterListsData = courseListData;
        KsoPage.handleNewCourseDetailShow(KsoEnum.Element.COURSE_DETAIL.getName(), courseDetailData, event, courseListData);
        // While course data is pending, a worker thread waits on the latch and then posts
        // onLoadData back to the main thread, since onLoadData touches views. An interrupt still
        // posts, and a null or released latch runs onLoadData at once.
        if (courseLoadedFlag != null && courseLoadedFlag.getCount() > 0) {
            new Thread(() -> {
                try {
                    courseLoadedFlag.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Utility.getMainThreadHandler().post(() ->
                        onLoadData(courseListData.getChapterList()));
            }).start();
        } else {
            onLoadData(courseListData.getChapterList());
        }
    }

    @Override
    public void showCoursePriceDefaultUser(CourseDetailData courseDetailData) {
        mBinding.llCourseLayout.llPriceAds.rlDiscountLayout.setVisibility(View.GONE);
        mBinding.llCourseLayout.llPriceAds.llVipCouponLayout.setVisibility(View.GONE);
        mBinding.llSplitBuy.setVisibility(View.GONE);
        mBinding.btnSingleCourseBuy.setVisibility(View.VISIBLE);
        mBinding.btnSingleCourseBuy.setOnClickListener((View v) -> {
            v.setTag(KsoEnum.BtnEnum.TABBAR_COURSEBUY.getName());
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.TABBAR_COURSEBUY);
            onBtnBuyCourseClickListener.onClick(v);
        });

        mBinding.llCourseLayout.llPriceAds.rlCouponTicket.setVisibility(View.GONE);
        mBinding.llCourseLayout.llPriceAds.llVipCouponLayout.setVisibility(View.GONE);
        CourseDetailData.PriceInfo coursePriceInfo = courseDetailData.getCourseDetailPriceInfo();
        mBinding.llCourseLayout.llPriceAds.tvPriceName.setText("售价");
        mBinding.llCourseLayout.llPriceAds.tvOrderPrice.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.tvOrderPrice.setText(String.format("¥%s", Strings.formatPrice(coursePriceInfo.getPrice())));
        mBinding.llCourseLayout.llPriceAds.tvPrice.setVisibility(View.GONE);
        mBinding.llCourseLayout.llPriceAds.ivDiscountIcon.setVisibility(View.GONE);
        mBinding.llCourseLayout.llPriceAds.llPriceTips.setEnabled(false);
        mBinding.btnSingleCourseBuy.setText("立即购买");
    }

    @Override
    public void showCoursePriceDefaultUserCoupon(CourseDetailData courseDetailData) {
        mBinding.llCourseLayout.llPriceAds.rlDiscountLayout.setVisibility(View.GONE);
        mBinding.llCourseLayout.llPriceAds.llVipCouponLayout.setVisibility(View.GONE);
        mBinding.llSplitBuy.setVisibility(View.GONE);
        mBinding.btnSingleCourseBuy.setVisibility(View.VISIBLE);
        mBinding.btnSingleCourseBuy.setOnClickListener((View v) -> {
            v.setTag(KsoEnum.BtnEnum.TABBAR_COURSEBUY.getName());
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.TABBAR_COURSEBUY);
            onBtnBuyCourseClickListener.onClick(v);
        });

        PayCourseBean.CouponInfo firstCoupon = courseDetailData.getFirstCoupon();
        mBinding.llCourseLayout.llPriceAds.rlCouponTicket.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.tvCouponValueFormat.setText(String.format("买课减%s元券", firstCoupon.getValue()));
        CourseDetailData.PriceInfo coursePriceInfo = courseDetailData.getCourseDetailPriceInfo();
        String priceLabel = "";
        if (coursePriceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_WPS_SUPER.getValue()) {
            priceLabel = "WPS超级会员";
        } else if (coursePriceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_DOCKER.getValue()) {
            priceLabel = "稻壳会员";
        } else if (coursePriceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_WPS.getValue()) {
            priceLabel = "WPS会员";
        } else if (coursePriceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.VIP_DISCOUNT_JPK_USER.getValue()) {
            priceLabel = "精品课会员";
        } else if (coursePriceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.WPS_VIP_PRICE.getValue()) {
            priceLabel = KsoUtils.userPermissionName();
        }

        mBinding.llCourseLayout.llPriceAds.tvPriceName.setText(priceLabel + "券后价");
        // The receive button text and enabled state follow the coupon's received flag.
        mBinding.llCourseLayout.llPriceAds.tvReceiveTicket.setText(firstCoupon.isReceived() ? "已领券" : "领券");
        mBinding.llCourseLayout.llPriceAds.tvReceiveTicket.setEnabled(!firstCoupon.isReceived());
        mBinding.llCourseLayout.llPriceAds.tvReceiveTicket.setOnClickListener((View v) -> {
            if (Utils.isLogin()) {
                if (!firstCoupon.isReceived()) { // 优惠券没有被领取
                    // Receives the coupon only, with false and no discount type, unlike the buy
                    // path which goes on to payment.
                    mPresenter.ticketReceive(TICKET_RECEIVE_ENUM.COUPON_COURSE, firstCoupon.getId(), false, null);
                } else {
                    Utility.showToast(getContext(), "领取失败，您已领取过此优惠券");
                }
            } else {
                Utility.showToast(getContext(), "请先登录！");
                KsoAction.invokeLoginPage(getContext());
            }
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.COUPON_BTN);
        });

        mBinding.llCourseLayout.llPriceAds.tvOrderPrice.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.tvOrderPrice.setText(String.format("¥%s", Strings.formatPrice(coursePriceInfo.getPrice())));
        mBinding.llCourseLayout.llPriceAds.tvDiscountPrice.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.tvDiscountPrice.setText(String.format("¥%s", Strings.formatPrice(coursePriceInfo.getMarketPrice())));
        mBinding.llCourseLayout.llPriceAds.ivDiscountIcon.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.llPriceTips.setEnabled(true);
        mBinding.btnSingleCourseBuy.setText("领券购买");
    }

    @Override
    public void showDiscountCourse(CourseDetailData courseDetailData) {
        mBinding.llCourseLayout.llPriceAds.rlDiscountLayout.setVisibility(View.VISIBLE);
        CourseDetailData.PriceInfo discountLabel = courseDetailData.getCourseDetailPriceInfo();
        mBinding.llCourseLayout.llPriceAds.tvDiscountOrderPrice.setText(String.format("¥%s", Strings.formatPrice(discountLabel.getPrice())));
        mBinding.llCourseLayout.llPriceAds.tvDiscountPrice.setText(String.format("¥%s", Strings.formatPrice(discountLabel.getMarketPrice())));
        mBinding.llCourseLayout.llPriceAds.llVipCouponLayout.setVisibility(View.GONE);
        mBinding.llCourseLayout.llPriceAds.rlCouponTicket.setVisibility(View.GONE);
        mBinding.llCourseLayout.llPriceAds.llPriceTips.setVisibility(View.GONE);
        mBinding.llSplitBuy.setVisibility(View.GONE);

        long currentTime = System.currentTimeMillis();
        long delTime = (courseDetailData.discountEndTime - currentTime) / 1000;
        mBinding.llCourseLayout.llPriceAds.tvDiscountTime.setTimeInSec(delTime);
        mBinding.llCourseLayout.llPriceAds.tvDiscountTime.beginRun();

        mBinding.btnSingleCourseBuy.setVisibility(View.VISIBLE);
        if (discountLabel.getPrice() == 0) {
            mBinding.btnSingleCourseBuy.setText("限时免费");
            mBinding.llCourseLayout.llPriceAds.viewDiscount.setText("限时免费");
        } else {
            mBinding.btnSingleCourseBuy.setText("限时特惠");
            mBinding.llCourseLayout.llPriceAds.viewDiscount.setText("限时特惠");
        }
        mBinding.btnSingleCourseBuy.setOnClickListener((View v) -> {
            v.setTag(KsoEnum.BtnEnum.TABBAR_TIMELIMITBUY.getName());
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.TABBAR_TIMELIMITBUY);
            onBtnBuyCourseClickListener.onClick(v);
        });
    }

    @Override
    public void updateDiscountTimer(String delTime) {
    }

    @Override
    public void showVipCourseJpkVipUser(CourseDetailData courseDetailData) {
        mBinding.llCourseLayout.llPriceAds.rlDiscountLayout.setVisibility(View.GONE);
        mBinding.llCourseLayout.llPriceAds.llPriceTips.setVisibility(View.VISIBLE);
        mBinding.llSplitBuy.setVisibility(View.GONE);
        mBinding.btnSingleCourseBuy.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.rlCouponTicket.setVisibility(View.GONE);//优惠券
        mBinding.llCourseLayout.llPriceAds.tvPriceName.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.tvPriceName.setText("精品课会员专享价");
        mBinding.llCourseLayout.llPriceAds.tvOrderPrice.setVisibility(View.VISIBLE);

        CourseDetailData.PriceInfo discountLabel = courseDetailData.getCourseDetailPriceInfo();
        mBinding.llCourseLayout.llPriceAds.tvOrderPrice.setText(String.format("¥%s", Strings.formatPrice(discountLabel.getPrice())));
        mBinding.llCourseLayout.llPriceAds.tvDiscountPrice.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.tvDiscountPrice.setText(String.format("¥%s", Strings.formatPrice(discountLabel.getMarketPrice())));
        mBinding.llCourseLayout.llPriceAds.ivDiscountIcon.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.llPriceTips.setEnabled(true);

        mBinding.llCourseLayout.llPriceAds.llVipCouponLayout.setVisibility(View.GONE);
        mBinding.btnSingleCourseBuy.setText("优惠购买");
        mBinding.btnSingleCourseBuy.setOnClickListener((View v) -> {
            v.setTag(KsoEnum.BtnEnum.TABBAR_EDUVIPBUY.getName());
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.TABBAR_EDUVIPBUY);
            onBtnBuyCourseClickListener.onClick(v);
        });
    }

    @Override
    public void showCoursePriceOrVipCourseWpsVipUser(CourseDetailData courseDetailData) {
        CourseDetailData.PriceInfo discountLabel = courseDetailData.getCourseDetailPriceInfo();

        mBinding.llCourseLayout.llPriceAds.rlDiscountLayout.setVisibility(View.GONE);//课程原价
        mBinding.llCourseLayout.llPriceAds.llPriceTips.setVisibility(View.VISIBLE);//底部提示语
        mBinding.llSplitBuy.setVisibility(View.GONE);
        mBinding.btnSingleCourseBuy.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.rlCouponTicket.setVisibility(View.GONE);//优惠券部分


        KsoEnum.BtnEnum btnEnum = KsoEnum.BtnEnum.TABBAR_COURSEBUY;
        String priceName = "";

        if (discountLabel.getPriceType() == CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_WPS_SUPER.getValue()) {
            //wps超级会员
            btnEnum = KsoEnum.BtnEnum.TABBAR_SWPSVIPBUY;
            priceName = "WPS超级会员";
        } else if (discountLabel.getPriceType() == CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_DOCKER.getValue()) {
            //稻壳会员
            btnEnum = KsoEnum.BtnEnum.TABBAR_DOCERVIPBUY;
            priceName = "稻壳会员";
        } else if (discountLabel.getPriceType() == CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_WPS.getValue()) {
            //wps会员
            btnEnum = KsoEnum.BtnEnum.TABBAR_WPSVIPBUY;
            priceName = "WPS会员";
        } else if (discountLabel.getPriceType() == CourseDetailData.PRICE_ENUM.VIP_DISCOUNT_JPK_USER.getValue()) {
            //精品会员
            btnEnum = KsoEnum.BtnEnum.TABBAR_EDUVIPBUY;
            priceName = "精品课会员";
        } else if (discountLabel.getPriceType() == CourseDetailData.PRICE_ENUM.WPS_VIP_PRICE.getValue()) {
            //WPS会员价
            if (KsoUtils.isSuperVipUser()) {
                btnEnum = KsoEnum.BtnEnum.TABBAR_SWPSVIPBUY;
            } else if (KsoUtils.isDocerVipUser()) {
                btnEnum = KsoEnum.BtnEnum.TABBAR_DOCERVIPBUY;
            } else if (KsoUtils.isWpsVipUser()) {
                btnEnum = KsoEnum.BtnEnum.TABBAR_WPSVIPBUY;
            }

            priceName = KsoUtils.userPermissionName();
        }

        if (Strings.isNotBlank(priceName)) {
            mBinding.llCourseLayout.llPriceAds.tvPriceName.setVisibility(View.VISIBLE);
            mBinding.llCourseLayout.llPriceAds.tvPriceName.setText(priceName + "专享价");
        } else {
            mBinding.llCourseLayout.llPriceAds.tvPriceName.setVisibility(View.GONE);
        }
        mBinding.llCourseLayout.llPriceAds.tvOrderPrice.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.tvOrderPrice.setText(String.format("¥%s", Strings.formatPrice(discountLabel.getPrice())));
        mBinding.llCourseLayout.llPriceAds.tvDiscountPrice.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.tvDiscountPrice.setText(String.format("¥%s", Strings.formatPrice(discountLabel.getMarketPrice())));
        mBinding.llCourseLayout.llPriceAds.ivDiscountIcon.setVisibility(View.VISIBLE);//删除线
        mBinding.llCourseLayout.llPriceAds.llPriceTips.setEnabled(true);

        mBinding.llCourseLayout.llPriceAds.llVipCouponLayout.setVisibility(View.GONE);
        mBinding.btnSingleCourseBuy.setText("优惠购买");

        // Copied into a final local because the lambda can only capture an effectively final
        // value.
        KsoEnum.BtnEnum finalBtnEnum = btnEnum;
        mBinding.btnSingleCourseBuy.setOnClickListener((View v) -> {

            v.setTag(finalBtnEnum.getName());
            KsoAction.sendKsoEventBroadcast(finalBtnEnum);
            onBtnBuyCourseClickListener.onClick(v);
        });
    }

    @Override
    public void showVipCourseDefaultUser(CourseDetailData courseDetailData) {
        mBinding.llCourseLayout.llPriceAds.rlDiscountLayout.setVisibility(View.GONE);
        mBinding.llCourseLayout.llPriceAds.llPriceTips.setVisibility(View.VISIBLE);
        mBinding.llSplitBuy.setVisibility(View.GONE);
        mBinding.btnSingleCourseBuy.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.rlCouponTicket.setVisibility(View.GONE);
        mBinding.llCourseLayout.llPriceAds.llVipCouponLayout.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.tvPriceName.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.tvPriceName.setText("售价");

        CourseDetailData.PriceInfo coursePriceInfo = courseDetailData.getCourseDetailPriceInfo();
        mBinding.llCourseLayout.llPriceAds.tvOrderPrice.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.tvOrderPrice.setText(String.format("¥%s", Strings.formatPrice(coursePriceInfo.getPrice())));//售价
        mBinding.llCourseLayout.llPriceAds.ivDiscountIcon.setVisibility(View.GONE);
        mBinding.llCourseLayout.llPriceAds.tvPrice.setVisibility(View.GONE);
        mBinding.llCourseLayout.llPriceAds.llPriceTips.setEnabled(false);

        mBinding.btnSingleCourseBuy.setText("立即购买");
        // The saving is floored: price 99.9 and member price 59 give floor(40.9) = 40.
        mBinding.llCourseLayout.llPriceAds.tvVipRenewal.setText(Html.fromHtml(String.format("<span color='#75440D'>精品课会员购买本课立减 <font color='#FF4D00'>¥%s元</font></span>",
                Strings.formatPrice((float) Math.floor(courseDetailData.getPrice() - courseDetailData.getJpkVipPrice()))
        )));
        mBinding.llCourseLayout.llPriceAds.tvVipTips.setText("立即开通");
        mBinding.btnSingleCourseBuy.setOnClickListener((v) -> {
            v.setTag(KsoEnum.BtnEnum.TABBAR_COURSEBUY.getName());
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.TABBAR_COURSEBUY);
            onBtnBuyCourseClickListener.onClick(v);
        });
    }

    @Override
    public void showVipFreeCourseDefaultUser(CourseDetailData courseDetailData) {
        mBinding.llCourseLayout.llPriceAds.rlDiscountLayout.setVisibility(View.GONE);//课程原价
        mBinding.llCourseLayout.llPriceAds.llPriceTips.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.rlCouponTicket.setVisibility(View.GONE);//优惠券部分

        mBinding.llSplitBuy.setVisibility(View.VISIBLE);
        mBinding.btnSingleCourseBuy.setVisibility(View.GONE);

        mBinding.btnSplitCourseBuy.setOnClickListener((v) -> {
            v.setTag(KsoEnum.BtnEnum.TABBAR_COURSEBUY.getName());
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.TABBAR_COURSEBUY);
            onBtnBuyCourseClickListener.onClick(v);
        });
        mBinding.llCourseLayout.llPriceAds.llVipCouponLayout.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.tvPriceName.setText("售价");
        mBinding.llCourseLayout.llPriceAds.tvVipRenewal.setText("精品课会员免费学");
        if (courseDetailData != null && courseDetailData.hasVipCoupon()) {
            mBinding.btnSplitVipBuy.setText("领券开会员免费学");
        } else {
            mBinding.btnSplitVipBuy.setText("开会员免费学");
        }
        mBinding.btnSplitVipBuy.setOnClickListener((v) -> {
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.TABBAR_EDUVIPOPEN);
            eventName = "tabbar_eduvipopen";
            onBtnBuyVipClickListener.onClick(v);
        });
        CourseDetailData.PriceInfo priceInfo = courseDetailData.getCourseDetailPriceInfo();
        mBinding.llCourseLayout.llPriceAds.tvOrderPrice.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.tvOrderPrice.setText(String.format("¥%s", Strings.formatPrice(priceInfo.getPrice())));

        if (courseDetailData.hasVipCoupon()) {
            mBinding.llCourseLayout.llPriceAds.ivDiscountIcon.setVisibility(View.GONE);
            mBinding.llCourseLayout.llPriceAds.tvPrice.setVisibility(View.GONE);
            mBinding.llCourseLayout.llPriceAds.llPriceTips.setEnabled(false);
            PayCourseBean.CouponInfo couponInfo = courseDetailData.getFirstVipCoupon();
            float vipPrice = courseDetailData.getMinVipPrice() - couponInfo.getValue();
            mBinding.llCourseLayout.llPriceAds.tvVipTips.setText(String.format("券后开会员仅需¥%s元/月起，立即开通",
                    Strings.formatPrice(vipPrice)));
        } else {
            mBinding.llCourseLayout.llPriceAds.ivDiscountIcon.setVisibility(View.GONE);
            mBinding.llCourseLayout.llPriceAds.tvPrice.setVisibility(View.GONE);
            mBinding.llCourseLayout.llPriceAds.llPriceTips.setEnabled(false);
            mBinding.llCourseLayout.llPriceAds.tvVipTips.setText(String.format("开会员仅需¥%s元/月起，立即开通",
                    Strings.formatPrice(courseDetailData.getMinVipPrice())));
        }
    }

    @Override
    public void showVipFreeCourseWpsVioUser(CourseDetailData courseDetailData) {
        CourseDetailData.PriceInfo coursePriceInfo = courseDetailData.getCourseDetailPriceInfo();

        mBinding.llCourseLayout.llPriceAds.rlDiscountLayout.setVisibility(View.GONE);//课程原价
        mBinding.llCourseLayout.llPriceAds.llPriceTips.setVisibility(View.VISIBLE);//底部提示语
        mBinding.llCourseLayout.llPriceAds.rlCouponTicket.setVisibility(View.GONE);//优惠券部分

        mBinding.llSplitBuy.setVisibility(View.VISIBLE);
        mBinding.btnSingleCourseBuy.setVisibility(View.GONE);

        mBinding.btnSplitCourseBuy.setOnClickListener((v) -> {

            KsoEnum.BtnEnum btnEnum = KsoEnum.BtnEnum.TABBAR_COURSEBUY;
            if (coursePriceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_WPS_SUPER.getValue()) {
                //wps超级会员
                btnEnum = KsoEnum.BtnEnum.TABBAR_SWPSVIPBUY;
            } else if (coursePriceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_DOCKER.getValue()) {
                //稻壳会员
                btnEnum = KsoEnum.BtnEnum.TABBAR_DOCERVIPBUY;
            } else if (coursePriceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_WPS.getValue()) {
                //wps会员
                btnEnum = KsoEnum.BtnEnum.TABBAR_WPSVIPBUY;
            } else if (coursePriceInfo.getPriceType() == CourseDetailData.PRICE_ENUM.VIP_DISCOUNT_JPK_USER.getValue()) {
                //精品会员
                btnEnum = KsoEnum.BtnEnum.TABBAR_EDUVIPBUY;
            }
            v.setTag(btnEnum.getName());
            KsoAction.sendKsoEventBroadcast(btnEnum);
            onBtnBuyCourseClickListener.onClick(v);
        });
        mBinding.llCourseLayout.llPriceAds.llVipCouponLayout.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.tvPriceName.setText("售价");
        mBinding.llCourseLayout.llPriceAds.tvVipRenewal.setText("精品课会员免费学");
        if (courseDetailData != null && courseDetailData.hasVipCoupon()) {
            mBinding.btnSplitVipBuy.setText("领券开会员免费学");
        } else {
            mBinding.btnSplitVipBuy.setText("开会员免费学");
        }
        mBinding.btnSplitVipBuy.setOnClickListener((v) -> {
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.TABBAR_EDUVIPOPEN);
            eventName = "tabbar_eduvipopen";
            onBtnBuyVipClickListener.onClick(v);
        });

        mBinding.llCourseLayout.llPriceAds.tvOrderPrice.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.tvOrderPrice.setText(String.format("¥%s", Strings.formatPrice(coursePriceInfo.getPrice())));
        mBinding.llCourseLayout.llPriceAds.tvDiscountPrice.setText(String.format("¥%s", Strings.formatPrice(coursePriceInfo.getMarketPrice())));
        if (courseDetailData.hasVipCoupon()) {
            mBinding.llCourseLayout.llPriceAds.tvDiscountPrice.setVisibility(View.VISIBLE);//删除线
            mBinding.llCourseLayout.llPriceAds.llPriceTips.setEnabled(true);
            // This takes the first VIP coupon, as showVipFreeCourseDefaultUser does.
            PayCourseBean.CouponInfo couponInfo = courseDetailData.getFirstVipCoupon();
            float vipPrice = courseDetailData.getMinVipPrice() - couponInfo.getValue();
            mBinding.llCourseLayout.llPriceAds.tvVipTips.setText(String.format("券后开会员仅需¥%s元/月起，立即开通",
                    Strings.formatPrice(vipPrice)));

        } else {
            mBinding.llCourseLayout.llPriceAds.ivDiscountIcon.setVisibility(View.VISIBLE);//删除线
            mBinding.llCourseLayout.llPriceAds.tvDiscountPrice.setVisibility(View.VISIBLE);//删除线
            mBinding.llCourseLayout.llPriceAds.llPriceTips.setEnabled(true);
            mBinding.llCourseLayout.llPriceAds.tvVipTips.setText(String.format("开会员仅需¥%s元/月起，立即开通",
                    Strings.formatPrice(courseDetailData.getMinVipPrice())));
        }
    }

    @Override
    public void showFreePriceLayout(CourseDetailData courseDetailData) {
        mBinding.llCourseLayout.llPriceAds.rlDiscountLayout.setVisibility(View.GONE);//课程原价
        mBinding.llCourseLayout.llPriceAds.llVipCouponLayout.setVisibility(View.GONE);
        mBinding.llCourseLayout.llPriceAds.rlCouponTicket.setVisibility(View.GONE);//优惠券部分
        mBinding.llCourseLayout.llPriceAds.llPriceTips.setVisibility(View.VISIBLE);//底部提示语
        //只显示 免费
        mBinding.llCourseLayout.llPriceAds.tvPriceName.setVisibility(View.VISIBLE);
        mBinding.llCourseLayout.llPriceAds.tvPriceName.setText("免费");
        mBinding.llCourseLayout.llPriceAds.tvOrderPrice.setVisibility(View.GONE);
        mBinding.llCourseLayout.llPriceAds.tvPrice.setVisibility(View.GONE);
        mBinding.llCourseLayout.llPriceAds.ivDiscountIcon.setVisibility(View.GONE);
        mBinding.llCourseLayout.llPriceAds.llPriceTips.setEnabled(false);

        mBinding.llSplitBuy.setVisibility(View.GONE);
        mBinding.btnSingleCourseBuy.setVisibility(View.VISIBLE);
        mBinding.btnSingleCourseBuy.setOnClickListener((v) -> {
            v.setTag(KsoEnum.BtnEnum.TABBAR_COURSEBUY.getName());
            KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.TABBAR_COURSEBUY);
            onBtnBuyCourseClickListener.onClick(v);
        });
        mBinding.btnSingleCourseBuy.setText("免费报名");
    }

    @Override
    public void showOnPayDialog(GoodData bean) {
        PayDialog.newInstance(bean).show(getSupportFragmentManager(), PayDialog.class.getSimpleName());
    }

    @Override
    public void showPaySuccessDialog(String orderInfo) {
        PayDialog.newSuccessInstance(courseDetailData, orderInfo).show(getSupportFragmentManager(), PayDialog.class.getSimpleName());
    }

    @Override
    public void handleBottomLayout(boolean bookChange, CourseDetailData courseDetailData) {
        if (bookChange) {
            mBinding.viewCourseDetailBottom.setVisibility(View.GONE);
            mBinding.llCourseLayout.llPriceAds.llContainer.setVisibility(View.GONE);
            mBinding.coordinatorLayout2.setPadding(0, 0, 0, 0);
            mBinding.viewPager.setCurrentItem(1);
            KsoAction.sendKsoPageShowBroadcast(KsoEnum.Element.COURSE_DETAILS_CATALOGTAB);
        } else {
            mBinding.viewCourseDetailBottom.setVisibility(View.VISIBLE);
            mBinding.llCourseLayout.llPriceAds.llContainer.setVisibility(View.VISIBLE);
            if (courseDetailData.getTabLocate() == 2) {
                mBinding.viewPager.setCurrentItem(1);
                KsoAction.sendKsoPageShowBroadcast(KsoEnum.Element.COURSE_DETAILS_CATALOGTAB);
            } else {
                mBinding.viewPager.setCurrentItem(0);
                KsoAction.sendKsoPageShowBroadcast(KsoEnum.Element.COURSE_DETAILS_INTRODUCETAB);
            }
            mBinding.coordinatorLayout2.setPadding(0, 0, 0, Utility.dip2Px(mContext, 53));
        }
    }

    @Override
    public void showDiscountInfoDialog(CourseDetailData detailData) {
        CourseDiscountInformationDialog.newInstance(detailData)
                .show(getSupportFragmentManager(), CourseDiscountInformationDialog.class.getSimpleName());
        KsoAction.sendKsoEventBroadcast(KsoEnum.BtnEnum.DISCOUNTDETAILS_BTN);
    }

    @Override
    public void updateTicketState(String ticketId, int status) {
        reloadData();
    }

    @Override
    public void progressTicketReceive(TICKET_RECEIVE_ENUM type, String tickId, String discountType) {
        if (type == TICKET_RECEIVE_ENUM.COUPON_VIP) {
            InnerWebViewActivity.startToLoadWebUrlWithResultWithType(this, Utils.formatVipUrlParams(this, eventName), "WPS精品课会员", 103, "from_user_center");
        } else {
            mPresenter.loadCoursePayInfoData(courseId, discountType);
        }

    }

    @Override
    public void showDownloadDialog(ChapterDownloadBean bean) {
        DownloadDialog dialog = null;
        ArrayList<ChapterList> chapters = new ArrayList<>();
        for (ChapterList chater : mCourseListData) {
            if (chater.getType() != 1) {
                chapters.add(chater);
            }
        }
        dialog = DownloadDialog.newInstance(courseDetailData, chapters, bean);
        dialog.initDownloadList(mCurrentChapter, downloadDialogController);
        dialog.show(getSupportFragmentManager(), DownloadDialog.class.getSimpleName());
    }

    private ArrayList<ChapterList> mCourseListData;

    /**
     * The chapter fragment gets the list even when it is null or empty, but selection only happens
     * for a non-empty list. The chosen chapter is selected without autoplay, and initChapterId is
     * cleared after being used so later loads fall back to the default choice.
     */
    private void onLoadData(ArrayList<ChapterList> items) {
        if (chapterFragment != null) {
            chapterFragment.loadData(items);
        }
        mCourseListData = items;
        if (items != null && !items.isEmpty()) {
            for (ChapterList chapterList : items) {
                mChapterMap.put(chapterList.getId(), chapterList);
            }
            ChapterList firstUseable = findFirstUsableItem(items);
            initChapterId = null;//课程数据更新，不再需要初始化章节
            mController.switchChapter(firstUseable != null ? firstUseable.getId() : null, false);
        }
    }

    /**
     * Needs courseDetailData and returns null without it. A bought course without a requested
     * chapter uses the latest learned one. With a requested id only that id matches, so an id not
     * in the list skips both loops. Otherwise a bought course takes the first type 2 item not
     * finished and an unbought one the first type 2 item that can be tried. Next comes the first
     * type 2 item, then index 0, so the list must not be empty; onLoadData ensures that.
     */
    public ChapterList findFirstUsableItem(List<ChapterList> chapterList) {
        if (courseDetailData == null) {
            return null;
        }
        if (TextUtils.isEmpty(initChapterId) && !TextUtils.isEmpty(courseDetailData.getLatestLearnChapterId()) && courseDetailData.isBuy == 1) {
            initChapterId = courseDetailData.getLatestLearnChapterId();
        }
        if (courseDetailData.isBuy == 1) {
            for (ChapterList course : chapterList) {
                if (initChapterId != null) {
                    if (initChapterId.equals(course.getId())) {
                        return course;
                    }
                    continue;
                }
                if (course.getType() == 2 && course.getIsFinished() != 1) {//找到第一个未学完的节
                    return course;
                }
            }
        } else {
            for (ChapterList course : chapterList) {
                if (initChapterId != null) {
                    if (initChapterId.equals(course.getId())) {
                        return course;
                    }
                    continue;
                }
                if (course.getType() == 2 && course.getCanTry() == 1) {//找到第一个可试听的节
                    return course;
                }
            }
        }
        for (ChapterList course : chapterList) {//如果都未找到，默认定到第一个有效节
            if (course.getType() == 2) {//找到第一个有效的节
                return course;
            }
        }
        return chapterList.get(0);//默认返回第一个
    }

    /**
     * Drives the collapsing header. headHeight is the scroll range minus the course info block,
     * recomputed when the range changes and retried while the range is 0. The cover fades in over
     * that distance and the title fades in over the last tenth. Example: headHeight 400 and offset
     * -200 give alpha 0.5; offset -480 gives alpha 1 with an extra 80 px of cover height; alpha
     * 0.95 gives the title (0.95 - 0.9) * 10 = 0.5.
     */
    private AppBarLayoutStateChangeListener appBarLayoutStateChangeListener = new AppBarLayoutStateChangeListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            super.onOffsetChanged(appBarLayout, verticalOffset);
            if (headHeight == 0 || maxScrollHeight != mBinding.appBarLayout.getTotalScrollRange()) {
                maxScrollHeight = mBinding.appBarLayout.getTotalScrollRange();
                if (maxScrollHeight == 0) {
                    return;
                }
                headHeight = maxScrollHeight - mBinding.llCourseLayout.getRoot().getHeight();
            }

            float tabAlpha = Math.abs(verticalOffset) / (float) headHeight;
            if (tabAlpha > 1) {
                tabAlpha = 1;
            }
            if (Math.abs(verticalOffset) > headHeight) {
                updateTabCoverHeight(Math.abs(verticalOffset) - headHeight);
            } else {
                updateTabCoverHeight(0);
            }
            mBinding.layoutBtnPlay.setAlpha(tabAlpha);
            if (tabAlpha >= 0.9f) {
                mBinding.titleContent.setAlpha((float) ((tabAlpha - 0.9) * 10));
            } else {
                mBinding.titleContent.setAlpha(0.0f);
            }
        }

        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            // Keeps the latest expanded, collapsed or idle state for switchChapter and
            // adjustLayoutBtnPlayHeight.
            mAppBarState = state;
        }
    };
    private int maxScrollHeight;
    private int headHeight;

    /**
     * Null until the service connects; the download dialog controller calls it directly.
     */
    protected DownloadServices.DownloadBinder downloadBinder;
    private MemoryUnavailableAlertDialog mMemoryUnavailableAlertDialog = new MemoryUnavailableAlertDialog();
    private NoWifiDialog mNoWifiDialog = new NoWifiDialog();
    private ArrayList<DownloadingBean> downloadingList = new ArrayList<>();

    /**
     * On connect, restarts the stored downloads whose status is 2 or 4 without a per-task
     * listener, then registers the shared callback. onDestroy cancels that registration.
     */
    private ServiceConnection downLoadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadServices.DownloadBinder) service;
            downloadingList = DBManage.getInstance().getDownloadingList();
            for (DownloadingBean bean : downloadingList) {
                int status = bean.status;
                // 只恢复状态为2或4的下载任务
                if (status != 2 && status != 4) {
                    continue;
                }
                downloadBinder.start(bean.videoUrl, bean.courseId, bean.title, bean.des, bean.imageUrl,
                        bean.videoId, bean.videoTitle, bean.videoLength, bean.mediaType, bean.order,
                        bean.content, bean.expirationDate, null);
            }
            if (createDownloadCallback != null) {
                downloadBinder.registerDownloadListener(createDownloadCallback);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Every download event sends the same broadcast action with no extras, so receivers can only
     * refresh their whole view; the video id and path are not passed on.
     */
    private OnDownloadListener createDownloadCallback = new OnDownloadListener() {
        @Override
        public void onStart(String videoId) {
            Intent intent = new Intent();
            intent.setAction("wps_course_download_success_update");
            getContext().sendBroadcast(intent);
        }

        @Override
        public void onPause(String videoId) {
            Intent intent = new Intent();
            intent.setAction("wps_course_download_success_update");
            getContext().sendBroadcast(intent);
        }

        @Override
        public void onCancel(String videoId) {
            Intent intent = new Intent();
            intent.setAction("wps_course_download_success_update");
            getContext().sendBroadcast(intent);
        }

        @Override
        public void onSuccess(String videoId, String path) {
            Intent intent = new Intent();
            intent.setAction("wps_course_download_success_update");
            getContext().sendBroadcast(intent);
        }

        @Override
        public void onFail(String videoId) {
            Intent intent = new Intent();
            intent.setAction("wps_course_download_success_update");
            getContext().sendBroadcast(intent);
        }

        @Override
        public void onProgress(String videoId, int progress) {
            Intent intent = new Intent();
            intent.setAction("wps_course_download_success_update");
            getContext().sendBroadcast(intent);
        }

        @Override
        public void onWait(String videoId) {
            Intent intent = new Intent();
            intent.setAction("wps_course_download_success_update");
            getContext().sendBroadcast(intent);
        }
    };

    /**
     * Connects the download dialog to the service binder; the listener arguments are dropped and
     * null is passed to the binder.
     */
    DownloadDialog.DownloadDialogController downloadDialogController = new DownloadDialog.DownloadDialogController() {
        @Override
        public void showHintDialog() {
            showDialog();
        }

        @Override
        public void onSwitchMedia(String courseId, String chapterId) {
            mController.switchChapter(chapterId, true);
        }

        @Override
        public void showMemoryUnavailableAlertDialog() {
            mMemoryUnavailableAlertDialog.show(getSupportFragmentManager(), MemoryUnavailableAlertDialog.class.getSimpleName());
        }

        @Override
        public void showNoWifiDialog(String videoUrl, String courseId, String title, String des, String imageUrl,
                                     String videoId, String videoTitle, int videoLength, int mediaType, int order,
                                     String content, long expirationDate, OnDownloadListener listener) {
            // The confirm action starts the single download only after the user accepts
            // downloading without Wi-Fi.
            mNoWifiDialog.show(getSupportFragmentManager(), NoWifiDialog.class.getSimpleName());
            mNoWifiDialog.setOnConfirmClickListener(() -> downloadBinder.start(videoUrl, courseId, title, des, imageUrl,
                    videoId, videoTitle, videoLength, mediaType, order, content, expirationDate, null));
        }

        @Override
        public void downloadBinderStart(String videoUrl, String courseId, String title, String des, String imageUrl,
                                        String videoId, String videoTitle, int videoLength, int mediaType, int order,
                                        String content, long expirationDate, OnDownloadListener listener) {
            downloadBinder.start(videoUrl, courseId, title, des, imageUrl, videoId, videoTitle, videoLength,
                    mediaType, order, content, expirationDate, null);
        }

        @Override
        public void downloadBinderPause(String videoUrl) {
            downloadBinder.pause(videoUrl);
        }

        @Override
        public void downloadBinderPauseAll() {
            downloadBinder.pauseAll();
        }

        @Override
        public void downloadAllNoWifiDialog(ChapterDownloadBean bean) {
            mNoWifiDialog.show(getSupportFragmentManager(), NoWifiDialog.class.getSimpleName());
            mNoWifiDialog.setOnConfirmClickListener(() -> {
                downloadBinder.pauseAll();
                for (ChapterDownloadList item : bean.getChapterDownloadList()) {
                    if (!TextUtils.isEmpty(item.getMediaUrl()) && item.getLiveState() == -1) {
                        boolean haveDownloadFinishVideo = DBManage.getInstance()
                                .isHaveDownloadFinishVideo(courseDetailData.getId(), item.getChapterId());
                        boolean fileDownloaded = isFileDownload(item.getMediaUrl(), item.getChapterId());
                        // 已下载完成的小节跳过
                        if (haveDownloadFinishVideo && fileDownloaded) {
                            continue;
                        }
                        downloadBinder.start(item.getMediaUrl(), courseDetailData.getId(), bean.getCourseName(),
                                bean.getDescription(), bean.getTeacherImage(), item.getChapterId(),
                                item.getChapterTitle(), item.getMediaLength() * 1000, item.getMediaType(),
                                item.getNumber(), item.getWebContent(), bean.getExpireDate(), null);
                    }
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter clear its state before the receiver and service are released.
        if (mPresenter != null) {
            mPresenter.clearStatus();
        }

        unregisterReceiver(updateReceiver);
        // Only the listener and the binding are released here. The started service keeps running.
        if (downloadBinder != null) {
            downloadBinder.cancelDownloadListener(createDownloadCallback);
        }
        mContext.unbindService(downLoadConnection);
        // Removes the listener added in onInitView.
        mBinding.appBarLayout.removeOnOffsetChangedListener(appBarLayoutStateChangeListener);
    }

    /**
     * Reacts to the actions registered in onInitView. Login and purchase success reload the page,
     * and purchase success also changes the event source so later reports carry the pay-success
     * page. A failed chapter switch reselects the given chapter without play. Report broadcasts
     * are forwarded with the current course, event and chapter list.
     */
    private class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_course_login_success".equals(intent.getAction())) {
                reloadData();
            } else if ("wps_buy_success".equals(intent.getAction())) {
                reloadData();
                if (event != null) {//COURSE_PAY_SUCCESS_PAGE_NAME
                    event.setSourcePageElement(KsoEnum.PageEnum.COURSE_PAY_SUCCESS_PAGE_NAME.getName());
                }
            } else if ("wps_buy_success_page_finish".equals(intent.getAction())) {
                // 购买成功页关闭时不做处理
            } else if ("switch_chapter_failed".equals(intent.getAction())) {//切换小节失败
                String chapterId = intent.getStringExtra("chapterId");
                mController.switchChapter(chapterId, false);
            } else if ("KSO_EVENT_BROADCAST".equals(intent.getAction())) {
                String btnEnum = intent.getStringExtra("KSO_EVENT_BROADCAST");
                String description = intent.getStringExtra("KSO_EVENT_BROADCAST_EXT_TEXT_INFO");
                if (Strings.isNotBlank(btnEnum)) {
                    // The description is passed only when the button name is not blank.
                    KsoEvent.invokeNewCourseDetailEvent(btnEnum, courseDetailData, event, chapterListsData, description);
                } else {
                    KsoEvent.invokeNewCourseDetailEvent(btnEnum, courseDetailData, event, chapterListsData);
                }
            } else if ("KSO_PAGE_SHOW_BROADCAST_ELEMENT".equals(intent.getAction())) {
                String element = intent.getStringExtra("KSO_PAGE_SHOW_BROADCAST_ELEMENT");
                if (Strings.isNotBlank(element)) {
                    KsoPage.handleNewCourseDetailShow(element, courseDetailData, event, chapterListsData);
                }
            }
        }
    }

    /**
     * Finishes the activity; the View argument matches the click-handler signature.
     */
    public void close(View view) {
        finish();
    }

    /**
     * Needs a loaded course. The click is always reported; an unbought course gets a toast, and a
     * bought one requests chapter download data only once the chapter list and presenter exist.
     */
    public void onDownload() {
        if (mCourseDetailData == null) {
            return;
        }
        KsoEvent.invokeNewCourseDetailEvent(KsoEnum.BtnEnum.COURSE_DETAIL_DOWNLOAD.getName(),
                courseDetailData, event, chapterListsData);
        if (mCourseDetailData.isBuy != 1) {
            Utility.showToast(mContext, "购课后即可下载课程离线观看");
        } else {
            if (mCourseListData != null && mPresenter != null) {
                mPresenter.loadChapterDownload(courseId);
            }
        }
    }

    /**
     * Shares the title, share URL, recommendation text and try image of the loaded course, then
     * logs the share click and reports it; nothing happens before the course loads.
     */
    public void onShare() {
        if (mCourseDetailData != null) {
            ShareBean shareBean = new ShareBean();
            shareBean.title = mCourseDetailData.title;
            shareBean.shareUrl = mCourseDetailData.shareJumpUrl;
            shareBean.content = mCourseDetailData.recommendWord;
            shareBean.imageUrl = mCourseDetailData.tryImage;
            ShareDialogFragment.newInstance(shareBean)
                    .show(getSupportFragmentManager(), "");
            // 分享点击事件上报
            EventParcel eventParcel = EventParcel.newBuilder()
                    .eventName("coursedetail_share_click")
                    .eventType(EventType.GENERAL)
                    .build();
            WpsApp.throwWokInDebug(getBaseContext(), eventParcel);
            // 数据上报
            KsoEvent.invokeNewCourseDetailEvent(KsoEnum.BtnEnum.SHARE_COURSE_DETAIL.getName(),
                    courseDetailData, event, chapterListsData);
        }
    }

    /**
     * Used by the download dialog's hint callback; it only shows the purchase toast.
     */
    private void showDialog() {
        Utility.showToast(getContext(), "购买后即可查看完整课程");//其他情况
    }

    /**
     * The file path is the download directory plus the MD5 of the URL. It returns true only when
     * the database has a finished record for the chapter id and that file exists.
     */
    private boolean isFileDownload(String url, String chapterId) {
        String dir = Const.DOWNLOAD_PATH + File.separator + MD5Calculator.calculateMD5(url);
        File file = new File(dir);
        return DBManage.getInstance().getDownloadFinishVideoByVideoId(chapterId) != null && file.exists();
    }
}
