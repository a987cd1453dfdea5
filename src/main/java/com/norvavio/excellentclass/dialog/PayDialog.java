/*
 * Runs the payment flow for a course as a bottom sheet: an order layout takes the purchase, then a
 * success layout replaces it in the same container. EduOrderLayout reports each outcome through
 * the payChange callback, which posts the work to the handler. The onHuaweiPay, onWeChatPay and
 * onAliPay paths confirm the order with the server in checkOrder before calling buySuccess.
 * onCreate picks between the goodData path and the course/initCmd path from the arguments, and
 * onCreateDialog uses that choice to pick the first layout. A broadcast receiver registered in
 * onResume closes the dialog on either of two buy actions.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.norvavio.excellentclass.KsoEnum;
import com.norvavio.excellentclass.KsoPage;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.pay.PayResult;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.GoodData;
import com.norvavio.excellentclass.ui.detail.model.PayCourseBean;
import com.norvavio.excellentclass.ui.detail.model.Result;
import com.norvavio.excellentclass.ui.usercenter.Order;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.Utility;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.view.EduOrderLayout;
import com.norvavio.excellentclass.view.EduOrderSuccessLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PayDialog extends DialogFragment {
  /**
   * Bundle key for the first layout type; newSuccessInstance stores TYPE_FREE under it, and
   * onCreate reads it only on the path without goodData.
   */
  public static String CMD_KEY = "cmd";

  private LinearLayout container;
  private CourseDetailData courseDetailData;
  private GoodData goodData;
  private PayCourseBean payCourseBean;
  private String pageSourceElement;
  /**
   * Null means onCreateDialog shows the order layout; any other value is passed to
   * showOrderSuccessLayout as the success type.
   */
  private Integer initCmd = null;
  private EduOrderLayout eduOrderLayout;
  /**
   * Bound to the main looper so callback work, toasts and view swaps run on the UI thread; the
   * many-argument constructor replaces it with the caller's handler.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Sets fields directly, but onCreate then reads getArguments() and assigns goodData from the
   * bundle, replacing the value given here.
   */
  public PayDialog(GoodData goodData,
                   PayCourseBean payCourseBean,
                   CourseDetailData courseDetailData,
                   Integer initCmd,
                   String pageSourceElement,
                   LinearLayout container,
                   Handler handler,
                   EduOrderLayout eduOrderLayout,
                   BuyReceiver buyReceiver) {
    this.goodData = goodData;
    this.payCourseBean = payCourseBean;
    this.courseDetailData = courseDetailData;
    this.initCmd = initCmd;
    this.pageSourceElement = pageSourceElement;
    this.container = container;
    this.handler = handler;
    this.eduOrderLayout = eduOrderLayout;
    this.buyReceiver = buyReceiver;
  }

  public PayDialog() {
  }

  /**
   * Passed to EduOrderLayout.init in showOrderFragment; every method hands its UI work to handler
   * instead of touching views on the calling thread.
   */
  private final OnPayChange payChange = new OnPayChange() {
    @Override
    public void onError(final String dataMsg) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          Utility.showToast(getContext(), dataMsg);
          if (eduOrderLayout != null) {
            // Passes true here, while buySuccess passes false, so the two outcomes leave the order
            // layout in opposite waiting states.
            eduOrderLayout.controlBuyWaiting(true);
          }
        }
      });
    }

    @Override
    public void onRePay() {
      handler.post(new Runnable() {
        @Override
        public void run() {
          Utility.showToast(getContext(), "您已购买过该产品，请勿重复支付");
        }
      });
    }

    @Override
    public void onFreePay() {
      handler.post(new Runnable() {
        @Override
        public void run() {
          buySuccess(EduOrderSuccessLayout.TYPE_FREE);
        }
      });
    }

    @Override
    public void onHuaweiPay(final PayReq payInfoBean, final PayResultInfo payResultInfo) {
      // Waits 300 ms, then checks the order by the request's requestId; payType 2 selects the
      // "payment failed, retry" toast if the check fails.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          checkOrder(payInfoBean.requestId, 2);
        }
      }, 300);
    }

    @Override
    public void onWeChatPay(String orderNo) {
      final String num = orderNo;
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // payType 0 means that a failed check shows the message asking the user to contact
          // support in the personal center.
          checkOrder(num, 0);
        }
      }, 300);
    }

    @Override
    public void onAliPay(final PayResult result) {
      // Only status "9000" leads to a server check with payType 1; "6001" shows the cancel toast
      // and any other status shows the retry toast.
      if (TextUtils.equals(result.getResultStatus(), "9000")) {
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            checkOrder(result.getWpsOInfo(), 1);
          }
        }, 300);
      } else if (TextUtils.equals(result.getResultStatus(), "6001")) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            Utility.showToast(getContext(), "取消支付");
          }
        });
      } else {
        handler.post(new Runnable() {
          @Override
          public void run() {
            Utility.showToast(getContext(), "支付失败，请重试");
          }
        });
      }
    }

    @Override
    public void onZhimiPay(Order order) {
      // Unlike the other paid methods, no server check is made; the success layout is shown 300 ms
      // later.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          buySuccess(EduOrderSuccessLayout.TYPE_PAY);
        }
      }, 300);
    }
  };

  /**
   * Sends the common request parameters plus orderId to the order status endpoint and shows
   * success only when the server confirms the order.
   */
  private void checkOrder(String orderNo, final int payType) {
    Map<String, String> map = new HashMap<>(Utils.createCommonParams(getContext()));
    map.put("orderId", orderNo);
    OkHttpUtils.get().url("https://api.example/API_V2/order/check_status")
      .params(map)
      .build()
      .execute(new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int i) {
          // Network errors use the same toast choice as a rejected check: payType 2 gets the retry
          // text, and payTypes 0 and 1 get the contact-support text.
          if (payType == 2) {
            Utility.showToast(getContext(), "支付失败，请重试");
          } else {
            Utility.showToast(getContext(), "支付异常，请在个人中心联系客服处理");
          }
        }

        @Override
        public void onResponse(String s) {
          Type type = new TypeToken<Result<Integer>>() {
          }.getType();
          Result<Integer> response = GsonUtils.getInstance().fromJson(s, type);

          // Success needs both the response code and the data to equal 1; for example, code 1 with
          // data 0 falls through to the failure toast.
          if (1 == response.getCode() && response.getData().intValue() == 1) {
            buySuccess(EduOrderSuccessLayout.TYPE_PAY);
          } else {
            if (payType == 2) {
              Utility.showToast(getContext(), "支付失败，请重试");
            } else {
              Utility.showToast(getContext(), "支付异常，请在个人中心联系客服处理");
            }
          }
        }
      });
  }

  /**
   * Clears the order layout's waiting state, if that layout exists, before replacing it with the
   * success layout.
   */
  private void buySuccess(int type) {
    if (eduOrderLayout != null) {
      eduOrderLayout.controlBuyWaiting(false);
    }
    showOrderSuccessLayout(type);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // With goodData present, payCourseBean comes from it and the pay page show is logged; the
    // course, element and cmd keys are not read.
    goodData = bundle.getParcelable("goodData");
    if (goodData != null) {
      payCourseBean = goodData.getPayCourseBean();
      KsoPage.handlePayDialogShow(KsoEnum.PageEnum.COURSE_PAY_PAGE_NAME, KsoEnum.Element.COURSE_PAY, goodData);
    } else {
      courseDetailData = bundle.getParcelable("course");
      pageSourceElement = bundle.getString("KSO_PAGE_SHOW_BROADCAST_ELEMENT", "");
      // Bundle.getInt returns 0 when the key is absent, and the value is boxed, so on this path
      // initCmd is never null and the success layout is always shown.
      initCmd = bundle.getInt(CMD_KEY);
    }
  }

  /**
   * Builds the order-taking dialog: only goodData is stored, so initCmd stays null.
   */
  public static PayDialog newInstance(GoodData courseData) {
    PayDialog courseDialog = new PayDialog();
    Bundle bundle = new Bundle();
    bundle.putParcelable("goodData", courseData);
    courseDialog.setArguments(bundle);

    return courseDialog;
  }

  /**
   * Builds a dialog that opens directly on the success layout with TYPE_FREE, without goodData.
   */
  public static PayDialog newSuccessInstance(CourseDetailData courseData, String pageSourceElement) {
    PayDialog payDialog = new PayDialog();
    Bundle bundle = new Bundle();
    bundle.putInt(CMD_KEY, EduOrderSuccessLayout.TYPE_FREE);
    bundle.putString("KSO_PAGE_SHOW_BROADCAST_ELEMENT", pageSourceElement);
    bundle.putParcelable("course", courseData);
    payDialog.setArguments(bundle);

    return payDialog;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_pay_dialog, null);
    // Captured before either layout is shown, because both showOrderFragment and
    // showOrderSuccessLayout add their views to it.
    container = view.findViewById(R.id.container);
    Dialog dialog = new Dialog(getActivity(), R.style.BaseDialog);
    dialog.setContentView(view);
    Window window = dialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

    // Runs after container is set; both branches inflate their layout into it.
    if (initCmd != null) {
      showOrderSuccessLayout(initCmd);
    } else {
      showOrderFragment();
    }

    // Applies the full-width, content-high bottom placement once the first layout is in place.
    window.setAttributes(layoutParams);
    return dialog;
  }

  private void showOrderFragment() {
    eduOrderLayout =
      (EduOrderLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_order_pay, null);
    // Needs payCourseBean, which onCreate sets only from goodData, so this is reached only on the
    // newInstance path.
    eduOrderLayout.init(goodData, payCourseBean.getPayCourseInfo(), payChange, getActivity());
    container.removeAllViews();
    container.addView(eduOrderLayout);
  }

  private void showOrderSuccessLayout(final int type) {
    EduOrderSuccessLayout eduOrderSuccessLayout =
      (EduOrderSuccessLayout) LayoutInflater.from(getContext())
        .inflate(R.layout.layout_order_success, null);

    // Prefers the id and title of the paid course; on the newSuccessInstance path it falls back to
    // courseDetailData.
    if (payCourseBean != null) {
      eduOrderSuccessLayout.init(payCourseBean.getPayCourseInfo().getId(),
        payCourseBean.getPayCourseInfo().getTitle(), type);
    } else if (courseDetailData != null) {
      eduOrderSuccessLayout.init(courseDetailData.getId(), courseDetailData.getTitle(), type);
    }


    // Removes the order layout, so the dialog shows one layout at a time.
    container.removeAllViews();
    container.addView(eduOrderSuccessLayout);

    // Logs with goodData, which is null when the dialog was built by newSuccessInstance.
    KsoPage.handlePayDialogShow(
      KsoEnum.PageEnum.COURSE_PAY_SUCCESS_PAGE_NAME, KsoEnum.Element.COURSE_PAY_SUCCESS, goodData);
  }


  private BuyReceiver buyReceiver = new BuyReceiver();

  @Override
  public void onResume() {
    super.onResume();
    Context context = getContext();
    if (context == null) {
      return;
    }
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("wps_buy_dialog_success");
    intentFilter.addAction("wps_buy_dialog_dissmiss");
    // Registered in each onResume; onDestroy unregisters it only when a context is still
    // available.
    context.registerReceiver(buyReceiver, intentFilter);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Context context = getContext();
    if (context == null) {
      return;
    }
    if (buyReceiver != null) {
      context.unregisterReceiver(buyReceiver);
    }
  }

  private class BuyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // The success and dismiss actions both close the dialog the same way.
      if ("wps_buy_dialog_success".equals(intent.getAction())) {
        dismiss();
      } else if ("wps_buy_dialog_dissmiss".equals(intent.getAction())) {
        dismiss();
      }
    }
  }

  /**
   * The outcomes EduOrderLayout can report; payChange implements each of them by posting the
   * matching UI update.
   */
  public interface OnPayChange {
    void onError(String msg);

    void onRePay();

    void onFreePay();

    void onHuaweiPay(PayReq req, PayResultInfo payResultInfo);

    void onWeChatPay(String orderNo);

    void onAliPay(PayResult result);

    void onZhimiPay(Order order);
  }
}
