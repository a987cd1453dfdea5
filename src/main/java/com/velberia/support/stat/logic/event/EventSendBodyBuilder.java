package com.velberia.support.stat.logic.event;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.StatConfig;
import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.model.EventRecord;
import com.velberia.support.stat.utils.AndroidUtils;
import com.velberia.support.stat.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * 拼装发送体（JSON 文本）：
 * {"app_key","channel","account_id","guid","app_version","sv","os":"android",
 * "device":{"model","os_version"[,"carrier"][,"android_id"]},"app_params":{...},
 * "events":[{"type","name","time","count","session","id","params":{...}}]}
 */
public class EventSendBodyBuilder {

    public static String buildSendBody(List<EventRecord> records, String appVersion, String sv) {
        JSONObject body = buildHeader(appVersion, sv);
        JSONArray events = new JSONArray();
        try {
            if (records != null) {
                for (EventRecord record : records) {
                    JSONObject event = new JSONObject();
                    event.put("type", record.mEventType.getValue());
                    event.put("name", record.mEventName);
                    event.put("time", record.mEventTime);
                    event.put("count", record.mEventCount);
                    event.put("session", record.mSessionId == null ? "" : record.mSessionId);
                    event.put("id", record.mEventLogicId == null ? "" : record.mEventLogicId);
                    event.put("params", record.getJsonParam());
                    events.put(event);
                }
            }
            body.put("events", events);
        } catch (JSONException e) {
            LogUtil.e("build send body error:{}", e.getMessage());
        }
        return body.toString();
    }

    /**
     * 由 EventParcel 直接拼装（本地异常数据），事件只含 type、name、params
     */
    public static String buildSendBody(List<EventParcel> parcels, String appVersion, String sv,
                                       boolean fromParcel) {
        JSONObject body = buildHeader(appVersion, sv);
        JSONArray events = new JSONArray();
        try {
            if (parcels != null) {
                for (EventParcel parcel : parcels) {
                    EventRecord record = new EventRecord();
                    if (parcel.getParams() != null) {
                        record.mOriginParams = parcel.getParams();
                    }
                    JSONObject event = new JSONObject();
                    event.put("type", parcel.getEventType().getValue());
                    event.put("name", parcel.getEventName());
                    event.put("params", record.getJsonParam());
                    events.put(event);
                }
            }
            body.put("events", events);
        } catch (JSONException e) {
            LogUtil.e("build send body error:{}", e.getMessage());
        }
        return body.toString();
    }

    private static JSONObject buildHeader(String appVersion, String sv) {
        JSONObject body = new JSONObject();
        StatConfig conf = FrequentAgent.mConf;
        try {
            body.put("app_key", conf == null ? "" : conf.getAppKey());
            body.put("channel", conf == null ? "" : conf.getChannelId());
            body.put("account_id", conf == null ? "" : conf.getAccountId());
            body.put("guid", AndroidUtils.getGuid());
            body.put("app_version", appVersion == null ? "" : appVersion);
            body.put("sv", sv == null ? "" : sv);
            body.put("os", "android");
            body.put("device", buildDevice(conf));
            JSONObject appParams = new JSONObject();
            if (conf != null && conf.getAppParams() != null) {
                for (Map.Entry<String, Object> entry : conf.getAppParams().entrySet()) {
                    appParams.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
                }
            }
            body.put("app_params", appParams);
        } catch (JSONException e) {
            LogUtil.e("build send body header error:{}", e.getMessage());
        }
        return body;
    }

    private static JSONObject buildDevice(StatConfig conf) throws JSONException {
        JSONObject device = new JSONObject();
        device.put("model", Build.MODEL == null ? "" : Build.MODEL);
        device.put("os_version", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
        int flag = conf == null ? 0 : conf.getDisableCollectFlag();
        Context context = conf == null ? null : conf.getContext();
        if (context == null) {
            return device;
        }
        try {
            if ((flag & StatConfig.DISABLE_COLLECT_CARRIER) == 0) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null && tm.getNetworkOperatorName() != null) {
                    device.put("carrier", tm.getNetworkOperatorName());
                }
            }
            if ((flag & StatConfig.DISABLE_COLLECT_ANDROID_ID) == 0) {
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (androidId != null) {
                    device.put("android_id", androidId);
                }
            }
        } catch (Exception e) {
            LogUtil.e("collect device info error:{}", e.getMessage());
        }
        return device;
    }
}
