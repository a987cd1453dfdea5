/*
 * Uploads stored exception records in the background and deletes them once they are uploaded.
 * sendLocalData hands the work to ExecutorPool. The worker reads all records grouped by key, turns
 * each group into events, sorts them by time and sends them through UrlExpressionSender in chunks
 * of at most one hundred. A group is deleted only when all of its chunks are accepted.
 */
package com.velberia.support.stat.logic.control;

import android.content.Context;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.UrlExpressionSender;
import com.velberia.support.stat.logic.event.EventPredefine;
import com.velberia.support.stat.logic.event.EventSendBodyBuilder;
import com.velberia.support.stat.logic.model.ExceptionRecord;
import com.velberia.support.stat.logic.model.dao.ExceptionDao;
import com.velberia.support.stat.logic.task.ExecutorPool;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.Utils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

/**
 * 用与发送本地数据使用，控制数据触发收集和发送动作
 */
public class LocalDataCollector {

    public static final String LAST_DEVICE_INFO_SEND = "stat_device_info";
    public static final String APP_INFO_LAST_SEND_TIME = "stat_app_info_last_send_time";
    public void sendLocalData() {
        try {
            ExecutorPool.execute(new Runnable() {
                @Override
                public void run() {
                    checkExceptionDataSend();
                }
            });
        } catch (RejectedExecutionException e) {
            LogUtil.e("too many tasks created on one time,task queue is full,e:{}", e.getMessage());
        }
    }


    /**
     * synchronized keeps two queued runs from sending and deleting the same records at the same
     * time.
     */
    private synchronized void checkExceptionDataSend() {
        Map<String, List<ExceptionRecord>> exceptionCache = ExceptionDao.getInstance().getAllExceptions();
        Iterator<String> iterator = exceptionCache.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            List<ExceptionRecord> value = exceptionCache.get(key);
            List<EventParcel> exceptionEvent = EventPredefine.eventExceptions(value);
            // Without a server-provided send configuration nothing is uploaded and all records are
            // kept.
            if (FrequentAgent.mSendUrl != null) {
                if (!Utils.isEmpty(exceptionEvent)) { //普通发送
                    // Events are ordered oldest first by their "_time" parameter, which is read as
                    // a decimal string.
                    Collections.sort(exceptionEvent, (l, r) -> Long.valueOf((String) l.getParams().get("_time")).compareTo(Long.valueOf((String) r.getParams().get("_time"))));
                    int totalSize = exceptionEvent.size();
                    // 每次最多发送100条
                    int times = totalSize % 100 == 0 ? (totalSize / 100) : (totalSize / 100 + 1);
                    for (int i = 0; i < times; i++) {
                        int min = i * 100;
                        int max = min + 100;
                        max = max >= totalSize ? totalSize : max;
                        List<EventParcel> targetEvent = exceptionEvent.subList(min, max);
                        String body = EventSendBodyBuilder.buildSendBody(targetEvent, key, "1.7.0", true);
                        // Debug mode sends to the debug address instead of the configured urls.
                        String urls = FrequentAgent.mConf.getDebug() ? FrequentAgent.mConf.getDebugUrl() : FrequentAgent.mSendUrl.urls;
                        UrlExpressionSender sender = new UrlExpressionSender(urls);
                        boolean sendSuccess = sender.send(body, targetEvent.size(), "1.0");
                        // The first failed chunk stops this group and leaves all of its records
                        // stored, including those from chunks already sent.
                        if (!sendSuccess) {
                            break;
                        }
                        // Deletion waits for the last chunk, so a group is removed only after
                        // every chunk has succeeded.
                        if (i == times - 1) {
                            ExceptionDao.getInstance().delete(value);//删除对应的异常数据
                        }
                    }
                }
            }
        }

    }

    // 安装列表收集已停用，固定返回null
    private List<Map<String, String>> getInstallApps(Context context) {
        return null;
    }

    private LocalDataCollector() {
    }

    private static final class InstanceHolder {
        public static LocalDataCollector instance = new LocalDataCollector();
    }

    public static LocalDataCollector getInstance() {
        return InstanceHolder.instance;
    }
}
