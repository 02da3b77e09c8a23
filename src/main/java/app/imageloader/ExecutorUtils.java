/*
 * Shuts down executors of several types through overloads that share one pattern. Each skips the
 * ForkJoin common pool and an already terminated executor, then calls shutdown. It then waits for
 * termination, escalating to shutdownNow on the first interrupt and restoring the interrupt flag
 * afterwards. The RequestExecutor and ExecutorWrapper overloads only shut down, without waiting.
 * Thin factories for locale and queue objects sit alongside.
 */
package app.imageloader;

import android.os.Build;
import android.os.LocaleList;
import android.text.style.LocaleSpan;

import com.google.android.gms.internal.mlkit_common.zzav;

import java.util.Comparator;
import java.util.Locale;
import java.util.PriorityQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import app.request.RequestExecutor;

import app.ui.common.HandlerExecutor;

import app.executor.ManagedExecutor;

import app.pool.ManagedPool;

import app.worker.ExecutorWrapper;

public abstract class ExecutorUtils {

    /**
     * Blocks the calling thread until executor has fully terminated, with no overall time limit.
     */
    public static void shutdownAndAwait(ManagedExecutor executor) {
        // commonPool exists from API 24, the first level above M, and the common pool ignores
        // shutdown, so waiting on it would never end.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
                executor == ForkJoinPool.commonPool()) {
            return;
        }
        if (executor.isTerminated()) {
            return;
        }
        executor.shutdown();
        boolean interrupted = false;
        // Each awaitTermination waits up to one day, and the loop repeats until it returns true.
        while (true) {
            try {
                if (executor.awaitTermination(1, TimeUnit.DAYS)) {
                    break;
                }
            } catch (InterruptedException e) {
                // Only the first interrupt triggers shutdownNow: two interrupts during the wait
                // still give one shutdownNow call, and waiting resumes after each.
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        // Restores the interrupt status the catch swallowed, so callers still see that the thread
        // was interrupted.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Same steps as the ManagedExecutor overload, for a plain ExecutorService.
     */
    public static void shutdownAndAwait(ExecutorService executor) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
                executor == ForkJoinPool.commonPool()) {
            return;
        }
        if (executor.isTerminated()) {
            return;
        }
        executor.shutdown();
        boolean interrupted = false;
        while (true) {
            try {
                if (executor.awaitTermination(1, TimeUnit.DAYS)) {
                    break;
                }
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Checks termination on the wrapped delegate but calls shutdown on the wrapper, and returns
     * without waiting.
     */
    public static void shutdownIfNotTerminated(RequestExecutor executor) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
                executor == ForkJoinPool.commonPool()) {
            return;
        }
            if (!executor.delegate.isTerminated()) {
                executor.shutdown();
            }
    }

    /**
     * Same as the RequestExecutor overload, for an ExecutorWrapper.
     */
    public static void shutdownIfNotTerminated(ExecutorWrapper executor) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
                executor == ForkJoinPool.commonPool()) {
            return;
        }
            if (!executor.delegate.isTerminated()) {
                executor.shutdown();
            }
    }

    /**
     * Same shutdown-and-wait steps as the first overload, for a ManagedPool.
     */
    public static void shutdownAndAwait(ManagedPool executor) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
                executor == ForkJoinPool.commonPool()) {
            return;
        }
            if (executor.isTerminated()) {
                return;
            }
            executor.shutdown();
            boolean interrupted = false;
            while (true) {
                try {
                    if (executor.awaitTermination(1, TimeUnit.DAYS)) {
                        break;
                    }
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
    }

    /**
     * Same shutdown-and-wait steps, for the zzav executor type.
     */
    public static void shutdownAndAwait(zzav executor) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
                executor == ForkJoinPool.commonPool()) {
            return;
        }
            if (executor.isTerminated()) {
                return;
            }
            executor.shutdown();
            boolean interrupted = false;
            while (true) {
                try {
                    if (executor.awaitTermination(1, TimeUnit.DAYS)) {
                        break;
                    }
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
    }

    /**
     * Same shutdown-and-wait steps, for a ShutdownExecutor.
     */
    public static void shutdownAndAwait(ShutdownExecutor executor) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
                executor == ForkJoinPool.commonPool()) {
            return;
        }
            if (executor.isTerminated()) {
                return;
            }
            executor.shutdown();
            boolean interrupted = false;
            while (true) {
                try {
                    if (executor.awaitTermination(1, TimeUnit.DAYS)) {
                        break;
                    }
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
    }

    /**
     * Applies the same common-pool skip, then calls shutdown with no termination check.
     */
    public static void shutdownOrThrow(HandlerExecutor executor) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
                executor == ForkJoinPool.commonPool()) {
            return;
        }
            executor.shutdown();
            throw null;
    }

    public static void noop() {
    }

    /**
     * The LocaleSpan(LocaleList) constructor and LocaleList exist only from API 24, so callers
     * must check the level first.
     */
    public static LocaleSpan createLocaleSpan(LocaleList list) {
        return new LocaleSpan(list);
    }

    public static LocaleList createLocaleList(Locale[] localeArr) {
        return new LocaleList(localeArr);
    }

    /**
     * Builds an empty queue ordered by comparator, with the default initial capacity.
     */
    public static PriorityQueue createPriorityQueue(Comparator comparator) {
        return new PriorityQueue(comparator);
    }
}
