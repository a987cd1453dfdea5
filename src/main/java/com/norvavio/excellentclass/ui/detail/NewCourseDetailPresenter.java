/*
 * Presenter for a course detail screen: each public method fetches or posts course data over HTTP
 * and hands the parsed result to the view passed to the constructor. Requests start from
 * Utils.createCommonParams plus per-call keys, and most responses are parsed with Gson into a
 * Result wrapper whose code 1 marks success. The chapter list has two paths: offline it reads
 * chapters cached in DBManage; online a ChapterListTask parses the response off the main thread,
 * stores the chapters in that same cache, and counts the tryable ones. After a successful course
 * load, handlePriceViewProgress picks which price layout the view shows.
 */
package com.norvavio.excellentclass.ui.detail;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.InnerActivityUtils;
import com.norvavio.excellentclass.KsoUtils;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.mvpsupport.BasePresenter;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailDataWrapper;
import com.norvavio.excellentclass.ui.detail.model.CourseListData;
import com.norvavio.excellentclass.ui.detail.model.GoodData;
import com.norvavio.excellentclass.ui.detail.model.PayCourseBean;
import com.norvavio.excellentclass.ui.detail.model.Result;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.util.BuyPathManager;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Declares no fields, so no request state is shared between calls; every callback reaches the
 * screen through getView().
 */
public class NewCourseDetailPresenter extends BasePresenter<NewCourseDetailContract.View> implements NewCourseDetailContract, LifecycleObserver {

    /**
     * Hands the view to BasePresenter; nothing else is set up here.
     */
    public NewCourseDetailPresenter(NewCourseDetailContract.View view) {
        super(view);

    }

