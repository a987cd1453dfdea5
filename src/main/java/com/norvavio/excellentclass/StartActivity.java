/*
 * Runs the splash screen. On first use it asks the user to accept the protocol; after that it
 * fetches update information and either shows an update dialog or moves on. The fetched result
 * reaches the screen through a LiveData that is observed only once, and null stands for no
 * information. Continuing runs doOthers, which updates daily counters and then shows an ad
 * fragment, or opens the main screen when offline. When the ad fragment reports onClose,
 * MainActivity starts and this screen finishes. The back key is ignored throughout.
 */
package com.norvavio.excellentclass;

import android.Manifest;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.google.gson.Gson;
import com.velberia.support.stat.StatAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norvavio.excellentclass.ad.ADFragment;
import com.norvavio.excellentclass.course.bean.AppUpdateBean;
import com.norvavio.excellentclass.dialog.ForceUpdateDialogFragment;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.view.StartEduDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

public class StartActivity extends FragmentActivity implements ADFragment.OnOpenScreenCloseListener {

    private Context mContext;
    /**
     * Written from the network callback with postValue, so the observer runs on the main thread;
     * null means a failed request or no data.
     */
    private MutableLiveData<AppUpdateBean> mAppUpdateData = new MutableLiveData<>();

    /**
     * Created on the main thread, so the delayed runnables posted by doOthers run there.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before the content view is set; failures are only
        // logged.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start_layout);
        mContext = this;
        findViewById(R.id.icon_logo_huawei).setVisibility(Utils.isHuaweiChannel() ? View.VISIBLE : View.GONE);
        // A false protocol state means the user has not yet accepted the protocol; only the
        // confirm button in that dialog leads on to checkPermission.
        if (!Utils.getEduProtocolState()) {
            runAgree();
        } else {
            checkPermission();
        }
    }

    /**
     * Delays by delayMills milliseconds, updates the launch counters, then shows the ad.
     */
    private void doOthers(int delayMills) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A per-day launch count is stored under a key suffixed with today's date and
                // increases on every run.
                String today = Utils.getDayTime(false);
                int saveCount = Utils.getInteger(StartActivity.this, "USER_TAB_POST_app" + today, 0);
                saveCount += 1;
                Utils.saveInteger(StartActivity.this, "USER_TAB_POST_app" + today, saveCount);

                // A second value, keyed by the date alone, is written only on the first run of
                // each day. If yesterday's value was 3 or less it becomes yesterday plus one,
                // otherwise 1. Examples: yesterday 2 gives today 3, yesterday 4 gives 1, and no
                // entry for yesterday (0) gives 1.
                String yestoday = Utils.getDayTime(true);
                String todayKey = Utils.getDayTime(false);
                int todayValue = Utils.getInteger(StartActivity.this, todayKey, 0);
                if (todayValue == 0) {
                    int yestodayValue = Utils.getInteger(StartActivity.this, yestoday, 0);
                    if (Utils.getInteger(StartActivity.this, yestoday, 0) <= 3) {
                        Utils.saveInteger(StartActivity.this, todayKey, yestodayValue + 1);
                    } else {
                        Utils.saveInteger(StartActivity.this, todayKey, 1);
                    }
                }

