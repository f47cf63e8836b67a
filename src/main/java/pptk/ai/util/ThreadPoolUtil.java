/*
 * Builds thread pools with numbered thread names, a bounded queue and caller-runs overflow.
 */
package pptk.ai.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池工具
 */
public class ThreadPoolUtil {

    /**
     * A pool whose threads are named after name; a task past the full queue runs on the caller's thread.
     */
    public static ThreadPoolExecutor createThreadPool(String name, int coreSize, int maxSize, int queueSize, long keepAliveSeconds) {
        // One counter per pool, so its threads are named name-1, name-2 and so on.
        AtomicInteger index = new AtomicInteger();
        ThreadFactory threadFactory = runnable -> new Thread(runnable, name + "-" + index.incrementAndGet());
        // Threads beyond coreSize start only once the queue of queueSize is full, and idle ones
        // end after keepAliveSeconds; queueSize must be positive.
        return new ThreadPoolExecutor(coreSize, maxSize, keepAliveSeconds, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(queueSize), threadFactory, new ThreadPoolExecutor.CallerRunsPolicy());
    }
}
