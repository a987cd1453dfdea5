/*
 * Holds one analytics event and converts its parameter map to and from JSON. Parameter values are
 * kept as strings, lists of string maps, or string maps. getJsonParam writes those three shapes
 * into a JSONObject, and transOriginParams reads a JSON string back into the same shapes.
 * wrapToEventParcel builds a record from an EventParcel and tags its params with the _sv and _dw_p
 * markers, which EventSender reads and strips before sending.
 */
package com.velberia.support.stat.logic.model;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.utils.AndroidUtils;
import com.velberia.support.stat.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The natural order uses only _event_index, so records with equal indexes compare as 0 even when
 * their other fields differ.
 */
public class EventRecord implements Comparable<EventRecord> {
    /**
     * Defaults to GENERAL; EventSender deletes only COUNT and GENERAL records from their stores.
     */
    public EventType mEventType = EventType.GENERAL;
    public String mEventName;
    public @Deprecated List<Long> mFlowTimes;
    public long mEventTime;
    public int mEventCount;
    /**
     * for db(save data locally) only
     */
    public int mEventId;
    public boolean mSendTimely;
    public String mSessionId;
    public String mEventLogicId;
    public String mAppVersion;

    /**
     * original param , from EventParcel, not json
     */
    public Map<String, Object> mOriginParams;

    public EventRecord() {
        // The app version is read from the configured context when the record is built; with no
        // config, a null context is passed.
        mAppVersion = AndroidUtils.getVersionName(FrequentAgent.mConf == null ? null : FrequentAgent.mConf.getContext());
        mOriginParams = new HashMap<String, Object>();
    }

    /**
     * 用于内部解析Json数据
     */
    private List<Map<String, String>> parseToList(JSONArray jaVal) {
        // Elements that are not JSON objects, or that are objects with no keys, produce an empty
        // map and are skipped. The result is never null.
        List<Map<String, String>> ret = new ArrayList<Map<String, String>>();
        if (jaVal != null && jaVal.length() > 0) {
            int size = jaVal.length();
            for (int i = 0; i < size; i++) {
                Map<String, String> temp = parseToMap(jaVal.optJSONObject(i));
                if (!Utils.isEmpty(temp)) {
                    ret.add(temp);
                }
            }
        }
        return ret;
    }

    /**
     * Every value is flattened with optString, so nested arrays or objects become their JSON text
     * and numbers become their string form.
     */
    private Map<String, String> parseToMap(JSONObject joVal) {
        Map<String, String> ret = new HashMap<String, String>();
        if (joVal != null) {
            Iterator<String> jaIte = joVal.keys();
            if (jaIte != null) {
                while (jaIte.hasNext()) {
                    String key = jaIte.next();
                    ret.put(key, joVal.optString(key));
                }
            }
        }
        return ret;
    }

    private JSONArray transJSONArray(List<Map<String, String>> value) {
        JSONArray ja = new JSONArray();
        if (!Utils.isEmpty(value)) {
            Iterator<Map<String, String>> it = value.iterator();
            JSONObject jo = null;
            while (it.hasNext()) {
                jo = transJSONObject(it.next());
                if (jo != null) {
                    ja.put(jo);
                }
            }
        }
        return ja;
    }

