/*
 * Lazily created, process-wide executor that runs submitted tasks on a fixed pool of two threads
 * behind a bounded queue.
 */
package com.geetest.sdk;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static volatile TaskExecutor instance;
    private static int corePoolSize = 2;
    private static int maxPoolSize = 2;
    private static long keepAliveTime = 1;
    /**
     * At most 12 tasks wait; when both threads are busy and the queue is full, the submitting
     * thread runs the task itself.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(
            corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingQueue<>(12),
            new ThreadPoolExecutor.CallerRunsPolicy());

    private TaskExecutor() {

    }

    public static  TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        if (task != null) {
            try {
                executor.execute(task);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
