package com.norvavio.excellentclass.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.LoginOutActivity;
import com.norvavio.excellentclass.PermissionSettingActivity;
import com.norvavio.excellentclass.StartActivity;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.AccountMember;
import com.norvavio.excellentclass.bean.Event;
import com.norvavio.excellentclass.bean.ShareBean;
import com.norvavio.excellentclass.course.dialog.AppStoreDialog;
import com.norvavio.excellentclass.interfaces.OnDownloadShareImageListener;
import com.norvavio.excellentclass.pay.PayActivity;
import com.norvavio.excellentclass.pay.PayManager;
import com.norvavio.excellentclass.ui.detail.NewCourseDetailActivity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.CourseDetailPlayActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velberia.support.stat.StatAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * App-wide static helpers: login state and preferences (the same file as SharedPreferencesUtil),
 * request parameters, device and version info, formatting, screen helpers, page starters and
 * WeChat sharing.
 */
public class Utils {
    private static final String TAG = "Utils";

    /**
     * Manifest meta-data holding the distribution channel (the same key the stat SDK falls back
     * to).
     */
    public static final String CHANNEL_META_KEY = "KINGSOFT_STAT_CHANNEL";
    /**
     * Date text format of the newsletter day headers (see isToday).
     */
    public static final String DAY_FORMAT = "yyyy-MM-dd";

    private static Context app(Context context) {
        return context != null ? context.getApplicationContext() : WpsApp.getApplication();
    }

    // ------------------------------------------------------------------ preferences / login

    public static String getString(Context context, String key, String defValue) {
        return SharedPreferencesUtil.getString(context, key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        SharedPreferencesUtil.saveString(context, key, value);
    }

    public static void saveString(String key, String value) {
        SharedPreferencesUtil.saveString(WpsApp.getApplication(), key, value);
    }

    public static int getInteger(Context context, String key, int defValue) {
        return SharedPreferencesUtil.getPreferences(context).getInt(key, defValue);
    }

    public static void saveInteger(Context context, String key, int value) {
        SharedPreferencesUtil.getPreferences(context).edit().putInt(key, value).apply();
    }

    public static String getWpsId(Context context) {
        return SharedPreferencesUtil.getString(context, Const.WPS_ID, "");
    }

    public static String getLoginToken() {
        return SharedPreferencesUtil.getString(WpsApp.getApplication(), Const.LOGIN_TOKEN, "");
    }

    public static String getUserId() {
        return SharedPreferencesUtil.getString(WpsApp.getApplication(), Const.USER_ID, "");
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getWpsId(WpsApp.getApplication()));
    }

    /**
     * Clears everything LoginActivity stored for the signed-in user.
     */
    public static void removeLoginData() {
        SharedPreferencesUtil.getPreferences(WpsApp.getApplication()).edit()
                .remove(Const.WPS_ID)
                .remove(Const.LOGIN_TOKEN)
                .remove(Const.USER_ID)
                .remove("nickname")
                .remove("pic")
                .remove(Const.USER_ACCOUNT_MEMBER)
                .apply();
        // Events from now on carry no account, as after an account deletion.
        StatAgent.updateAccountId(null);
    }

