/*
 * Hands out one shared TaskExecutor, which runs Runnables on a thread pool created lazily and
 * rebuilt whenever it has been shut down.
 */
package com.melveren.yongche.task;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorManager {

    private static TaskExecutor instance;

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public static class TaskExecutor {

        private int corePoolSize;
        private int taskCount;
        private long keepAliveTime;
        private ThreadPoolExecutor executor;

        public void execute(Runnable task) {
            // Null tasks are ignored.
            if (task != null) {
                if (executor == null || executor.isShutdown()) {
                    // With zero core threads, an unbounded maximum and a SynchronousQueue, each
                    // task goes to an idle thread or starts a new one. Idle threads exit after 60
                    // seconds.
                    executor = new ThreadPoolExecutor(
                            0,
                            Integer.MAX_VALUE,
                            60L, TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>()
                    );
                }
                executor.execute(task);
            }
        }
    }
}
