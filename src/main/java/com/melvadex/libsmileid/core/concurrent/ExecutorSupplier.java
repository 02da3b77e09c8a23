/*
 * Creates its single instance lazily under the class lock, so concurrent first calls share one
 * pool.
 */
package com.melvadex.libsmileid.core.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** The SDK's shared background threads. */
public final class ExecutorSupplier {
    private static ExecutorSupplier instance;
    /**
     * At most two tasks run at once, and nothing here ever shuts the pool down.
     */
    private final ScheduledExecutorService delayedBackground = Executors.newScheduledThreadPool(2);

    public static synchronized ExecutorSupplier getInstance() {
        if (instance == null) {
            instance = new ExecutorSupplier();
        }
        return instance;
    }

    public ScheduledExecutorService delayedBackgroundTask() {
        return delayedBackground;
    }
}
