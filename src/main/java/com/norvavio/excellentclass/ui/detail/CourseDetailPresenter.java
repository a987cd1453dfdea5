/*
 * Loads one course's detail from the course info endpoint and turns it into view calls: header
 * data, a trial media block, the chapter fragments, and then either a bought state or price,
 * coupon and bottom bar. For unbought, paid courses inside a discount window it runs a countdown.
 * A CountDownTimer writes the remaining hours, minutes and seconds into shared fields each tick,
 * and an endlessly repeating ValueAnimator reads them and pushes them to the view along with its
 * own 59-to-0 value. When the countdown ends the whole course is reloaded, which re-evaluates the
 * price and may start a new countdown. Both timers are cancelled on ON_DESTROY.
 */
package com.norvavio.excellentclass.ui.detail;

import android.animation.ValueAnimator;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.VideoBottomBarBean;
import com.norvavio.excellentclass.mvpsupport.BaseModel;
import com.norvavio.excellentclass.mvpsupport.BasePresenter;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailDataWrapper;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View> implements CourseDetailContract, LifecycleObserver {
    private final String TAG = CourseDetailPresenter.class.getSimpleName();
    /**
     * Remaining discount time, written by the countdown's onTick and read by the animator
     * listener; resetTime zeroes them before each new countdown so the view gets no stale values
     * before the first tick.
     */
    private int hours, minutes, seconds;
    /**
     * Repeats every second until cancelled; replaced on each new countdown and cancelled when the
     * countdown finishes or on destroy.
     */
    ValueAnimator valueAnimator;
    CountDownTimer countDownTimer;

    public CourseDetailPresenter(CourseDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadCourseData(@NonNull String courseId, @NonNull String wpsId) {
        getView().showLoading();
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(WpsApp.getApplication()));
        params.put("client", "3");
        params.put("courseId", courseId);
        params.put("wpsSid", wpsId);
        OkHttpUtils.get().url("https://courses.example/API_V2/app/course/info").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getView().hideLoading();
                Utility.showToast(getView().getContext(), e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                getView().hideLoading();
                // code and msg are read but do not decide the branch; any exception from parsing
                // or from the view calls below is caught and its message shown as a toast.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    BaseModel<CourseDetailDataWrapper> baseModel = new BaseModel<>();
                    baseModel.code = jsonObject.optInt("code");
                    baseModel.msg = jsonObject.optString("msg");
                    baseModel.data = GsonUtils.getInstance().fromJson(jsonObject.optJSONObject("data").toString(), CourseDetailDataWrapper.class);
                    getView().showCourseData(baseModel.data.courseDetail);//show top course data
                    dealWithMediaContentLogic(baseModel.data.courseDetail);// deal with content view logic
                    getView().initFragment(baseModel.data.courseDetail);
                    // isBuy 1 hides the bottom bar and trial tab and shows a zero coupon; any
                    // other value runs the price logic and shows the coupon value from the
                    // response.
                    if (baseModel.data.courseDetail.isBuy == 1) {//already bought
                        getView().showBottomLayout(false);
                        getView().showTabTryView(false, 1);
                        getView().showCoupon(0f);
                    } else {
                        dealWithPriceLogic(baseModel.data.courseDetail, courseId, wpsId);
                        getView().showBottomLayout(true);
                        getView().showCoupon(baseModel.data.value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showToast(getView().getContext(), e.getMessage());
                }
            }
        });
    }

    private void dealWithMediaContentLogic(CourseDetailData courseDetail) {
        // mediaType stays 0 unless the course is unbought (isBuy 0) and has a non-empty tryUrl;
        // then tryType 1 gives 1, tryType 2 gives 2 and anything else 0. Title, cover and URL are
        // passed to the view whatever the media type.
        boolean canShowMedia = false;
        int mediaType = 0;
        String mediaTitle;
        String mediaUrl;
        boolean isPrivateMode;
        String courseName;
        String coverUrl = null;
        String tryUrl = courseDetail.tryUrl;
        if (courseDetail.isBuy == 0 && (tryUrl != null && !tryUrl.isEmpty())) {//not bought and has try content to show
            canShowMedia = true;
        }
        if (canShowMedia) {
            boolean TYPE_VIDEO = courseDetail.tryType == 1;
            boolean TYPE_AUDIO = courseDetail.tryType == 2;
            if (TYPE_VIDEO) {
                mediaType = 1;
            } else if (TYPE_AUDIO) {
                mediaType = 2;
            } else {
                mediaType = 0;
            }
        }
        mediaTitle = courseDetail.tryTitle;
        coverUrl = courseDetail.tryImage;
        mediaUrl = courseDetail.tryUrl;
        isPrivateMode = KsoEnum.CourseTypeEnum.isVideo(courseDetail.getCourseType());
        String type;
        // Maps courseType 1, 2, 4 and 8 to fixed labels, with one fallback label for all other
        // values; the label goes into the player bar data as its course name.
        if (courseDetail.courseType == 1) {
            type = "视频课";
        } else if (courseDetail.courseType == 2) {
            type = "音频课";
        } else if (courseDetail.courseType == 4) {
            type = "直播课";
        } else if (courseDetail.courseType == 8) {
            type = "有声书";
        } else {
            type = "其他";
        }
        courseName = type;
        int duration;
        duration = courseDetail.length;
        VideoBottomBarBean playerData = new VideoBottomBarBean(isPrivateMode, courseName, KsoEnum.CourseTypeEnum.handleCourseType(courseDetail.camp, courseDetail.getCourseType()));
        getView().initMediaContent(mediaType, mediaTitle, coverUrl, mediaUrl, playerData, duration);
    }

    /**
     * Chooses the labels and two flags for showPrice. A price of 0 or an exclusive course shows
     * 0.00 against the market price. Otherwise the discount window counts as open only when
     * systemDate lies strictly between discountStartTime and discountEndTime; e.g. with start 100
     * and end 200, systemDate 150 is inside but 200 is not.
     */
    private void dealWithPriceLogic(CourseDetailData courseDetail, String courseId, String wpsId) {
        float realPriceValue = courseDetail.price;
        boolean isFree = realPriceValue == 0;
        boolean isExclusive = courseDetail.exclusiveCourse;
        if (isFree || isExclusive) {//free or exclusive
            getView().showPrice("售价: ¥", "0.00", "市场价: ¥" + courseDetail.marketPrice, true, false);
        } else {//to buy
            boolean inDiscountCount = (courseDetail.discountStartTime < courseDetail.systemDate && courseDetail.systemDate < courseDetail.discountEndTime);
            if (inDiscountCount) {
                // Inside the window the discount price is shown only if it is below price;
                // otherwise price is shown against market price, with the third flag false only
                // when market price is below price. The countdown starts in all three cases.
                if (courseDetail.discountPrice < courseDetail.price) {
                    getView().showPrice("活动价: ¥", String.valueOf(courseDetail.discountPrice), "售价: ¥" + courseDetail.price, true, true);
                } else if (courseDetail.marketPrice < courseDetail.price) {
                    getView().showPrice("售价: ¥", String.valueOf(courseDetail.price), "市场价: ¥" + courseDetail.marketPrice, false, false);
                } else {
                    getView().showPrice("售价: ¥", String.valueOf(courseDetail.price), "市场价: ¥" + courseDetail.marketPrice, true, false);
                }
                // The remaining window is handed to CountDownTimer as milliseconds; e.g. end
                // 500000 and systemDate 200000 give a 300000 ms, five-minute countdown.
                startCountDownTime(courseDetail.discountEndTime - courseDetail.systemDate, courseId, wpsId);
            } else {
                // Outside the window no countdown runs, and the third flag is true only when price
                // is below market price.
                boolean standByDiscount = courseDetail.price < courseDetail.marketPrice;
                getView().showPrice("售价: ¥", String.valueOf(courseDetail.price), "市场价: ¥" + courseDetail.marketPrice, standByDiscount, false);
            }
        }
    }

    private void startCountDownTime(long timeDistance, String courseId, String wpsId) {
        // A non-positive distance starts nothing and leaves any running timer and animator as they
        // are.
        if (timeDistance <= 0) {
            return;
        }
        resetTime();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Animates 59 down to 0 once per second, forever; each frame sends the values last written
        // by onTick together with this value.
        valueAnimator = ValueAnimator.ofInt(59, 0);
        valueAnimator.setDuration(1000L);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int secondTmp = (int) animation.getAnimatedValue();
                getView().updateDiscountTime(hours, minutes, seconds, secondTmp);
            }
        });
        // The timer is built, and both it and the animator are started, only while countDownTimer
        // is null. Any earlier timer and animator are cancelled and cleared above.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(timeDistance, 1000L) {
                @Override
                public void onTick(long l) {
                    // Splits the remaining milliseconds; e.g. 3725000 is 3725 seconds, giving
                    // seconds 5, minutes 62 % 60 = 2 and hours 1. Hours are not wrapped, so
                    // windows longer than a day show 24 or more.
                    seconds = (int) (l / 1000) % 60;
                    minutes = (int) (l / (60 * 1000) % 60);
                    hours = (int) (l / (60 * 60 * 1000));
                }

                @Override
                public void onFinish() {
                    // Stops the animator before reloading; the reload re-runs the price logic,
                    // which starts a fresh countdown only if the response still reports an open
                    // window.
                    valueAnimator.cancel();
                    loadCourseData(courseId, wpsId);
                }
            };
            countDownTimer.start();
            valueAnimator.start();
        }
    }

    private void resetTime() {
        hours = 0;
        minutes = 0;
        seconds = 0;
    }

    /**
     * lifecycle
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clearStatus() {
        // Runs when the observed lifecycle is destroyed; cancelling the timer stops its further
        // callbacks, so no reload starts after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }

    }
}
