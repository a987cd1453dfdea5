/*
 * Sends stored count and general events in batches on a background thread, then removes them from
 * storage once they are delivered. send queues doSendEventsData on a single-thread executor. That
 * method holds a static lock while it repeatedly reads records of both kinds grouped by app
 * version, merges and sorts each version's records, strips the per-record protocol markers, and
 * hands the records to sendTo. When dynamic settings give an event its own address,
 * checkSpecialSend moves those records out of the main list so they go only to that address.
 * sendTo posts through UrlExpressionSender and calls deleteRecords only after a successful post.
 */
package com.velberia.support.stat.logic.event;

import com.velberia.support.stat.EventType;
import com.velberia.support.stat.StatAgent;
import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.ApiManager;
import com.velberia.support.stat.logic.UrlExpressionSender;
import com.velberia.support.stat.logic.model.DynamicParam;
import com.velberia.support.stat.logic.model.EventRecord;
import com.velberia.support.stat.logic.model.dao.EventCountDao;
import com.velberia.support.stat.logic.model.dao.EventGeneralDao;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.PreUtils;
import com.velberia.support.stat.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 事件发送：
 * 计数事件与普通事件从数据库中读取后直接发送，
 * 发送体用EventSendBodyBuilder.buildSendBody拼装。
 */
public class EventSender {
    /**
     * A single worker thread, so queued send requests run one after another in the order they were
     * submitted.
     */
    public static final ExecutorService service = Executors.newSingleThreadExecutor();

