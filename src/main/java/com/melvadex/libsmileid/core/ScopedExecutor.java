/*
 * Shutdown is checked twice, on submit and again just before running, so work queued but not yet
 * started when shutdown is set is skipped too.
 */
package com.melvadex.libsmileid.core;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Runs work on the given executor until shut down; work arriving after that is dropped. */
public class ScopedExecutor implements Executor {
    private final Executor executor;
    private final AtomicBoolean shutdown = new AtomicBoolean();

    public ScopedExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        if (shutdown.get()) {
            return;
        }
        executor.execute(() -> {
            if (!shutdown.get()) {
                command.run();
            }
        });
    }

    public void shutdown() {
        // Works one way only: no call clears it, and work already running is not interrupted.
        shutdown.set(true);
    }
}