    // 获取课程详情
    @Override
    public void loadCourseData(@NonNull String courseId, boolean showLoading) {
        // When showLoading is false the spinner is not shown, but hideLoading is still called on
        // every outcome, so callers may refresh silently.
        if (showLoading) {
            getView().showLoading();
        }
        Map<String, String> commonParams = Utils.createCommonParams(WpsApp.getApplication());
        // Per-call keys go into this fresh HashMap copy, never into the map createCommonParams
        // returned; every request method below does the same.
        Map<String, String> params = new HashMap<>(commonParams);
        params.put("courseId", courseId);
        OkHttpUtils.get().url("https://api.example/API_V2/app/course/info").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utility.showToast(WpsApp.getApplication(), e.getMessage());
                getView().hideLoading();
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<CourseDetailDataWrapper>>() {
                    }.getType();
                    Result<CourseDetailDataWrapper> result = GsonUtils.getInstance().fromJson(response, type);
                    // Only code 1 updates the screen; any other code shows an error toast and
                    // leaves the current views as they are.
                    if (result.getCode() == 1) {
                        getView().refreshCourseDataWrapper(result.getData());
                        CourseDetailData data = result.getData().getCourseDetail();
                        // isBuy == 1 is passed as the purchased flag, so 1 gives true and any
                        // other value, such as 0, gives false.
                        getView().handleBottomLayout(data.getIsBuy() == 1, data);
                        getView().initFragment(data);
                        // Price layout is chosen last, after the wrapper, bottom bar and fragments
                        // have been set from the same CourseDetailData.
                        handlePriceViewProgress(data);
                    } else {
                        Utility.showToast(WpsApp.getApplication(), "网络错误!");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showToast(WpsApp.getApplication(), e.getMessage());
                } finally {
                    // Runs for success, non-1 codes and exceptions alike, so the spinner is always
                    // cleared once a response arrives.
                    getView().hideLoading();
                }
            }
        });
    }


    /**
     * 获取课程章节(目录)数据
     */
    @Override
    public void loadCourseChapterData(@android.support.annotation.NonNull String courseId) {
        // Offline, no request is made; chapters come from the local cache that ChapterListTask
        // filled for this courseId on an earlier online load.
        if (!NetworkUtils.isConnected(WpsApp.getApplication())) {
            List<ChapterList> chapterListArray = DBManage.getInstance().getChapterListArray(courseId);
            // With nothing cached, the view gets no chapter refresh at all and the method still
            // returns below.
            if (chapterListArray != null && !chapterListArray.isEmpty()) {
                ArrayList<ChapterList> chapterListArr = new ArrayList<>(chapterListArray);
                int size = chapterListArr.size();
                int num_total = 0;
                if (size > 0) {
                    // num_total counts chapters whose canTry is 1; for five cached chapters with
                    // canTry 1, 0, 1, 0, 0 it is 2.
                    for (ChapterList chapter : chapterListArr) {
                        if (chapter.getCanTry() == 1) {
                            num_total++;
                        }
                    }
                }
                CourseListData courseListData = CourseListData.builder().chapterList(chapterListArr).num_total(num_total).build();

                getView().refreshCourseChapterWrapper(courseListData);
            }
            // Returns on every offline call, whether or not cached chapters were found.
            return;
        }

        Map<String, String> commonParams = Utils.createCommonParams(WpsApp.getApplication());
        Map<String, String> params = new HashMap<>(commonParams);
        params.put("courseId", courseId);
        params.put("position", "0");
        params.put("isShow", "1");
        OkHttpUtils.get().url("https://api.example/API_V2/course/schedule").params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a toast is shown; the view keeps whatever chapter list it
                // already had.
                Utility.showToast(WpsApp.getApplication(), e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // A new task is made for each response because an AsyncTask instance can be
                // executed only once; parsing and database writes then run off the main thread.
                ChapterListTask chapterListTask = new ChapterListTask();
                chapterListTask.execute(new String[]{response});
            }
        });

    }

    /**
     * 0元购课程
     */

    @Override
    public void execFreePay(final String courseId, String type, final String pageSourceElement) {
        // The application context is used for all toasts, so they do not depend on the screen
        // still being open.
        final Context mContext = WpsApp.getApplication();
        // No request is sent when offline or when Utils.isNull2 rejects courseId; each case shows
        // its own toast and returns.
        if (!Utils.isNetConnect(mContext)) {
            Utility.showToast(mContext, "没有检测到网络，请联网后再试");
            return;
        }
        if (Utils.isNull2(courseId)) {
            Utility.showToast(mContext, "支付失败，请重试");
            return;
        }
        final Map<String, String> commonParams = Utils.createCommonParams(mContext);
        Map<String, String> params = new HashMap<>(commonParams);
        // market falls back to an empty string when BuyPathManager has no buy path, so the key is
        // always sent.
        params.put("market", !Utils.isNull2(BuyPathManager.getBuyPath()) ? BuyPathManager.getBuyPath() : "");
        params.put("courseId", courseId);
        params.put("from", Utils.getChannelNumAll(mContext));
        params.put("isSend", "0");
        params.put("theme", "1");
        params.put("type", type);
        params.put("payWay", "13");
        params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));

        // Sent as a form POST; a success response only opens the success dialog, and no course
        // data is reloaded here.
        OkHttpUtils.post()
                .url("https://api.example/API_V2/order/free")
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Utility.showToast(mContext, "支付失败，请重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty response is treated as a failed payment, the same as a network
                        // error.
                        if (Utils.isNull2(response)) {
                            Utility.showToast(mContext, "支付失败，请重试");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt yields 0 when code is missing, so a body without a code
                            // counts as a failure.
                            int code = jsonObject.optInt("code");
                            if (code == 1) {
                                // pageSourceElement is passed through unchanged so the dialog
                                // knows which page element started the purchase.
                                getView().showPaySuccessDialog(pageSourceElement);
                            } else {
                                Utility.showToast(mContext, "支付失败，请重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utility.showToast(mContext, "支付失败，请重试");
                        }
                    }
                });
    }

    /**
     * 获取课程的价格信息以及优惠价
     */

    @Override
    public void loadCoursePayInfoData(final String courseId, final String pageSourceElement) {
        // The outer try only covers building and enqueueing the request; exceptions inside the
        // later callbacks are not caught by it.
        try {
            Map<String, String> commonParams = Utils.createCommonParams(WpsApp.getApplication());
            Map<String, String> params = new HashMap<>(commonParams);
            params.put("courseId", courseId);
            params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
            OkHttpUtils.get().url("https://api.example/API_V2/app/pay_course_info").params(params).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    Utility.showToast(WpsApp.getApplication(), "网络错误!");
                }

                @Override
                public void onResponse(String response) {
                    // The Result code is not checked here: any non-empty body is parsed and its
                    // data, whatever it is, goes into the pay dialog.
                    if (!Utils.isNull2(response)) {
                        Type type = new TypeToken<Result<PayCourseBean>>() {
                        }.getType();
                        Result<PayCourseBean> result = GsonUtils.getInstance().fromJson(response, type);
                        PayCourseBean payCourseBean = result.getData();
                        // Builds the goods with goodType "1", the source element and the parsed
                        // price bean for showOnPayDialog.
                        GoodData goodData = GoodData.builder().goodType("1").pageSourceElement(pageSourceElement).payCourseBean(payCourseBean).build();
                        getView().showOnPayDialog(goodData);
                    } else {
                        Utility.showToast(WpsApp.getApplication(), "网络错误!");
                    }
                }
            });
        } catch (Exception e) {
            Utility.showToast(WpsApp.getApplication(), "网络错误!");
        }
    }


    /**
     * 刷新课程信息
     */
    @Override
    public void refreshCourseData(String courseId) {
        // Hits the same course info endpoint as loadCourseData, with client and session keys
        // added, but only feeds the discount dialog and does not redraw the page.
        getView().showLoading();
        Map<String, String> commonParams = Utils.createCommonParams(WpsApp.getApplication());
        Map<String, String> params = new HashMap<>(commonParams);
        params.put("client", "3");
        params.put("courseId", courseId);
        params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
        OkHttpUtils.get().url("https://api.example/API_V2/app/course/info").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utility.showToast(WpsApp.getApplication(), e.getMessage());
                getView().hideLoading();
            }

            @Override
            public void onResponse(String response) {
                // The spinner is hidden before parsing, so it is cleared even if parsing below
                // throws.
                getView().hideLoading();
                try {
                    Type type = new TypeToken<Result<CourseDetailDataWrapper>>() {
                    }.getType();
                    Result<CourseDetailDataWrapper> result = GsonUtils.getInstance().fromJson(response, type);
                    if (result.getCode() == 1) {
                        getView().showDiscountInfoDialog(result.getData().getCourseDetail());
                    } else {
                        Utility.showToast(WpsApp.getApplication(), "网络错误!");
                    }
                } catch (Exception e) {
                    Utility.showToast(WpsApp.getApplication(), e.getMessage());
                }
            }
        });
    }

    /**
     * 点赞状态更新
     */
    @Override
    public void updatePraiseEvent(final String courseId, final int eventType) {
        // Two preconditions: a network connection and a logged-in user; when not logged in, the
        // login page is opened and nothing is sent.
        if (!Utils.isNetConnect(WpsApp.getApplication())) {
            Utility.showToast(WpsApp.getApplication(), "没有检测到网络，请联网后再试");
            return;
        }
        if (!Utils.isLogin()) {
            Utility.showToast(WpsApp.getApplication(), "未登录");
            InnerActivityUtils.handleLoginPage(WpsApp.getApplication());
            return;
        }
        Map<String, String> commonParams = Utils.createCommonParams(WpsApp.getApplication());
        Map<String, String> params = new HashMap<>(commonParams);
        params.put("courseId", courseId);
        // eventType is sent as its decimal string, for example 1 becomes "1".
        params.put("type", eventType + "");
        // Unlike the other requests, the parameters go as a JSON body through the raw OkHttp
        // client, so callbacks run on OkHttp's background threads.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String jsonParams = GsonUtils.getInstance().toJson(params);
        RequestBody body = RequestBody.create(JSON, jsonParams);
        Request request = new Request.Builder()
                .post(body)
                .url("https://api.example/API_V2/course/praise")
                .build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utility.showToast(WpsApp.getApplication(), e.getMessage());

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so it is taken as a string before parsing.
                String result = response.body().string();
                try {
                    Type type = new TypeToken<Result<Integer>>() {
                    }.getType();
                    Result<Integer> value = GsonUtils.getInstance().fromJson(result, type);
                    // Success needs both code 1 and data 1; the view update is posted to the main
                    // thread handler because this callback is off the main thread.
                    if (value.getCode() == 1 && value.getData() == 1) {
                        Utility.getMainThreadHandler().post(() -> getView().updatePraiseEvent(eventType));
                    } else {
                        Utility.showToast(getView().getContext(), "操作失败");
                    }
                } catch (Exception e) {
                    Utility.showToast(WpsApp.getApplication(), e.getMessage());
                }
            }
        });

    }

    /**
     * 领券
     */
    @Override
    public void ticketReceive(final NewCourseDetailContract.View.TICKET_RECEIVE_ENUM receiveEnum, final String couponId, final boolean jump, final String pageSourceElement) {
        // Whether the call succeeds or fails, jump decides the follow-up: true always continues
        // through progressTicketReceive, false updates the coupon's state in place.
        try {
            Map<String, String> commonParams = Utils.createCommonParams(WpsApp.getApplication());
            Map<String, String> params = new HashMap<>(commonParams);
            params.put("couponId", couponId);
            params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));

            OkHttpUtils.get().url("https://api.example/API_V2/coupon/receive").params(params).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    Utility.showToast(WpsApp.getApplication(), "网络错误！");
                    if (jump) {
                        getView().progressTicketReceive(receiveEnum, couponId, pageSourceElement);
                    } else {
                        // -1 is passed as the state when the request itself failed.
                        getView().updateTicketState(couponId, -1);
                    }
                }

                @Override
                public void onResponse(String response) {

                    Type type = new TypeToken<Result<Integer>>() {
                    }.getType();
                    Result<Integer> result = GsonUtils.getInstance().fromJson(response, type);
                    if (result.getCode() == 1) {
                        // Data values 0, 1 and 2 each show their own toast; any other value shows
                        // none but still reaches the follow-up below.
                        switch (result.getData()) {
                            case 0:
                                Utility.showToast(WpsApp.getApplication(), "您已领过该优惠券");
                                break;

                            case 1:
                                Utility.showToast(WpsApp.getApplication(), "领券成功！已放置在\"我的优惠券\"中");
                                break;
                            case 2:
                                Utility.showToast(WpsApp.getApplication(), "领券失败");
                                break;
                        }
                    } else {
                        // For non-1 codes the server's message is shown as it is.
                        Utility.showToast(WpsApp.getApplication(), result.getMsg());
                    }

                    if (jump) {
                        getView().progressTicketReceive(receiveEnum, couponId, pageSourceElement);
                    } else {
                        // The raw data value is passed as the new state; for a successful claim it
                        // is 1, for an already claimed coupon 0.
                        getView().updateTicketState(couponId, result.getData());
                    }
                }
            });
        } catch (Exception e) {
            // Only reached if building or enqueueing the request throws; here the jump case
            // continues while the non-jump case gets no state update.
            Utility.showToast(WpsApp.getApplication(), "网络错误！");
            if (jump) {
                getView().progressTicketReceive(receiveEnum, couponId, pageSourceElement);
            }
        }
    }

    /**
     * 获取下载列表
     */
    @Override
    public void loadChapterDownload(String courseId) {

        Map<String, String> commonParams = Utils.createCommonParams(WpsApp.getApplication());
        Map<String, String> params = new HashMap<>(commonParams);
        params.put("courseId", courseId);
        params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
        params.put("stage", "1");
        params.put("resolution", "2");
        // No result code is checked; the parsed download data goes straight to showDownloadDialog.
        OkHttpUtils.get().url("https://api.example/API_V2/course/download").params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Utility.showToast(WpsApp.getApplication(), "网络错误!");
            }

            @Override
            public void onResponse(String response) {
                Type type = new TypeToken<Result<ChapterDownloadBean>>() {
                }.getType();
                Result<ChapterDownloadBean> result = GsonUtils.getInstance().fromJson(response, type);
                getView().showDownloadDialog(result.getData());
            }
        });
    }




    /**
     * Turns the raw chapter-list response into CourseListData on a background thread, caches it,
     * then delivers it to the view on the main thread.
     */
    private class ChapterListTask extends AsyncTask<String, Void, CourseListData> {

        @Override
        protected CourseListData doInBackground(String... params) {
            // Without a response string, or if parsing or caching throws, null is returned and
            // onPostExecute does nothing.
            if (params.length > 0) {
                try {
                    String json = params[0];
                    Type type = new TypeToken<Result<CourseListData>>() {
                    }.getType();
                    Result<CourseListData> result = GsonUtils.getInstance().fromJson(json, type);
                    CourseListData data = result.getData();
                    // viewType is set to 1 on every list built from a network response.
                    data.viewType = 1;
                    // Cached under the courseId taken from the response, which is the key the
                    // offline path of loadCourseChapterData reads.
                    DBManage.getInstance().insertChapterLists(data.getChapterList(), data.getCourseId());
                    data.setChapterList(data.getChapterList());
                    return data;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(CourseListData model) {
            super.onPostExecute(model);
            // A null model means parsing failed, so the view is left unchanged.
            if (model != null) {
                ArrayList<ChapterList> chapterList = model.getChapterList();
                int size = 0;
                if (chapterList != null && chapterList.size() > 0) {

                    for (ChapterList chapter : chapterList) {
                        if (chapter.getCanTry() == 1) {
                            size++;
                        }
                    }
                }
                // num_total is recomputed from canTry exactly as on the offline path, replacing
                // any value parsed from the response; an empty or null list gives 0.
                model.setNum_total(size);
                getView().refreshCourseChapterWrapper(model);
            }

        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clearStatus() {


    }

    /**
     * Chooses the price layout from priceInfo's priceType; with no price info no layout method is
     * called. For most types a price of 0 or less, or userPermission() with vipPrice 0, shows the
     * free layout.
     */
    private void handlePriceViewProgress(CourseDetailData data) {
        CourseDetailData.PriceInfo priceInfo = data.getCourseDetailPriceInfo();
        if (priceInfo == null) {
            return;
        }
        // Example: price 99, vipPrice 0: with userPermission() true the free layout is shown, with
        // it false showCoursePriceDefaultUser.
        if (CourseDetailData.PRICE_ENUM.COMMON_DEFAULT_USER.getValue() == priceInfo.getPriceType()) {
            if (data.getPrice() > 0) {
                if (KsoUtils.userPermission() && data.getVipPrice() == 0) {
                    getView().showFreePriceLayout(data);
                } else {
                    getView().showCoursePriceDefaultUser(data);
                }
            } else {
                getView().showFreePriceLayout(data);
            }
        } else if (CourseDetailData.PRICE_ENUM.COMMON_DEFAULT_USER_COUPON.getValue() == priceInfo.getPriceType()) {
            if (data.getPrice() > 0) {
                if (KsoUtils.userPermission() && data.getVipPrice() == 0) {
                    getView().showFreePriceLayout(data);
                } else {
                    getView().showCoursePriceDefaultUserCoupon(data);
                }
            } else {
                getView().showFreePriceLayout(data);
            }

        } else if (CourseDetailData.PRICE_ENUM.DISCOUNT.getValue() == priceInfo.getPriceType()) {
            if (data.getPrice() > 0) {
                if (KsoUtils.userPermission() && data.getVipPrice() == 0) {
                    getView().showFreePriceLayout(data);
                } else {
                    getView().showDiscountCourse(data);
                }
            } else {
                getView().showFreePriceLayout(data);
            }

        } else if (CourseDetailData.PRICE_ENUM.VIP_DISCOUNT_JPK_USER.getValue() == priceInfo.getPriceType()) {
            if (data.getPrice() > 0) {
                if (KsoUtils.userPermission() && data.getVipPrice() == 0) {
                    getView().showFreePriceLayout(data);
                } else {
                    // A course coupon takes precedence over the plain member-price layout for this
                    // type.
                    if (data.hasCourseCoupon()) {
                        getView().showCoursePriceDefaultUserCoupon(data);
                    } else {
                        getView().showVipCourseJpkVipUser(data);
                    }

                }
            } else {
                getView().showFreePriceLayout(data);
            }
        } else if (CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_WPS_SUPER.getValue() == priceInfo.getPriceType()
                || CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_DOCKER.getValue() == priceInfo.getPriceType()
                || CourseDetailData.PRICE_ENUM.COMMON_DISCOUNT_WPS.getValue() == priceInfo.getPriceType()) {
            // These three price types share one path: coupon layout if the course has a coupon,
            // otherwise the combined price or member layout.
            if (data.getPrice() > 0) {
                if (KsoUtils.userPermission() && data.getVipPrice() == 0) {
                    getView().showFreePriceLayout(data);
                } else {
                    if (data.hasCourseCoupon()) {
                        getView().showCoursePriceDefaultUserCoupon(data);
                    } else {
                        getView().showCoursePriceOrVipCourseWpsVipUser(data);

                    }
                }
            } else {
                getView().showFreePriceLayout(data);
            }
        } else if (CourseDetailData.PRICE_ENUM.JPK_VIP_DEFAULT_USER.getValue() == priceInfo.getPriceType()) {
            if (data.getPrice() > 0) {
                if (KsoUtils.userPermission() && data.getVipPrice() == 0) {
                    getView().showFreePriceLayout(data);
                } else if (data.hasCourseCoupon()) {
                    getView().showCoursePriceDefaultUserCoupon(data);
                } else {
                    getView().showVipCourseDefaultUser(data);
                }
            } else {
                getView().showFreePriceLayout(data);
            }
        } else if (CourseDetailData.PRICE_ENUM.VIP_FREE_COURSE.getValue() == priceInfo.getPriceType()) {
            if (data.getPrice() > 0) {
                if (KsoUtils.userPermission() && data.getVipPrice() == 0) {
                    getView().showFreePriceLayout(data);
                } else {
                    getView().showVipFreeCourseDefaultUser(data);
                }
            } else {
                getView().showFreePriceLayout(data);
            }
        } else if (CourseDetailData.PRICE_ENUM.WPS_VIP_PRICE.getValue() == priceInfo.getPriceType()) {
            if (data.getPrice() > 0) {
                if (KsoUtils.userPermission() && data.getVipPrice() == 0) {
                    getView().showFreePriceLayout(data);
                } else {
                    getView().showVipFreeCourseWpsVioUser(data);
                }
            } else {
                getView().showFreePriceLayout(data);
            }
        } else if (CourseDetailData.PRICE_ENUM.APP_FREE.getValue() == priceInfo.getPriceType()) {
            //免费
            getView().showFreePriceLayout(data);
        } else {
            // Any unrecognised priceType falls back to the default-user price layout.
            getView().showCoursePriceDefaultUser(data);
        }


    }

    /**
     * Pairs each price display kind with an int code from 1 to 5 and a display label, read back
     * through getType and getName.
     */
    public enum SHOW_PRICE_TYPE {
        PRICE_TYPE(1, "单价"), DISCOUNT_PRICE_TYPE(2, "限时特惠"), GROUP_PRICE_TYPE(3, "团购价"), JPK_VIP_PRICE_TYPE(4, "精品课会员价"), PRIORITY_PRICE_TYPE(5, "优先级价格类型");
        private int type;
        private String name;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        /**
         * Enum constructor storing the code and label given in each constant's declaration.
         */
        SHOW_PRICE_TYPE(int type, String name) {
            this.type = type;
            this.name = name;
        }
    }


}
