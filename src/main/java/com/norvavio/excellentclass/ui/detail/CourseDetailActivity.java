/*
 * Shows a course detail page: it reads the course id and tracking parameters from the launching
 * intent, asks CourseDetailPresenter to load the course, and receives the result through the
 * CourseDetailContract.View callbacks that fill the video player, price bar, countdown, coupon
 * label and two tabbed fragments. A LoginReceiver, registered while the intent is parsed, reloads
 * the data after login or purchase broadcasts. The buy button fetches payment info over HTTP
 * before opening PayDialog. The shared time field throttles both the page-show report and the
 * tab-switch reports. onCreate itself passes the intent on to NewCourseDetailActivity and finishes
 * this activity.
 */
package com.norvavio.excellentclass.ui.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoEvent;
import com.norvavio.excellentclass.KsoPage;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.bean.ShareBean;
import com.norvavio.excellentclass.bean.VideoBottomBarBean;
import com.norvavio.excellentclass.comui.SlidingTabView;
import com.norvavio.excellentclass.dialog.PayDialog;
import com.norvavio.excellentclass.dialog.ShareDialogFragment;
import com.norvavio.excellentclass.mvpsupport.MvpSupportActivity;
import com.norvavio.excellentclass.ui.detail.adapter.CourseDetailViewPagerAdapter;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.GoodData;
import com.norvavio.excellentclass.ui.detail.model.PayCourseBean;
import com.norvavio.excellentclass.ui.detail.model.Result;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.widget.VideoPlayer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 课程详情Activity
 */
