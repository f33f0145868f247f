/*
 * Lazily creates and hands out three shared executors: a fixed pool of 16 threads, a single-thread
 * executor and a cached pool that grows on demand. Each getter creates its pool on the first call
 * and returns that same instance afterwards.
 */
package com.eldalin.buyer.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 管理网络全局线程池
 */
public class ThreadManage {
    protected static ExecutorService fixedThreadPool;
    protected static ExecutorService singelThreadPool;
    protected static ExecutorService someThreadPool;


    /**
     * No shutdown is done here, so a pool once created lives as long as the process.
     */
    public static ExecutorService getThreadPool() {
        if (fixedThreadPool == null) {
            fixedThreadPool = Executors.newFixedThreadPool(16);
        }
        return fixedThreadPool;
    }

    public static ExecutorService getSingleThreadPool() {
        if (singelThreadPool == null) {
            singelThreadPool = Executors.newSingleThreadExecutor();
        }
        return singelThreadPool;
    }

    public static ExecutorService getSomeThreadPool() {
        if (someThreadPool == null) {
            someThreadPool = Executors.newCachedThreadPool();
        }
        return someThreadPool;
    }

}
