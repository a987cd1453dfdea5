/*
 * Holds the settings the statistics SDK is initialized with: context, app key, channel, account,
 * debug options, app-wide parameters, pages to filter and which data to leave out. The nested
 * Builder gathers them with defaults, and build passes everything to the constructor.
 * StatAgent.init then checks the context and fills an empty channel. Choosing TINY mode sets both
 * disable bits, and choosing HUGE clears them.
 */
package com.velberia.support.stat;

import android.content.Context;

import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StatConfig {

    /**
     * Bit flags for mDisableCollectFlag, combined with OR; TINY mode sets 1 | 16 = 17.
     */
    public static final int DISABLE_COLLECT_CARRIER = 1;
    public static final int DISABLE_COLLECT_ANDROID_ID = 16;
    public Context mContext;
    public String mAppKey;
    public String mChannelId;
    public String mAccountId;
    public Map<String, Object> mAppPrams;
    public boolean mDebug;
    public String mDebugUrl;
    public boolean mInternal;
    public Set<String> mControversialActiveActivities;
    public int mDisableCollectFlag = 0;
    public CollectMode mCollectMode = CollectMode.HUGE;

    public StatConfig(Context context, String appKey, String channelId, String accountId,
                       boolean debug,
                       Map<String, Object> appParams, String debugUrl,
                       boolean internal, Set<String> activities, int disableCollectFlag,
                       CollectMode collectMode) {
        mContext = context;
        mAppKey = appKey;
        mChannelId = channelId;
        mAccountId = accountId;
        mDebug = debug;
        mDebugUrl = debugUrl;
        mInternal = internal;
        // The field is always null at this point, so each config gets its own new map, and the
        // caller's entries are copied in rather than shared.
        if(mAppPrams == null){
            mAppPrams = new HashMap<String, Object>();
        }
        if (!Utils.isEmpty(appParams)) {
            mAppPrams.putAll(appParams);
        }
        // The activity set is kept by reference, not copied.
        mControversialActiveActivities = activities;
        mDisableCollectFlag = disableCollectFlag;
        mCollectMode = collectMode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAccountId() {
        // A null account, app key or channel is returned as an empty string, never null.
        return mAccountId == null ? "" : mAccountId;
    }

    public String getAppKey() {
        return mAppKey == null ? "" : mAppKey;
    }

    public Map<String,Object> getAppParams(){
        return  mAppPrams;
    }

    public String getChannelId() {
        return mChannelId == null ? "" : mChannelId;
    }

    /**
     * 数据收集模式
     */
    public CollectMode getCollectMode() {
        return mCollectMode;
    }

    public Context getContext() {
        return mContext;
    }

    public Set<String> getControversialActiveActivities() {
        return mControversialActiveActivities;
    }

    public boolean getDebug() {
        return mDebug;
    }

    public String getDebugUrl() {
        return mDebugUrl;
    }

    public int getDisableCollectFlag() {
        return mDisableCollectFlag;
    }

    public boolean isInternal() {
        return mInternal;
    }

    public void setAccountId(String accountId) {
        mAccountId = accountId;
    }

    public void setAppParam(String key,Object value){
        mAppPrams.put(key,value);
    }

    public void setAppParams(Map<String,? extends Object> params){
        if(!Utils.isEmpty(params)){
            mAppPrams.putAll(params);
        }
    }

    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    /**
     * Rewrites only the disable flag: TINY gives 17, HUGE gives 0, and any other mode leaves it
     * unchanged; mCollectMode itself is not touched. A null mode throws NullPointerException in
     * the switch.
     */
    public void setCollectMode(CollectMode mode) {
        switch (mode) {
            case TINY:
                mDisableCollectFlag = DISABLE_COLLECT_ANDROID_ID | DISABLE_COLLECT_CARRIER;
                break;
            case HUGE:
                mDisableCollectFlag = 0;
                break;
        }
    }

    public void setDebug(boolean debug) {
        // Switches LogUtil's debug output at once, besides storing the flag.
        LogUtil.setDebug(debug);
        mDebug = debug;
    }

    public void setDebugUrl(String debugUrl) {
        mDebugUrl = debugUrl;
    }

    public void setInternal(boolean internal) {
        mInternal = internal;
    }

    /**
     * The defaults are internal true, debugUrl set to the debug collection address, an empty
     * parameter map, debug false, and HUGE mode with flag 0.
     */
    public static class Builder {
        public boolean debug;
        public boolean internal;
        public String debugUrl;
        public Context context;
        public Map<String, Object> mAppPrams;
        public String appKey;
        public String channelId;
        public String accountId;
        public Set<String> mControversialActiveActivities;
        public int mDisableCollectFlag = 0;
        public CollectMode collectMode = CollectMode.HUGE;
        //測試地址
        public Builder() {
            debugUrl = "(http://collect-debug.example)";
            internal = true;
            mAppPrams = new HashMap<String, Object>();
        }

        /**
         * The constructor copies the entries of the builder's map, so later changes to the
         * builder's map do not reach the built config.
         */
        public StatConfig build() {
            return new StatConfig(context, appKey,
                    channelId, accountId,
                    debug, mAppPrams, debugUrl,
                    internal, mControversialActiveActivities, mDisableCollectFlag, collectMode);
        }

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppParam(String key,Object value){
            mAppPrams.put(key, value);
            return this;
        }
        public Builder setAppParams(Map<String, ? extends Object> params){
            if(!Utils.isEmpty(params)){
                mAppPrams.putAll(params);
            }
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        /**
         * Whichever of this and setDisableCollectFlag runs last sets the flag: TINY followed by
         * setDisableCollectFlag(1) builds with 1, while the reverse order builds with 17.
         */
        public Builder setCollectMode(CollectMode mode) {
            this.collectMode = mode;
            switch (mode) {
                case TINY:
                    mDisableCollectFlag = DISABLE_COLLECT_ANDROID_ID | DISABLE_COLLECT_CARRIER;
                    break;
                case HUGE:
                    mDisableCollectFlag = 0;
                    break;
            }
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 设置特殊版本或机型中需要过滤的页面
         */
        public Builder setControversialActiveActivities(Set<String> activities) {
            this.mControversialActiveActivities = activities;
            return this;
        }

        /**
         * LogUtil's debug setting changes at this call, not at build.
         */
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            LogUtil.setDebug(debug);
            return this;
        }

        public Builder setDebugUrl(String debugUrl) {
            this.debugUrl = debugUrl;
            return this;
        }

        /**
         * 设置禁止某个采集项目
         */
        public Builder setDisableCollectFlag(int disableCollectFlag) {
            this.mDisableCollectFlag = disableCollectFlag;
            return this;
        }

        /**
         * 数据是否为内部，默认为是
         */
        public Builder setInternal(boolean internal) {
            this.internal = internal;
            return this;
        }
    }
}
