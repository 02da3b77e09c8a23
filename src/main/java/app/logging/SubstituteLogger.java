/*
 * Named logger that forwards every level check and logging call to whatever getDelegate returns at
 * that moment, so where output goes can change after callers hold the logger. Until delegate is
 * set, calls go to NopLogger when nopFallback is true, and otherwise to one lazily made i30.a that
 * carries this logger, its name and the shared event queue. SubstituteLoggerFactory creates one
 * per name, and equality and hashing use the name alone.
 */
package app.logging;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.java_websocket.exceptions.InvalidDataException;

public final class SubstituteLogger implements h30.b_2 {
    /**
     * Volatile, so a delegate set on one thread is seen by calls on other threads; null means
     * there is no target yet.
     */
    public volatile h30.b_2 delegate;
    public final String name;
    public Boolean locationAwareCache;
    public Method logMethod;
    public i30.a pendingEvent;
    public final Queue eventQueue;
    /**
     * Fixed at construction from the factory's initialized flag.
     */
    public final boolean nopFallback;

    public SubstituteLogger(String name, LinkedBlockingQueue eventQueue, boolean nopFallback) {
        this.name = name;
        this.eventQueue = eventQueue;
        this.nopFallback = nopFallback;
    }

    @Override
    public final boolean e() {
        return getDelegate().e();
    }

    @Override
    public final boolean a() {
        return getDelegate().a();
    }

    @Override
    public final boolean g() {
        return getDelegate().g();
    }

    // Checks once whether the delegate has a log method taking an event, and caches the answer
    public final boolean isLocationAware() {
        // Computed on the first call and reused on every later call.
        if (this.locationAwareCache != null) return this.locationAwareCache;

        try {
            // Needs delegate to be non-null. getMethod throws NoSuchMethodException when no public
            // log(i30.b_2) exists, and that case maps to false.
            logMethod = delegate.getClass().getMethod("log", i30.b_2.class);
            this.locationAwareCache = Boolean.TRUE;
        } catch (NoSuchMethodException exception) {
            this.locationAwareCache = Boolean.FALSE;
        }

        return this.locationAwareCache;
    }

    @Override
    public final boolean m(int level) {
        return getDelegate().m(level);
    }

    @Override
    public final void k(String msg) {
        getDelegate().k(msg);
    }

    @Override
    public final void l(String msg) {
        getDelegate().l(msg);
    }

    @Override
    public final void d(Object argument, String message) {
        getDelegate().d(argument, message);
    }

    @Override
    public final void i(String format, Integer arg1, Object arg2) {
        getDelegate().i(format, arg1, arg2);
    }

    @Override
    public final void f(String message, InvalidDataException exception) {
        getDelegate().f(message, exception);
    }

    @Override
    public final boolean h() {
        return getDelegate().h();
    }

    @Override
    public final boolean b() {
        return getDelegate().b();
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void j(String message, Throwable t) {
        getDelegate().j(message, t);
    }

    @Override
    public final void c(String message) {
        getDelegate().c(message);
    }

    @Override
    public final void n(String message, Exception e) {
        getDelegate().n(message, e);
    }

    // Real delegate if set, the no-op logger if requested, else an event-recording logger
    public final h30.b_2 getDelegate() {
        if (delegate != null) {
            return delegate;
        }

        if (nopFallback) {
            return NopLogger.INSTANCE;
        }

        // Created once and kept, so every call made before delegate is set goes through the same
        // object, which holds eventQueue.
        if (pendingEvent == null) {
            pendingEvent = new i30.a();
            pendingEvent.b = this;
            pendingEvent.a = name;
            pendingEvent.c = eventQueue;
        }

        return pendingEvent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (SubstituteLogger.class != other.getClass()) return false;

        SubstituteLogger that = (SubstituteLogger) other;

        // Only name is compared, matching hashCode, so two loggers with the same name are equal
        // whatever their delegates.
        if (!name.equals(that.name)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }
}