                showAD();
            }
        }, delayMills);
    }

    /**
     * 展示广告
     */
    private void showAD() {
        // With no network the ad is skipped and the main screen opens directly.
        if (!Utils.isNetConnectNoMsg(WpsApp.getApplication())) {
            startMain();
            return;
        }
        // commitAllowingStateLoss lets the transaction run even if the delayed runnable fires
        // after the state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.ad_center_layout, new ADFragment()).commitAllowingStateLoss();
    }

    /**
     * 强更
     */
    private void requestUpdate() {
        // Posts the common parameters with 5-second connect and read timeouts. Every outcome,
        // whether an error, a missing data object or a parse failure, posts a value, so the
        // observer always gets to continue the flow.
        HashMap map = new HashMap<>(Utils.createCommonParams(this));
        OkHttpUtils.post().url("https://api.portal.example/API_V2/app/update").params(map)
                .build().connTimeOut(5000).readTimeOut(5000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mAppUpdateData.postValue(null);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject jsonObject = json.optJSONObject("data");
                    if (jsonObject != null) {
                        AppUpdateBean bean = new Gson().fromJson(jsonObject.toString(), AppUpdateBean.class);
                        mAppUpdateData.postValue(bean);
                    } else {
                        mAppUpdateData.postValue(null);
                    }
                } catch (Exception e) {
                    mAppUpdateData.postValue(null);
                }
            }
        });
    }

    /**
     * Despite its name, this requests no permissions: it attaches the update observer, which also
     * sends the request, and initialises the application once.
     */
    private void checkPermission() {
        subscribeUpdateObserve();
        startNext();
    }

    private void startNext() {
        if (!WpsApp.getApplication().isInit) {
            WpsApp.getApplication().init();
        }
    }

    /**
     * Set when a non-forced update download finishes; the next onResume clears it and shows the ad
     * after 2 seconds.
     */
    private boolean resume = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (resume) {
            resume = false;
            // 最后离开，执行广告
            doOthers(2000);
        }
    }

    /**
     * Together with the synchronized method, this flag ensures the observer is attached and the
     * request is sent only once, even if checkPermission runs again.
     */
    private boolean initSubscribeUpdateObserve = false;

    private synchronized void subscribeUpdateObserve() {
        if (initSubscribeUpdateObserve) {
            return;
        }
        Log.i("wpsSynchronized ", "initSubscribeUpdateObserve : " + initSubscribeUpdateObserve);
        initSubscribeUpdateObserve = true;
        mAppUpdateData.observe(this, bean -> {
            if (bean != null) {
                // When an update is offered, both storage permissions are requested together; the
                // dialog opens only if both are granted, otherwise the flow continues.
                if (bean.getUpdate()) {
                    new RxPermissions(StartActivity.this).requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    ForceUpdateDialogFragment forceUpdateDialogFragment = new ForceUpdateDialogFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("bean", new Gson().toJson(bean));
                                    forceUpdateDialogFragment.setArguments(bundle);

                                    // Cancel on update types 0 and 2 dismisses the dialog and
                                    // continues. Type 1 closes this screen. Any other type leaves
                                    // the dialog open.
                                    forceUpdateDialogFragment.setOnCancelClickListener(() -> {
                                        if (bean.getUpdateType() == 0 || bean.getUpdateType() == 2) {
                                            forceUpdateDialogFragment.dismissAllowingStateLoss();
                                            doOthers(0);
                                        } else if (bean.getUpdateType() == 1) {
                                            forceUpdateDialogFragment.dismissAllowingStateLoss();
                                            finish();
                                        }
                                    });

                                    // After a download, types 0 and 2 wait for the user to return
                                    // (see onResume); any other type finishes this screen.
                                    forceUpdateDialogFragment.setOnDownloadFinishListener(() -> {
                                        if (bean.getUpdateType() == 0 || bean.getUpdateType() == 2) {
                                            resume = true;
                                        } else {
                                            finish();
                                        }
                                    });

                                    forceUpdateDialogFragment.show(getSupportFragmentManager(), "");
                                } else {
                                    doOthers(0);
                                }
                            });
                } else {
                    doOthers(0);
                }

            } else {
                doOthers(0);
            }
        });
        // The observer is attached before the request is sent.
        requestUpdate();
    }

    /**
     * Posted to the UI thread because the fragment may call this from another thread.
     */
    @Override public void onClose() {
        runOnUiThread(this::startMain);
    }

    /**
     * 跳转主页面
     */
    private void startMain() {
        // The fade transition is applied right after finish so it replaces the default exit
        // animation.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        overridePendingTransition(R.anim.alpha_in_100, R.anim.alpha_out_100);
    }

    /**
     * 弹出用户协议与隐私政策确认框
     */
    private void runAgree() {
        // Confirm stores the accepted flag so later launches skip the dialog, initialises protocol
        // data once, and continues the flow. Cancel stops statistics and closes the screen. The
        // two link buttons open a web page with request code 100, or show a toast when offline.
        StartEduDialog dialog = StartEduDialog.newInstance(this);
        dialog.setOnClick(new StartEduDialog.EduDialogListener() {
            @Override
            public void onConfirm() {
                SharedPreferencesUtil.saveBoolean(StartActivity.this, "wps_protocol_state", true);
                if (!WpsApp.getApplication().initProtocolData) {
                    WpsApp.getApplication().initProtocolData();
                }
                checkPermission();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Utility.showToast(StartActivity.this, "WPS精品课服务需要您的授权才能开启");
                try {
                    StatAgent.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }

            @Override
            public void onPrivacy() {
                if (Utils.isNetConnect(StartActivity.this)) {
                    ProtocolActivity.startToLoadWebUrlWithResult(StartActivity.this, "https://www.portal.example/privacy/privacyprotect/", "隐私政策", 100);
                } else {
                    Utility.showToast(getApplicationContext(), "未联网");
                }
            }

            @Override
            public void onProtocol() {
                if (Utils.isNetConnect(StartActivity.this)) {
                    InnerWebViewActivity.startToLoadWebUrlWithResult(StartActivity.this,
                            "https://www.portal.example/privacy/edu", "最终用户许可协议", 100);
                } else {
                    Utility.showToast(getApplicationContext(), "未联网");
                }
            }
        });
        // The dialog cannot be dismissed by back or outside taps, so the user must pick one of its
        // buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The empty body swallows back presses so the splash flow cannot be skipped.
     */
    @Override
    public void onBackPressed() {

    }
}
