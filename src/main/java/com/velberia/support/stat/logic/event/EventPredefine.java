package com.velberia.support.stat.logic.event;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.velberia.support.stat.config.OnetimeCache;
import com.velberia.support.stat.logic.model.ExceptionRecord;
import com.velberia.support.stat.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计库预定义的系统事件（名称见 EventSender.isSystemEvent）
 */
public class EventPredefine {

    /**
     * _app_start：appStarted 为安装后首次启动，startType 为启动方式（1 新启动，2 自定义激活，3 初始化后延时），
     * firstSent 为本进程内是否已有过会话。setReferrerInfoBeforeInit / onResume 留下的来源信息只带一次。
     */
    public static EventParcel eventAppStart(boolean appStarted, int startType, boolean firstSent,
                                            boolean controversial) {
        EventParcel.Builder builder = EventParcel.newBuilder()
                .eventName("_app_start")
                .eventType(EventType.GENERAL)
                .eventParam("_app_started", appStarted)
                .eventParam("_start_type", startType)
                .eventParam("_first_sent", firstSent)
                .eventParam("_controversial", controversial);
        String[] referrerInfo = OnetimeCache.take();
        if (!Utils.isEmpty(referrerInfo[0])) {
            builder.eventParam("_component_type", referrerInfo[0]);
        }
        if (!Utils.isEmpty(referrerInfo[1])) {
            builder.eventParam("_start_class", referrerInfo[1]);
        }
        if (!Utils.isEmpty(referrerInfo[2])) {
            builder.eventParam("_referrer", referrerInfo[2]);
        }
        return builder.build();
    }

    /**
     * _app_end：上一会话的使用时长（毫秒）
     */
    public static EventParcel eventAppEnd(long useTime) {
        return EventParcel.newBuilder()
                .eventName("_app_end")
                .eventType(EventType.GENERAL)
                .eventParam("_use_time", useTime)
                .build();
    }

    /**
     * _page_view：页面标题、标识、来源页面、加载时长和停留时长（毫秒）
     */
    public static EventParcel eventPageView(String title, String url, String refer, long loadTime,
                                            long useTime) {
        return EventParcel.newBuilder()
                .eventName("_page_view")
                .eventType(EventType.GENERAL)
                .eventParam("_title", title)
                .eventParam("_url", url)
                .eventParam("_refer", refer)
                .eventParam("_load_time", loadTime)
                .eventParam("_use_time", useTime)
                .build();
    }

    /**
     * 每条异常记录生成一个 _exception_log 事件，顺序不变
     */
    public static List<EventParcel> eventExceptions(List<ExceptionRecord> records) {
        List<EventParcel> events = new ArrayList<EventParcel>();
        if (Utils.isEmpty(records)) {
            return events;
        }
        for (ExceptionRecord record : records) {
            EventParcel.Builder builder = EventParcel.newBuilder()
                    .eventName("_exception_log")
                    .eventType(EventType.GENERAL)
                    .eventParam("_time", record.mTime);
            if (record.mThread != null) {
                builder.eventParam("_thread", record.mThread);
            }
            if (record.mMessage != null) {
                builder.eventParam("_message", record.mMessage);
            }
            if (record.mStack != null) {
                builder.eventParam("_stack", record.mStack);
            }
            events.add(builder.build());
        }
        return events;
    }
}