public class CourseDetailActivity extends MvpSupportActivity<CourseDetailPresenter> implements
        CourseDetailContract.View {

    // loading容器
    @BindView(R.id.loading_layout)
    View loading;

    // 购买
    @BindView(R.id.btn_course_buy)
    View btnCourseBuy;
    @BindView(R.id.try_tab_layout)
    CourseDetailTabTryViewLayout tryTabLayout;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.video_player)
    VideoPlayer videoPlayer;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    SlidingTabView tabLayout;

    @BindView(R.id.view_course_detail_bottom)
    View viewBottom;
    @BindView(R.id.view_course_detail_discount_area)
    View viewDiscountArea;
    @BindView(R.id.view_course_detail_discount_line)
    View viewDiscountLine;
    @BindView(R.id.tv_course_detail_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_course_detail_price_des)
    TextView tvPriceDes;
    @BindView(R.id.tv_course_detail_price)
    TextView tvPrice;
    @BindView(R.id.tv_course_detail_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_course_detail_discount_time)
    TextView tvDiscountTime;
    @BindView(R.id.tv_course_detail_title)
    TextView tvTitle;

    /**
     * Course being shown. A deep-link 'id' query parameter sets it first, and the 'id' extra is
     * the fallback.
     */
    private String courseId;
    private List<Fragment> fragments;
    /**
     * Timestamp in ms shared by showCourseData and updateTime; each skips its report within 500 ms
     * of the last one. A purchase broadcast sets it 2000 ms into the future, so the next report
     * needs more than 2500 ms to pass.
     */
    private volatile long time = 0;
    /**
     * Never null: it starts as "" and is reset to "" when the parsed Event has none. It is
     * compared with "course_paypage_result" and handed to the player and the page-show report.
     */
    private String sourcePageElement = "";
    /**
     * Tracking path given to CourseListFragment. showCourseData rebuilds it from eventParams, so
     * the rebuilt value reaches the fragment only if initFragment runs after showCourseData.
     */
    private String path = "common/course/";
    /**
     * Set by the purchase broadcast and cleared only in updateTime, once a tab-switch report goes
     * out.
     */
    private boolean buyPageElement = false; // 是否从支付页面返回
    /**
     * Last loaded course, null until showCourseData runs. initMediaContent dereferences it without
     * a check, so showCourseData must come first.
     */
    private CourseDetailData data;
    /**
     * Raw JSON of the tracking Event, parsed in showCourseData. It is null when the intent has no
     * such string extra.
     */
    private String eventParams;
    /**
     * One receiver instance, registered in parseIntent and unregistered in onDestroy.
     */
    private final LoginReceiver loginReceiver = new LoginReceiver();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail_layout;
    }

    @Override
    protected CourseDetailPresenter createPresenter() {
        CourseDetailPresenter presenter = new CourseDetailPresenter(this);
        // Registering the presenter as a lifecycle observer lets it follow this activity's
        // lifecycle events.
        getLifecycle().addObserver(presenter);
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 转发到新版课程详情页
        Intent intent = getIntent();
        // Reuses the launching intent, with its data and extras, aimed at NewCourseDetailActivity
        // in this app's package. sourcePageElement is still "" here, so the Event built here has
        // an empty source.
        intent.setClass(getApplicationContext(),NewCourseDetailActivity.class);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("eventParams",
                Event.builder().sourcePageElement(sourcePageElement).build());
        // The activity is started from the application context, and then finish closes this page,
        // which also clears the app's buyPath list.
        getApplicationContext().startActivity(intent);
        finish();
    }

    @Override
    protected boolean isNeedPadding() {
        return false;
    }

    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
        setActivityPadding();
        // Reads courseId and eventParams before any data loads, and registers loginReceiver for
        // the three broadcasts.
        parseIntent(getIntent());
        // OR-ing in the strike-through flag keeps the view's other paint flags while crossing out
        // the market price.
        tvMarketPrice.setPaintFlags(tvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvTitle.setText("好课详情");

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // 折叠比例
            float dis = 0.0f;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int abHeightRadio = videoPlayer.getHeight();
                // The collapse ratio is the scrolled distance divided by the player height. For
                // example, with a height of 600, an offset of -300 gives 0.5 and an offset of -600
                // gives 1.
                dis = Math.abs(verticalOffset) / (float) abHeightRadio;
                // 最大为1，表示完全折叠
                dis = dis > 1 ? 1 : dis;

                // Only a fully collapsed bar shows the course title, or 课程详情 before data loads. A
                // zero player height makes the ratio infinite, which is clamped to 1, or NaN at
                // offset 0, which keeps the default title.
                if (dis == 1) {
                    tvTitle.setText(data != null ? data.title : "课程详情");
                } else {
                    tvTitle.setText("好课详情");
                }
            }
        });
    }

    @OnClick({R.id.btn_course_buy})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_course_buy:
            // 购买，进入支付流程，先进行判断
            onPayDialog();
            break;
        default:
            break;
        }
    }

    @Override
    protected void dataBinding() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A relaunch delivered to this existing instance re-reads the intent and reloads the
            // course.
            parseIntent(intent);
            onLoadRemoteData();
        }
    }

    private void parseIntent(Intent intent) {
        // A deep link's 'id' query parameter takes priority. Because courseId keeps any earlier
        // value, the 'id' extra is read only when that value fails the Utils.isNull2 check.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                courseId = uri.getQueryParameter("id");
            }
        }
        if (Utils.isNull2(courseId)) {
            courseId = intent.getStringExtra("id");
        }
        // Overwritten on every intent, and null when the extra is absent.
        eventParams = intent.getStringExtra("eventParams");

        IntentFilter intentFilter = new IntentFilter();
        // 登录成功
        intentFilter.addAction("wps_course_login_success");
        // 购买成功
        intentFilter.addAction("wps_buy_success");
        // 返回到当前页面
        intentFilter.addAction("wps_buy_success_page_finish");
        registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    protected void onLoadRemoteData() {
        getData();
    }

    private void getData() {
        // Results come back through the View callbacks below, such as showCourseData and
        // initFragment.
        mPresenter.loadCourseData(courseId, Utils.getWpsId(this));
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginReceiver != null) {
            // Pairs with the registerReceiver call in parseIntent.
            unregisterReceiver(loginReceiver);
        }
    }

    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_course_login_success".equals(intent.getAction())) {
                // 登录成功后刷新课程数据
                getData();
            } else if ("wps_buy_success".equals(intent.getAction())) {
                // 购买成功，若是当前课程则刷新课程数据
                time = System.currentTimeMillis() + 2000;
                // With time set 2000 ms ahead, both the page-show report and tab-switch reports
                // are held back until more than 2500 ms after this broadcast.
                buyPageElement = true;

                String courseId = intent.getStringExtra("courseId");
                // Reloads only when the purchased course is this one. A missing courseId extra
                // makes equals return false.
                if (CourseDetailActivity.this.courseId.equals(courseId)) {
                    getData();
                }
            } else if ("wps_buy_success_page_finish".equals(intent.getAction())) {
                // 购买成功后返回到此页面，手动调用onCourseDetailShow
                KsoPage.handleCourseDetailShow(courseId, data, sourcePageElement);
            }
        }
    }

    @Override
    public void showCourseData(CourseDetailData data) {
        // Stored for the title, share, media and purchase code. Any isBuy value other than 1 also
        // sends a coursedetail_notbuy_show event.
        this.data = data;
        if (this.data.isBuy != 1) {
            WpsApp.throwWokInDebug(getBaseContext(),
                    EventParcel.newBuilder().eventName("coursedetail_notbuy_show").eventType(EventType.GENERAL).build());
        }
        // 处理埋点

        if (eventParams != null) {
            // eventParams holds the tracking Event as JSON. For example, position home with
            // fromValue banner gives the path home/banner/course/, and an empty fromValue gives
            // home/course/.
            Event event = GsonUtils.getInstance().fromJson(eventParams, Event.class);
            String fromValue = event.getFromValue();
            path = event.getPosition() + "/" + (Utils.isNull2(fromValue) ? "" : (fromValue + "/")) + "course/";
            sourcePageElement = event.getSourcePageElement();
            // Normalised to "" so the equals check below never meets null.
            if (TextUtils.isEmpty(sourcePageElement)) {
                sourcePageElement = "";
            }
        }
        // Arriving from the payment result page sets time to now. If buyPageElement is also set,
        // the check below then finds under 500 ms elapsed and skips the report.
        if (sourcePageElement.equals("course_paypage_result")) {
            time = System.currentTimeMillis();
        }
        if (buyPageElement) {
            // 从支付页面返回时，500ms内不重复调用onCourseDetailShow
            long tempTime = System.currentTimeMillis();
            if ((tempTime - time) > 500) {
                KsoPage.handleCourseDetailShow(courseId, this.data, sourcePageElement);
                time = tempTime;
            }
        } else {
            // Without a pending purchase, every call reports the page show.
            KsoPage.handleCourseDetailShow(courseId, this.data, sourcePageElement);
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initMediaContent(int contentType, String courseId, String image, String url,
            VideoBottomBarBean videoBottomBarBean, int playChapter) {
        // Requires data from showCourseData. The player view gets this.courseId, while playback
        // gets the courseId parameter.
        data.setSourcePageElement(sourcePageElement);
        videoPlayer.initView(this, true, contentType, this.courseId, data, null);
        videoPlayer.initCover(image);
        videoPlayer.initVideoPlayer(this, url, image, courseId, false, playChapter);
        videoPlayer.initBottomBar(true, videoBottomBarBean);
    }

    @Override
    public void showBottomLayout(boolean isShow) {
        if (isShow) {
            viewBottom.setVisibility(View.VISIBLE);
        } else {
            viewBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPrice(String discountDes, String price, String oldPrice, boolean showOldPrice,
            boolean showDiscountArea) {
        // The market price and the discount area, with its divider, are shown or hidden
        // independently. The description and price text are set in every case.
        if (showOldPrice) {
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText(oldPrice);
        } else {
            tvMarketPrice.setVisibility(View.GONE);
        }

        if (showDiscountArea) {
            viewDiscountLine.setVisibility(View.VISIBLE);
            viewDiscountArea.setVisibility(View.VISIBLE);
        } else {
            viewDiscountLine.setVisibility(View.GONE);
            viewDiscountArea.setVisibility(View.GONE);
        }
        tvPriceDes.setText(discountDes);
        tvPrice.setText(price);
    }

    @Override
    public void updateDiscountTime(int hour, int min, int second, int timeAfter) {
        StringBuilder builder = new StringBuilder();
        // Each part is zero-padded to two digits, so 5, 7, 9 become 05:07:09. Values of 100 or
        // more are printed in full.
        if (hour < 10) {
            builder.append("0");
        }
        builder.append(hour);
        builder.append(":");
        if (min < 10) {
            builder.append("0");
        }
        builder.append(min);
        builder.append(":");
        if (second < 10) {
            builder.append("0");
        }
        builder.append(second);
        tvDiscountTime.setText(builder.toString());
    }

    @Override
    public void showTabTryView(boolean isSetTry, int chapterId) {
        tryTabLayout.setNeedSetTry(isSetTry, chapterId);
    }

    @Override
    public void initFragment(CourseDetailData data) {
        // 课程简介、课程目录
        fragments = new ArrayList<>();
        // Page 0 is the introduction web view and page 1 the catalog list, which matches the
        // position test in updateTime.
        CourseWebViewFragment courseWebViewFragment = new CourseWebViewFragment();
        CourseListFragment courseListFragment = CourseListFragment.newInstance(courseId, data, path);
        fragments.add(courseWebViewFragment);
        fragments.add(courseListFragment);

        // The adapter serves these fragments in list order.
        CourseDetailViewPagerAdapter adapter = new CourseDetailViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Only page selection acts here: every selected page goes through the shared 500 ms
        // throttle in updateTime.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTime(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Bought courses open on the catalog tab, and all others on the introduction.
        if (data.getIsBuy() == 1) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
        // The introduction page shows the course image.
        courseWebViewFragment.setData(data.image);
    }

    /**
     * Check and update of the shared time happen under the activity's lock. For example, switches
     * at t=1000 and t=1300 report only the first. A successful report also ends the post-purchase
     * state.
     */
    private synchronized void updateTime(int position) {
        // 500ms内只上报一次Tab切换
        long tempTime = System.currentTimeMillis();
        if ((tempTime - time) > 500) {
            KsoEvent.invokeCourseDetailEvent(
                    position == 0 ? KsoEnum.BtnEnum.COURSE_DETAIL_TAB_INTRODUCE
                            : KsoEnum.BtnEnum.COURSE_DETAIL_TAB_CATALOG, courseId, data);
            time = tempTime;
            if (buyPageElement) {
                buyPageElement = false;
            }
        }
    }

    @Override
    public void showCoupon(float amount) {
        // Only positive amounts show the label, so 5.0f renders 立减 ¥5.0. Zero or negative amounts
        // hide it.
        if (amount > 0f) {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText("立减 ¥" + amount);
        } else {
            tvCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * 购买事件
     */
    private void onPayDialog() {
        // Logged-out users get a toast and the login page instead of a request.
        if (Utils.isLogin()) {
            // Copies the common request parameters into a new map, then adds the course id and
            // session id.
            Map params = new HashMap(Utils.createCommonParams(mContext));
            params.put("courseId", courseId);
            params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
            OkHttpUtils.get().url("https://course.example/API_V2/app/pay_course_info").params(params).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Utility.showToast(CourseDetailActivity.this, "网络错误！");
                        }

                        @Override
                        public void onResponse(String response) {
                            // An empty body is handled like a network error. Otherwise the
                            // TypeToken lets Gson parse the generic Result<PayCourseBean>, whose
                            // data opens PayDialog with good type 1 before the buy events are
                            // reported.
                            if (!Utils.isNull2(response)) {
                                Type type = new TypeToken<Result<PayCourseBean>>() {
                                }.getType();
                                Result<PayCourseBean> result = GsonUtils.getInstance().fromJson(response, type);
                                PayCourseBean payCourseBean = result.getData();
                                PayDialog.newInstance(GoodData.builder().goodType("1").payCourseBean(payCourseBean)
                                        .build()).show(getSupportFragmentManager(), PayDialog.class.getSimpleName());
                                KsoEvent.invokeCourseBuyEvent(courseId, data);
                                WpsApp.throwWokInDebug(getBaseContext(),
                                        EventParcel.newBuilder().eventName("coursedetail_buy_click")
                                                .eventType(EventType.GENERAL).build());
                            } else {
                                Utility.showToast(CourseDetailActivity.this, "网络错误！");
                            }
                        }
                    });
        } else {
            Utility.showToast(this, "请先登录！");
            InnerActivityUtils.handleLoginPage(getContext());
        }
    }

    public void clickShare(View v) {
        // Does nothing until course data has loaded. The share sheet uses the title, share jump
        // URL, recommendation text and try image.
        if (data != null) {
            ShareBean bean = new ShareBean();
            bean.title = data.title;
            bean.shareUrl = data.shareJumpUrl;
            bean.content = data.recommendWord;
            bean.imageUrl = data.tryImage;
            ShareDialogFragment dialogFragment = ShareDialogFragment.newInstance(bean);
            dialogFragment.show(getSupportFragmentManager(), "");
            EventParcel waitEventParcel = EventParcel.newBuilder().eventName("coursedetail_share_click")
                    .eventType(EventType.GENERAL).build();
            WpsApp.throwWokInDebug(getBaseContext(), waitEventParcel);
            KsoEvent.invokeCourseDetailEvent(KsoEnum.BtnEnum.SHARE_COURSE_DETAIL, courseId, data);
        }
    }

    public void clickBack(View v) {
        finish();
    }

    @Override
    public void finish() {
        // Clears the application-wide buyPath list whenever this page closes, including through
        // clickBack and the redirect in onCreate.
        if (WpsApp.getApplication().buyPath != null) {
            WpsApp.getApplication().buyPath.clear();
        }
        super.finish();
    }

}
