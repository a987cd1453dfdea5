/*
 * Carries one statistics event as a name, an EventType, a map of parameters and a flag for timely
 * sending. Callers usually fill it through the nested Builder, which turns most values into
 * strings before storing them. StatAgent then hands the finished parcel to its controller. The
 * parcel keeps the very map the builder filled, not a copy of it.
 */
package com.velberia.support.stat;

import com.velberia.support.stat.utils.DateUtil;
import com.velberia.support.stat.utils.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventParcel {
    public String mEventName;
    public EventType mEventType = EventType.GENERAL;
    public Map<String, Object> mParams;
    public boolean mSendTimely;

    public EventParcel(EventType eventType, String eventName, Map<String, Object> params,
                        boolean sendTimely) {
        mEventType = eventType;
        mEventName = eventName;
        mParams = params;
        mSendTimely = sendTimely;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * An event counts as usable only when Utils.isEmpty finds its name non-empty; the type and
     * params are not checked.
     */
    public boolean available() {
        return !Utils.isEmpty(mEventName);
    }

    public String getEventName() {
        return mEventName;
    }

    public EventType getEventType() {
        return mEventType;
    }

    public Map<String, Object> getParams() {
        return mParams;
    }

    public boolean getSendTimely() {
        return mSendTimely;
    }

    /**
     * Prints the type value, name and params on separate lines inside braces; a null params map
     * prints as empty brackets, eventParams = [].
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(64);
        sb.append("\n{\n").append("evnetType = ").append(mEventType.getValue()).append("\n")
                .append("eventName = ").append(mEventName).append("\n")
                .append("eventParams = [").append(mParams == null ? "" : mParams.toString())
                .append("]").append("\n}");
        return sb.toString();
    }

    /**
     * Starts with an empty params map and type GENERAL, so a build with only a name gives a
     * GENERAL event with no parameters.
     */
    public static class Builder {
        public String name;
        public HashMap<String, Object> params = new HashMap<String, Object>();
        public EventType type = EventType.GENERAL;
        public boolean sendTimely;

        public Builder eventName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Every scalar overload below funnels into this one, so those values are stored as
         * strings: eventParam("n", 3) stores "3". A repeated key replaces the earlier value.
         */
        public Builder eventParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder eventParam(String key, int value) {
            return eventParam(key, String.valueOf(value));
        }

        public Builder eventParam(String key, long value) {
            return eventParam(key, String.valueOf(value));
        }

        public Builder eventParam(String key, boolean value) {
            return eventParam(key, String.valueOf(value));
        }

        public Builder eventParam(String key, float value) {
            return eventParam(key, String.valueOf(value));
        }

        public Builder eventParam(String key, double value) {
            return eventParam(key, String.valueOf(value));
        }

        public Builder eventParam(String key, char value) {
            return eventParam(key, String.valueOf(value));
        }

        /**
         * A null date adds nothing; otherwise the date is stored as text in DateUtil's
         * YMD_HH_MM_SS_SSS_Z pattern.
         */
        public Builder eventParam(String key, Date date) {
            if (date != null) {
                return eventParam(key,
                        DateUtil.format(date, DateUtil.Format.YMD_HH_MM_SS_SSS_Z));
            }
            return this;
        }

        /**
         * Lists are stored as objects, not turned into strings.
         */
        public Builder eventParam(String name, List<Map<String, String>> value) {
            params.put(name, value);
            return this;
        }

        /**
         * Null or empty input is ignored. String, Integer, Long, Float, Double and Boolean values
         * become strings. A Date becomes its epoch milliseconds as text through the long overload,
         * unlike the formatted text from eventParam(key, Date). Any other value, including a list
         * or null, is skipped.
         */
        public Builder eventParams(Map<String, ? extends Object> params) {
            if (Utils.isEmpty(params)) {
                return this;
            }

            for (Map.Entry<String, ? extends Object> param : params.entrySet()) {
                String key = param.getKey();
                Object value = param.getValue();
                if (value instanceof String || value instanceof Integer || value instanceof Long || value instanceof Float ||
                        value instanceof Double || value instanceof Boolean) {
                    this.params.put(key, String.valueOf(value));
                } else if (value instanceof Date) {
                    eventParam(key, ((Date) value).getTime());
                }
            }
            return this;
        }

        public Builder eventType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder sendTimely(boolean sendTimely) {
            this.sendTimely = sendTimely;
            return this;
        }

        /**
         * Passes the builder's own params map, so entries added to this builder after build also
         * appear in the parcel built from it.
         */
        public EventParcel build() {
            return new EventParcel(type, name, params, sendTimely);
        }
    }
}
