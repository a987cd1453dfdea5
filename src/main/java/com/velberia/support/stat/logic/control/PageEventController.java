/*
 * Keeps one record per page, keyed by an identifier string, and turns it into a page view event
 * when the page stops. A record is created at onCreate or, if none exists yet, at onStart.
 * onResume sets its load time and onStop its use time, both measured from creation. onStop then
 * sends the event to StatController and drops the record. The page last passed to onStart becomes
 * the referrer of the next new record.
 */
package com.velberia.support.stat.logic.control;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.event.EventPredefine;
import com.velberia.support.stat.utils.Utils;

import java.util.HashMap;

/**
 * 页面级别事件管理
 */
public class PageEventController {

    public HashMap<String, PageRecord> mPageMap = new HashMap<String, PageRecord>();
    public String mLastPage;

    private static final class InstanceHolder {

        public static PageEventController sInstance = new PageEventController();

    }

    private PageEventController() {
        // to avoid be instantiated out of this class.
    }

    public static PageEventController getInstance() {
        return InstanceHolder.sInstance;
    }

    public void onCreate(CharSequence title, String seconds) {
        PageRecord record = createPageRecord(title, seconds);
        // Creating again with the same identifier replaces the earlier record and its creation
        // time.
        mPageMap.put(seconds, record);
    }

    public void onResume(String seconds) {
        PageRecord record = mPageMap.get(seconds);
        if (record != null) {
            // Example: a page created at 1000 and resumed at 1300 gets loadTime 300. Each later
            // resume overwrites this value.
            record.loadTime = FrequentAgent.regulateTime() - record.crateTime;
        }
    }

    public void onPause(String pageTitle) {

    }

    public void onStart(CharSequence title, String seconds) {
        PageRecord record = mPageMap.get(seconds);
        if (record == null) {
            record = createPageRecord(title, seconds);
            mPageMap.put(seconds, record);
        }
        // The referrer is updated on every start, not only when a record is new.
        mLastPage = seconds;
    }

    public void onStop(String pageTitle) {
        PageRecord record = mPageMap.get(pageTitle);
        if (record != null) {
            // Use time includes load time because both count from creation: a page created at 1000
            // and stopped at 5000 gives 4000.
            record.useTime = FrequentAgent.regulateTime() - record.crateTime;
            EventParcel event = EventPredefine.eventPageView(record.title, record.url, record.refer, record.loadTime, record.useTime);
            StatController.getInstance().onEvent(event);
            // Once the record is removed, a second stop for the same identifier sends nothing.
            mPageMap.remove(pageTitle);
        }
    }

    private static class PageRecord {
        public String title;
        public String url;
        public String refer;
        public long loadTime;
        public long useTime;
        public long crateTime;
    }

    private PageRecord createPageRecord(CharSequence title, String seconds) {
        PageRecord record = new PageRecord();
        record.refer = Utils.isEmpty(mLastPage) ? "" : mLastPage.substring(0, mLastPage.length());//来源页面取上一页面的标识，没有则为空串
        record.title = String.valueOf(title);
        // The record keeps the identifier as its url.
        record.url = seconds;
        record.crateTime = FrequentAgent.regulateTime();
        return record;
    }

}
