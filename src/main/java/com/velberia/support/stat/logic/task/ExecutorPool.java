package com.velberia.support.stat.logic.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 统计库内部任务线程：单个后台（daemon）线程按提交顺序执行，队列有上限，满时 execute 抛出
 * RejectedExecutionException。
 */
public class ExecutorPool {

    private static final int QUEUE_SIZE = 1024;

    private static final ThreadPoolExecutor sExecutor = new ThreadPoolExecutor(1, 1,
            0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(QUEUE_SIZE),
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "velberia-stat-pool");
                    thread.setDaemon(true);
                    return thread;
                }
            });

    public static void execute(Runnable task) {
        sExecutor.execute(task);
    }
}