    /**
     * 在后台线程触发一次发送
     */
    public static void send() {
        // The outer catch covers failures of execute itself, such as rejection after the executor
        // is shut down. Failures inside the task are logged by the inner catch, so the worker
        // thread keeps serving later tasks.
        try {
            service.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // When custom-event sending is switched off, the queued task does nothing
                        // and stored records stay where they are.
                        if (StatAgent.isAllowCustomEventSend()) {
                            EventSender.getInstance().doSendEventsData();
                        }
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage(), e);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e("send data error:{}", e.getMessage());
        }
    }

    // 串行化事件发送的锁
    public static final Object LOCK = new Object();

    /**
     * Can be called directly as well as from the executor; LOCK makes concurrent callers run whole
     * send passes one at a time.
     */
    public void doSendEventsData() {
        // 简单串行化执行
        synchronized (LOCK) {
            LogUtil.d("======>>> EventSender doSendEventsData LOCK exec start......");

            // 检测动态参数更新
            ApiManager.checkRequestDynamicParamsIfNecessary();

            // Debug mode needs a config object. When it is on, events go to the config's debug URL
            // and special routing is skipped.
            final boolean isDebug = FrequentAgent.mConf != null && FrequentAgent.mConf.getDebug() ? true : false;

            // 支持动态配置分包大小
            int splitSize = 80;
            // A missing or non-positive configured size is ignored, which keeps the default of 80.
            if (FrequentAgent.mTransportControl != null && FrequentAgent.mTransportControl.splitSize > 0) {
                splitSize = FrequentAgent.mTransportControl.splitSize;
                LogUtil.d("dynamic transport control is: {}", FrequentAgent.mTransportControl);
            }

            // 循环发包
            boolean hasMorePackage = true;
            // This is the retry budget. The first round with a failed send decrements it to 0 and
            // the loop continues; a second failed round takes it to -1 and ends the pass. It is
            // never reset after a successful round.
            int reSendCount = 1;
            while (hasMorePackage) {
                try {
                    // The keys of both maps are used as app versions below. The loop keeps going
                    // while either read returns anything.
                    Map<String, List<EventRecord>> gMap = EventGeneralDao.getInstance().getEventGeneralList(splitSize);
                    Map<String, List<EventRecord>> cMap = EventCountDao.getInstance().getEventCountList(splitSize);

                    hasMorePackage = gMap.isEmpty() && cMap.isEmpty() ? false : true;
                    LogUtil.d(">ready send gMap({})&cMap({}) package, hasMorePackage={}, pageSize={}", gMap.size(), cMap.size(), hasMorePackage, splitSize);

                    if (hasMorePackage) {
                        Set<String> appVersions = new HashSet<>();
                        if (gMap.size() > 0) {
                            appVersions.addAll(gMap.keySet());
                        }
                        if (cMap.size() > 0) {
                            appVersions.addAll(cMap.keySet());
                        }
                        LogUtil.d("send msg size is {}", String.valueOf(appVersions.size()));

                        boolean sendSuccess = true;
                        String appVersion;
                        // Each app version gets its own send, because the body is built per
                        // version. sendSuccess accumulates across versions and special addresses,
                        // so one failure marks the whole round as failed.
                        for (Iterator<String> iterator = appVersions.iterator(); iterator.hasNext(); ) {
                            appVersion = iterator.next();
                            // These defaults are used when no record of this version carries its
                            // own _sv or _dw_p marker.
                            String dw_p = "1.0";
                            String sv = "1.7.0";

                            LogUtil.d("app version: {}", appVersion);
                            List<EventRecord> gEvents = gMap.get(appVersion);
                            List<EventRecord> cEvents = cMap.get(appVersion);

                            int gNum = gEvents == null ? 0 : gEvents.size();
                            int cNum = cEvents == null ? 0 : cEvents.size();
                            final List<EventRecord> allEvents = new ArrayList<>(gNum + cNum);
                            if (gEvents != null && gEvents.size() > 0) {
                                allEvents.addAll(gEvents);
                            }
                            if (cEvents != null && cEvents.size() > 0) {
                                allEvents.addAll(cEvents);
                            }
                            // Sorting by _event_index interleaves the general and count records;
                            // records without an index sort as 0.
                            Collections.sort(allEvents);

                            Iterator<EventRecord> it=allEvents.iterator();
                            // Each record's markers are removed from its params so they are not
                            // sent as event data. When several records carry them, the last record
                            // in sorted order decides sv and dw_p for the whole version.
                            while (it.hasNext()){
                                EventRecord er=it.next();
                                if (er.mOriginParams.containsKey("_sv")){
                                    sv= (String) er.mOriginParams.get("_sv");
                                    er.mOriginParams.remove("_sv");
                                }
                                if (er.mOriginParams.containsKey("_dw_p")){
                                    dw_p= (String) er.mOriginParams.get("_dw_p");
                                    er.mOriginParams.remove("_dw_p");
                                }
                            }

                            HashMap<String, ArrayList<EventRecord>> specilaEvent = null;
                            // debug情况下，不用检测，直接正常发送
                            if (!isDebug && !Utils.isEmpty(FrequentAgent.mEvents)) {
                                // checkSpecialSend removes the matched records from allEvents, so
                                // the main send below no longer includes them.
                                specilaEvent = checkSpecialSend(allEvents, appVersion, sv, dw_p);
                            }
                            // Without a configured send URL, a fixed default address is used;
                            // debug mode overrides both choices.
                            if (FrequentAgent.mSendUrl != null) {
                                final String sendUrl = isDebug ? FrequentAgent.mConf.getDebugUrl() : FrequentAgent.mSendUrl.urls;
                                LogUtil.d("sended use if allEvents({}), sendUrl={}", allEvents.size(), sendUrl);
                                // sendTo is evaluated before the && so every send is attempted,
                                // even after an earlier failure in this round.
                                sendSuccess = sendTo(allEvents, appVersion, sv, dw_p, sendUrl) && sendSuccess;
                            } else {
                                final String sendUrl = isDebug ? FrequentAgent.mConf.getDebugUrl() : "(https://collect.example)";
                                LogUtil.d("sended use else allEvents({}), sendUrl={}", allEvents.size(), sendUrl);
                                sendSuccess = sendTo(allEvents, appVersion, sv, dw_p, sendUrl) && sendSuccess;
                            }

                            // Each distinct sendUrls string gets one send of its grouped records,
                            // using the same version and markers as the main send.
                            if (!Utils.isEmpty(specilaEvent)) {
                                Set<Map.Entry<String, ArrayList<EventRecord>>> set = specilaEvent.entrySet();
                                for (Map.Entry<String, ArrayList<EventRecord>> me : set) {
                                    String specialSendUrl = me.getKey();
                                    ArrayList<EventRecord> specialEvents = me.getValue();
                                    LogUtil.d("send special records({}), urls={}", specialEvents.size(), specialSendUrl);
                                    sendSuccess = sendTo(specialEvents, appVersion, sv, dw_p, specialSendUrl) && sendSuccess;
                                }
                            }
                        }

                        // Checked only after every version and special address in this round has
                        // been attempted.
                        if (!sendSuccess && (--reSendCount) < 0) {
                            hasMorePackage = false;
                            LogUtil.e("send non full success and retry no count, break.");
                            break;
                        }
                    }
                } catch (Throwable e) {
                    // Any throwable, including one from the DAOs or from sorting, ends the pass
                    // without a retry; the send-time stamp below is still written.
                    LogUtil.e("send data exception.", e);
                    break;
                }
            }

            // Written on every pass that gets here, whether or not all sends succeeded.
            PreUtils.putLong("stat_last_send_events_time", FrequentAgent.regulateTime());

            LogUtil.d("======>>> EventSender doSendEventsData LOCK exec end......");
        }
    }

    /**
     * A null or empty list counts as success, so a version whose records all moved to special
     * addresses does not fail the round. Records are deleted only after the sender reports
     * success, and a failed delete turns the result to false.
     */
    private boolean sendTo(final List<EventRecord> allEvents, String appVersion, String sv, String dw_p, String sendUrl) {
        int eventsCount = allEvents == null ? 0 : allEvents.size();
        if (eventsCount == 0) {
            return true;
        }

        UrlExpressionSender sender = new UrlExpressionSender(sendUrl);
        // The count passed is the full list size; dw_p goes to the sender rather than into the
        // body.
        boolean sended = sender.send(EventSendBodyBuilder.buildSendBody(allEvents, appVersion, sv), allEvents.size(), dw_p);
        LogUtil.d("send data({}) result is: {}", eventsCount, sended);
        if (sended) {
            // 发送成功之后，删除掉相关的发送事件
            sended = deleteRecords(allEvents);
            LogUtil.d("deleted data({}) result is: {}", eventsCount, sended);
        }
        return sended;
    }

    // 按动态配置挑出需要发往特殊地址的事件，按地址分组，并从原列表中移除
    private HashMap<String, ArrayList<EventRecord>> checkSpecialSend(final List<EventRecord> allEvents, String app_v, String sv, String dw_p) {
        Map<String, DynamicParam.Event> cacheESSetting = FrequentAgent.mEvents;
        if (Utils.isEmpty(cacheESSetting) || Utils.isEmpty(allEvents)) {
            return null;
        }

        // Keyed by the raw sendUrls string, so events whose settings hold exactly the same string
        // are sent together.
        HashMap<String, ArrayList<EventRecord>> score_versions = new HashMap<>();
        Iterator<EventRecord> ite = allEvents.iterator();
        EventRecord record = null;
        while (ite.hasNext()) {
            record = ite.next();
            // Events with no setting, or whose setting has an empty sendUrls, stay in allEvents
            // for the main send.
            if (!cacheESSetting.containsKey(record.mEventName)) {
                continue;
            }
            DynamicParam.Event esBean = cacheESSetting.get(record.mEventName);
            final String sendUrls = esBean.sendUrls;
            if (Utils.isEmpty(sendUrls)) {
                continue;
            }

            ArrayList<EventRecord> url_records = score_versions.get(sendUrls);
            if (url_records == null) {
                url_records = new ArrayList<EventRecord>();
                score_versions.put(sendUrls, url_records);
            }

            url_records.add(record);
            // Removing through the iterator is what takes the record out of the caller's list;
            // calling remove on the list itself here would break the iteration with a
            // ConcurrentModificationException.
            ite.remove();
        }

        return score_versions;
    }

    /**
     * Splits the records by type because count and general events are deleted through separate
     * DAOs. Records of any other type are not deleted and do not affect the result. Each delete
     * runs only when its list is non-empty, and the result is true only if neither delete reports
     * failure.
     */
    private boolean deleteRecords(final List<EventRecord> allEvents) {
        boolean success = true;

        // 批量删除
        Iterator<EventRecord> ite = allEvents.iterator();
        EventRecord record = null;

        List<EventRecord> countsbean = new ArrayList<EventRecord>();
        List<EventRecord> records = new ArrayList<EventRecord>();

        while (ite.hasNext()) {
            record = ite.next();
            if (record.mEventType == EventType.COUNT) {
                countsbean.add(record);
            } else if (record.mEventType == EventType.GENERAL) {
                records.add(record);
            }
        }

        boolean success_count = true;
        boolean success_general = true;
        if (!Utils.isEmpty(records)) {
            success_general = EventGeneralDao.getInstance().delete(records);
        }
        if (!Utils.isEmpty(countsbean)) {
            success_count = EventCountDao.getInstance().delete(countsbean);
        }
        success = success_general && success_count ? true : false;
        return success;
    }

    /**
     * Matches exactly, case included, against a fixed set of built-in event names; empty input is
     * not a system event.
     */
    public static boolean isSystemEvent(String eventId) {
        if (Utils.isEmpty(eventId)) {
            return false;
        }
        switch (eventId) {
            case "_device_registry":
            case "_app_start":
            case "_app_end":
            case "_app_start_special":
            case "_page_view":
            case "_apps":
            case "_exception_log":
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Returns a new list in input order; the input list is not changed.
     */
    public List<EventRecord> getSystemEvents(List<EventRecord> eventRecords) {
        List<EventRecord> records = new ArrayList<EventRecord>();
        for (EventRecord er : eventRecords) {
            if (isSystemEvent(er.mEventName)) {
                records.add(er);
            }
        }
        return records;
    }

    private EventSender() {
    }

    /**
     * Lazy holder: the instance is created on the first getInstance call, and class initialization
     * guarantees this happens once.
     */
    public static EventSender getInstance() {
        return EventSender.InstanceHolder.sInstance;
    }

    private static final class InstanceHolder {
        public static EventSender sInstance = new EventSender();
    }

}