    /**
     * The cached membership (JSON saved under loginUserAccountMember), or null when none is stored
     * or it cannot be read.
     */
    public static AccountMember fixAccountMember() {
        String json = SharedPreferencesUtil.getString(WpsApp.getApplication(), Const.USER_ACCOUNT_MEMBER, "");
        if (isNull2(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, AccountMember.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The member type of the user, or null when the user is no member at all. Education VIP
     * types come first, then the WPS ones (the order KsoUtils uses).
     */
    public static String getUserAccountMember() {
        AccountMember m = fixAccountMember();
        if (m == null) {
            return null;
        }
        if (m.getIsVipCardUser() == 1) {
            return "seduvip";
        }
        if (m.getIsJpkVipUser() == 1) {
            return "eduvip";
        }
        if (m.getIsSuperVipUser() == 1) {
            return "swpsvip";
        }
        if (m.getIsDocerVipUser() == 1) {
            return "docervip";
        }
        if (m.getIsWpsVipUser() == 1) {
            return "wpsvip";
        }
        return null;
    }

    /**
     * Education membership for stat events: nologin, seduvip, eduvip or novip.
     */
    public static String getEduMember() {
        AccountMember m = fixAccountMember();
        if (m == null) {
            return "nologin";
        }
        if (m.getIsVipCardUser() == 1) {
            return "seduvip";
        } else if (m.getIsJpkVipUser() == 1) {
            return "eduvip";
        }
        return "novip";
    }

    /**
     * WPS membership for stat events: nologin, swpsvip, docervip, wpsvip or novip.
     */
    public static String getWpsMember() {
        AccountMember m = fixAccountMember();
        if (m == null) {
            return "nologin";
        }
        if (m.getIsSuperVipUser() == 1) {
            return "swpsvip";
        } else if (m.getIsDocerVipUser() == 1) {
            return "docervip";
        } else if (m.getIsWpsVipUser() == 1) {
            return "wpsvip";
        }
        return "novip";
    }

    public static boolean getEduProtocolState() {
        return SharedPreferencesUtil.getBoolean(WpsApp.getApplication(), Const.WPS_PROTOCOL_STATE, false);
    }

    public static boolean getCibaProtocolState() {
        return SharedPreferencesUtil.getBoolean(WpsApp.getApplication(), Const.WPS_PROTOCOL_STATE, false);
    }

    /**
     * A device id made once (random UUID) and kept in the preferences.
     */
    public static synchronized String getDeviceIdNew() {
        String id = SharedPreferencesUtil.getString(WpsApp.getApplication(), Const.DEVICE_ID_NEW, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            SharedPreferencesUtil.saveString(WpsApp.getApplication(), Const.DEVICE_ID_NEW, id);
        }
        return id;
    }

    /**
     * The parameters every request carries. A new map on each call, so callers may add to it.
     */
    public static Map<String, String> createCommonParams(Context context) {
        Context ctx = app(context);
        Map<String, String> params = new HashMap<>();
        params.put("wpsSid", getWpsId(ctx));
        params.put("loginToken", getLoginToken());
        params.put("deviceId", getDeviceIdNew());
        params.put("version", getVersionName(ctx));
        params.put("channel", getChannelNumAll(ctx));
        params.put("platform", "android");
        return params;
    }

    // ------------------------------------------------------------------ device / version

    /**
     * The distribution channel from the manifest meta-data, "" when none is set.
     */
    public static String getChannelNumAll(Context context) {
        try {
            Context ctx = app(context);
            android.content.pm.ApplicationInfo info = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(CHANNEL_META_KEY);
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "channel", e);
        }
        return "";
    }

    public static boolean isHuaweiChannel() {
        return Const.CHANNEL_HUAWEI.equalsIgnoreCase(getChannelNumAll(WpsApp.getApplication()));
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            Context ctx = app(context);
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static String GetVersionName(Context context) {
        return getVersionName(context);
    }

    @SuppressWarnings("deprecation")
    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? String.valueOf(info.versionCode) : "";
    }

    public static String getDeviceNme() {
        return Build.DEVICE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Account, app and device information handed to web pages through the JS bridge.
     */
    public static String getBasicInfomation(Context context) {
        try {
            Context ctx = app(context);
            JSONObject json = new JSONObject();
            json.put("wpsSid", getWpsId(ctx));
            json.put("loginToken", getLoginToken());
            json.put("userId", getUserId());
            json.put("nickname", SharedPreferencesUtil.getString(ctx, "nickname", ""));
            json.put("pic", SharedPreferencesUtil.getString(ctx, "pic", ""));
            json.put("isLogin", isLogin());
            json.put("versionName", getVersionName(ctx));
            json.put("versionCode", getVersionCode(ctx));
            json.put("channel", getChannelNumAll(ctx));
            json.put("deviceId", getDeviceIdNew());
            json.put("platform", "android");
            json.put("deviceName", getDeviceNme());
            json.put("deviceBrand", getDeviceBrand());
            json.put("deviceModel", getDeviceModel());
            json.put("osVersion", Build.VERSION.RELEASE);
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    // ------------------------------------------------------------------ network

    public static boolean isNetConnect(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) app(context).getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNetConnectNoMsg(Context context) {
        return isNetConnect(context);
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) app(context).getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            return false;
        }
    }

    // ------------------------------------------------------------------ text / numbers

    /**
     * True for null, "" and the text "null".
     */
    public static boolean isNull2(String s) {
        return s == null || s.length() == 0 || "null".equals(s);
    }

    public static boolean isStrEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * a - b as a decimal string with the given scale (half up), e.g. sub("9.90", "2", 2) = "7.90".
     */
    public static String sub(String a, String b, int scale) {
        BigDecimal x = new BigDecimal(a);
        BigDecimal y = new BigDecimal(b);
        return x.subtract(y).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String formatVipUrlParams(Context context, String element) {
        return String.format(Const.VIP_BUY_URL, element, getWpsId(context), getLoginToken());
    }

    // ------------------------------------------------------------------ time

    /**
     * Day key yyyyMMdd of today, or of yesterday.
     */
    public static String getDayTime(boolean yesterday) {
        Calendar calendar = Calendar.getInstance();
        if (yesterday) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * A date in milliseconds as yyyy-MM-dd.
     */
    public static String formatTime(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(ms));
    }

    /**
     * Seconds as whole minutes (rounded up), e.g. 90 gives "2".
     */
    public static String convertSecondsToMins(int seconds) {
        if (seconds <= 0) {
            return "0";
        }
        return String.valueOf((seconds + 59) / 60);
    }

    /**
     * Milliseconds as mm:ss (minutes are not capped at 59).
     */
    public static String parseAudioTime(long ms) {
        if (ms < 0) {
            ms = 0;
        }
        long totalSeconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * Milliseconds as HH:mm:ss, or mm:ss below one hour.
     */
    public static String formatLongToTimeStr(long ms) {
        if (ms < 0) {
            ms = 0;
        }
        long totalSeconds = ms / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * A video length in seconds as minutes, e.g. 600 gives "10分钟".
     */
    public static String formatTimeToMin(long seconds) {
        return convertSecondsToMins((int) seconds) + "分钟";
    }

    public static String formatTimeToMin(String seconds) {
        try {
            return formatTimeToMin(Long.parseLong(seconds.trim()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The expiry date in milliseconds as "有效期至yyyy-MM-dd".
     */
    public static String getExpireDateText(long expireDate) {
        return "有效期至" + formatTime(expireDate);
    }

    /**
     * How long ago a time in milliseconds was: 刚刚, n分钟前, n小时前, n天前, or the date after 30 days.
     */
    public static String descriptiveData(long time) {
        if (time <= 0) {
            return "";
        }
        long diff = System.currentTimeMillis() - time;
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        long days = diff / (24 * 60 * 60 * 1000L);
        if (days <= 30) {
            return days + "天前";
        }
        return formatTime(time);
    }

    /**
     * The clock time (HH:mm) of a moment in milliseconds; the rows sit under their day header.
     */
    public static String parseHappenTime(long time) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Whether a day text (yyyy-MM-dd) is today.
     */
    public static boolean isToday(String date) {
        if (isNull2(date)) {
            return false;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.getDefault());
            Date day = format.parse(date.trim());
            return format.format(day).equals(format.format(new Date()));
        } catch (ParseException e) {
            return false;
        }
    }

    // ------------------------------------------------------------------ UI

    /**
     * dp to px with the system density; needs no Context, so it works in static initialisers.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static DisplayMetrics getScreenMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            dm.setTo(context.getResources().getDisplayMetrics());
        }
        return dm;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Height of the on-screen navigation bar (real display height minus usable height).
     */
    public static int getVirtualBarHeigh(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }

    /**
     * Lets the content draw under a transparent status bar (callers pad by getStatusBarHeight).
     */
    public static void setTranslucentStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * dark = dark status bar icons (for light backgrounds); false = light icons.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static ClipboardManager getClipboard(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void setClipboard(ClipboardManager clipboard, String text, Context context, boolean toast) {
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        if (toast) {
            Utility.showToast(context, "已经复制到剪贴板");
        }
    }

    public static boolean checkNotificationPermission() {
        return NotificationManagerCompat.from(WpsApp.getApplication()).areNotificationsEnabled();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            app(context).getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the system settings page of this app.
     */
    public static void showApplicationSettingInterface(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        startPage(context, intent);
    }

    public static void showAppStoreDialog(Context context) {
        new AppStoreDialog.Builder(context).create().show();
    }

    // ------------------------------------------------------------------ navigation

    private static void startPage(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens an operation link. Type 4: url is a JSON action
     * {"className":..., "stringParams":{...}}; with a class name that page is started with the
     * string params as extras, otherwise the course detail page of stringParams.id. Any other
     * type: url is a web page, opened in InnerWebViewActivity.
     */
    public static void urlJump(Context context, int type, String url, Event event) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (type == 4) {
            jumpByAction(context, url, event);
            return;
        }
        Intent intent = new Intent(context, InnerWebViewActivity.class);
        intent.putExtra(Const.PUBLIC_WEB_URL, url);
        intent.putExtra(Const.PUBLIC_WEB_TITLE, event != null && event.getTitle() != null ? event.getTitle() : "");
        startPage(context, intent);
    }

    /**
     * A link from a web page: opened in InnerWebViewActivity.
     */
    public static void urlJump(Context context, String url) {
        urlJump(context, 0, url, null);
    }

    private static void jumpByAction(Context context, String json, Event event) {
        JSONObject action;
        try {
            action = new JSONObject(json);
        } catch (Exception e) {
            Log.w(TAG, "urlJump: not an action: " + json);
            return;
        }
        JSONObject params = action.optJSONObject("stringParams");
        String className = action.optString("className", "");
        if (!TextUtils.isEmpty(className)) {
            String name = className.startsWith(".") ? context.getPackageName() + className : className;
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), name);
            if (params != null) {
                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = params.opt(key);
                    // Whole numbers (ids such as "operationid") are read back with getIntExtra.
                    if (value instanceof Integer) {
                        intent.putExtra(key, (int) (Integer) value);
                    } else {
                        intent.putExtra(key, params.optString(key));
                    }
                }
            }
            if (event != null) {
                intent.putExtra(Event.EVENT_PATAMS_KEY, event);
            }
            try {
                startPage(context, intent);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "urlJump: no page " + name);
            }
            return;
        }
        String courseId = params != null ? params.optString("id", "") : "";
        Intent intent = new Intent(context, NewCourseDetailActivity.class);
        intent.putExtra("courseId", courseId);
        if (event != null) {
            intent.putExtra(Event.EVENT_PATAMS_KEY, event);
        }
        startPage(context, intent);
    }

    public static void startNewActivity(Activity activity) {
        activity.startActivity(new Intent(activity, StartActivity.class));
    }

    /**
     * Opens the player page of a chapter; extras (may be null) are added first, so the ids given
     * here win.
     */
    public static void startToPlayerActivity(Context context, String courseId, String chapterId, Bundle extras) {
        Intent intent = new Intent(context, CourseDetailPlayActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("courseId", courseId);
        intent.putExtra("chapterId", chapterId);
        startPage(context, intent);
    }

    public static void startPay(Activity activity, String goodId, String goodType, String path) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("courseId", goodId);
        intent.putExtra("goodType", goodType);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    public static void startLogoutActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginOutActivity.class));
    }

    public static void startPermissionSettingActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PermissionSettingActivity.class));
    }

    /**
     * Customer service: the help and feedback web page.
     */
    public static void startQiYu(Activity activity, String title) {
        InnerWebViewActivity.startToLoadWebUrl(activity,
                Const.FEEDBACK_WEB_URL + "&wpsSid=" + getWpsId(activity), title);
    }

    // ------------------------------------------------------------------ WeChat share

    /**
     * Shares the page of the bean to WeChat: Moments when timeline, else a chat. The image of the
     * bean becomes the thumbnail.
     */
    public static void shareToWeixin(boolean timeline, ShareBean shareBean, OnDownloadShareImageListener listener) {
        share(WpsApp.getApplication(), timeline, shareBean, listener);
    }

    /**
     * Downloads the share image, then shares to a WeChat chat (toChat) or to Moments.
     * listener.onDownload(true) while downloading, onDownload(false) after, onShareSuccess() once
     * the request went to WeChat.
     */
    public static void downloadImage(Activity activity, ShareBean shareBean, boolean toChat, OnDownloadShareImageListener listener) {
        share(activity, !toChat, shareBean, listener);
    }

    private static void share(final Context context, final boolean timeline, final ShareBean bean,
                              final OnDownloadShareImageListener listener) {
        if (bean == null) {
            return;
        }
        if (!isAppInstalled(context, Const.TENCENT_WEIXIN_PACKAGENAME)) {
            Utility.showToast(context, "微信客户端没有安装");
            return;
        }
        if (isNull2(bean.imageUrl)) {
            sendToWeixin(timeline, bean, null, listener);
            return;
        }
        if (listener != null) {
            listener.onDownload(true);
        }
        File dir = new File(app(context).getCacheDir(), "share");
        dir.mkdirs();
        OkHttpUtils.get().url(bean.imageUrl).build().execute(
                new FileCallBack(dir.getAbsolutePath(), MD5Calculator.calculateMD5(bean.imageUrl)) {
                    @Override
                    public void inProgress(float progress, long total) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (listener != null) {
                            listener.onDownload(false);
                        }
                        sendToWeixin(timeline, bean, null, listener);
                    }

                    @Override
                    public void onResponse(File response) {
                        if (listener != null) {
                            listener.onDownload(false);
                        }
                        sendToWeixin(timeline, bean, thumbOf(response), listener);
                    }
                });
    }

    /**
     * A JPEG thumbnail (150px) small enough for WeChat (32 KB), or null.
     */
    private static byte[] thumbOf(File file) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap == null) {
                return null;
            }
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            int quality = 90;
            byte[] bytes;
            do {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
                bytes = out.toByteArray();
                quality -= 20;
            } while (bytes.length > 32 * 1024 && quality > 0);
            return bytes;
        } catch (Exception e) {
            return null;
        }
    }

    private static void sendToWeixin(boolean timeline, ShareBean bean, byte[] thumb, OnDownloadShareImageListener listener) {
        String appId = PayManager.getInstance().getWeiXinAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(WpsApp.getApplication(), appId);
        api.registerApp(appId);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = bean.shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = bean.title;
        msg.description = bean.content;
        if (thumb != null) {
            msg.thumbData = thumb;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        if (listener != null) {
            listener.onShareSuccess();
        }
    }
}
