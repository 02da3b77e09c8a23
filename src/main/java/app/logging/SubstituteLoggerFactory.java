/*
 * Factory that hands out one SubstituteLogger per name and holds back work until
 * drainPendingEvents runs. Before that, enqueue stores tasks in pendingEvents; drainPendingEvents
 * runs them in order, then sets initialized so later tasks run at once on the calling thread. The
 * loggers field is a name map with the no-argument constructor and a w_2 with the other
 * constructor; e uses it as the map, while m and d call it as a w_2 once initialized.
 */
package app.logging;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import ur.j1_2;
import ur.x0_2;

import app.request.f0_2;
import app.request.v_2;
import app.request.w_2;

import app.imageloader.f_2;

public final class SubstituteLoggerFactory implements h30.a, w_2 {
    public final Object loggers;
    public volatile boolean initialized;
    public Collection pendingEvents;

    public SubstituteLoggerFactory() {
        this.initialized = false;
        this.loggers = new ConcurrentHashMap();
        this.pendingEvents = new LinkedBlockingQueue();
    }

    @Override
    public final h30.b_2 e(String name) {
        SubstituteLogger substituteLogger;
        synchronized (this) {
            substituteLogger = (SubstituteLogger) ((ConcurrentHashMap) loggers).get(name);
            if (substituteLogger == null) {
                // A logger's nopFallback is the value of initialized at the moment the logger is
                // created.
                substituteLogger = new SubstituteLogger(name, (LinkedBlockingQueue) pendingEvents, initialized);
                ((ConcurrentHashMap) loggers).put(name, substituteLogger);
            }
        }
        return substituteLogger;
    }

    @Override
    public final void a(j1_2 choice, v_2 view, x0_2 passenger) {
        enqueue(new o.c_2(this, choice, view, passenger, 3));
    }

    // Queues the task until the pending events are drained, then runs it directly
    public final void enqueue(Runnable runnable) {
        // Checking and adding under the same lock that drainPendingEvents uses to flip initialized
        // means no task can fall between the last drain pass and the switch.
        synchronized (this) {
            if (!this.initialized) {
                List pendingEvents = (List) this.pendingEvents;
                pendingEvents.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    @Override
    public final void l(x0_2 call) {
        enqueue(new f0_2(12, this, call));
    }

    @Override
    public final void m() {
        if (this.initialized) {
            ((w_2) this.loggers).m();
            return;
        }
        enqueue(new f_2(this, 26));
    }

    @Override
    public final void d(kb.h_2 call) {
        if (this.initialized) {
            ((w_2) this.loggers).d(call);
            return;
        }
        enqueue(new f0_2(11, this, call));
    }

    // Runs queued tasks outside the lock, swapping lists until nothing is left
    public final void drainPendingEvents() {
        List clonedPendingEvents = new ArrayList();
        while (true) {
            List eventQueue;
            synchronized (this) {
                if (((List) this.pendingEvents).isEmpty()) {
                    this.pendingEvents = null;
                    this.initialized = true;
                    return;
                }
                eventQueue = (List) this.pendingEvents;
                // Later enqueues land in the recycled empty list while this batch runs outside the
                // lock. For example, a task added during the run is picked up on the next pass,
                // and the pass after that finds the list empty and finishes.
                this.pendingEvents = clonedPendingEvents;
            }
            Iterator it = eventQueue.iterator();
            while (it.hasNext()) {
                ((Runnable) it.next()).run();
            }
            eventQueue.clear();
            clonedPendingEvents = eventQueue;
        }
    }

    public SubstituteLoggerFactory(w_2 loggers) {
        this.pendingEvents = new ArrayList();
        this.loggers = loggers;
    }
}
