/*
 * Provides one cached thread pool for background work and one main-looper Handler for UI work,
 * shared by the whole process.
 */
package com.renlara.sdk.common.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a background pool or posts it to the main (UI) thread.
 */
public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    /**
     * A cached pool reuses idle threads and creates a new one whenever none is free, so it has no
     * upper bound.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper when the class loads, so it posts to the UI thread whichever thread
     * touches this class first.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void start(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Always posts, so the runnable runs after the caller has returned.
     */
    public void runOnUIThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