    /**
     * Returns null for an empty map. transJSONArray skips the null, and putting null into a
     * JSONObject removes the key, so empty maps never appear in the output.
     */
    private JSONObject transJSONObject(Map<String, String> value) {
        if (!Utils.isEmpty(value)) {
            JSONObject jo = null;
            Set<Map.Entry<String, String>> set = value.entrySet();
            jo = new JSONObject();
            for (Map.Entry<String, String> me : set) {
                try {
                    jo.put(me.getKey(), me.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return jo;
        }
        return null;
    }

    /**
     * Replaces the constructor's empty map with the parcel's map, then adds the two markers that
     * EventSender later removes and uses as sv and dw_p.
     */
    public static EventRecord wrapToEventParcel(EventParcel ep) {
        EventRecord record = new EventRecord();
        String eventName = ep.getEventName();
        EventType eventType = ep.getEventType();
        record.mEventName = eventName;
        record.mEventType = eventType;
        record.mOriginParams = ep.getParams();
        record.mOriginParams.put("_sv", "1.7.0");
        record.mOriginParams.put("_dw_p", "1.0");
        return record;
    }

    /**
     * Values of any other type, such as numbers or Booleans, are dropped. List and map values are
     * cast without checking their element types.
     */
    public JSONObject getJsonParam() {
        JSONObject jo = new JSONObject();
        if (!Utils.isEmpty(mOriginParams)) {
            Set<Map.Entry<String, Object>> set = mOriginParams.entrySet();
            for (Map.Entry<String, Object> entry : set) {
                try {
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        jo.put(entry.getKey(), value);
                    } else if (value instanceof List) {
                        jo.put(entry.getKey(), transJSONArray((List<Map<String, String>>) value));
                    } else if (value instanceof Map) {
                        jo.put(entry.getKey(), transJSONObject((Map<String, String>) value));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jo;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("\n{\n");
        sb.append("evnetType = ").append(mEventType.getValue()).append("\n");
        sb.append("eventName = ").append(mEventName).append("\n");
        sb.append("eventTime = ").append(mEventTime).append("\n");
        sb.append("eventSession = ").append(mSessionId).append("\n");
        sb.append("eventId = ").append(mEventLogicId).append("\n");
        sb.append("eventSendTimely = ").append(mSendTimely).append("\n");
        sb.append("eventParams = [").append(mOriginParams == null ? "" : mOriginParams.toString()).append("]").append("\n}");
        return sb.toString();
    }

    /**
     * JSON that fails to parse is logged and yields an empty map. Strings are kept; arrays become
     * lists of string maps and objects become string maps, each dropped when empty. Any other
     * value is stored as text, so {"n":5} gives n -> "5".
     */
    public Map<String, Object> transOriginParams(String paramJson) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> ret = new HashMap<String, Object>();
        if (jo != null) {
            Iterator<String> jaIte = jo.keys();
            if (jaIte != null) {
                while (jaIte.hasNext()) {
                    String key = jaIte.next();
                    Object value = jo.opt(key);
                    if (value instanceof String) {
                        ret.put(key, value);
                    } else if (value instanceof JSONArray) {
                        JSONArray jaVal = (JSONArray) value;
                        List<Map<String, String>> temp = parseToList(jaVal);
                        if (!Utils.isEmpty(temp)) {
                            ret.put(key, temp);
                        }
                    } else if (value instanceof JSONObject) {
                        JSONObject jsonObj = (JSONObject) value;
                        Map<String, String> temp = parseToMap(jsonObj);
                        if (!Utils.isEmpty(temp)) {
                            ret.put(key, temp);
                        }
                    } else {
                        ret.put(key, jo.optString(key));
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public int compareTo(EventRecord another) {
        // 按事件索引排序，没有索引的视为0
        long a = 0;
        long b = 0;
        if (mOriginParams.containsKey("_event_index")) {
            // The index may be stored as any object; its text is parsed as a long, so a
            // non-numeric value throws NumberFormatException. For example, a record with index 3
            // against one without an index compares 3 with 0 and returns 1, so the unindexed
            // record sorts first.
            a = Long.valueOf((mOriginParams.get("_event_index")).toString());
        }

        if (another.mOriginParams.containsKey("_event_index")) {
            b = Long.valueOf(((another.mOriginParams.get("_event_index")).toString()));
        }

        // The values are compared explicitly rather than by subtraction, which could overflow the
        // int result for large indexes.
        if (a>b){
            return 1;
        }else if (a<b){
            return -1;
        }else {
            return 0;
        }
    }
}
