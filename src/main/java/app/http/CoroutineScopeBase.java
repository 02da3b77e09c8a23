/*
 * Base scope whose coroutine context is built lazily by a HttpClientContextFactory with variant 1,
 * which in turn reads the dispatcher produced lazily by variant 0. Closing marks the scope closed
 * and completes the job found in that context.
 */
package app.http;

import app.coroutine.f0_2;
import app.coroutine.n1_2;
import app.coroutine.p1_2;
import app.coroutine.s_2;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineScopeBase implements f0_2, Closeable {
    /**
     * The updater finds the field by the name "closed", so renaming that volatile int field breaks
     * class initialisation.
     */
    public static final AtomicIntegerFieldUpdater closedUpdater = AtomicIntegerFieldUpdater.newUpdater(CoroutineScopeBase.class, "closed");
    private volatile int closed = 0;
    public final wu.d_2 dispatcherLazy = LazyKt.b(new HttpClientContextFactory(this, 0));
    public final wu.d_2 coroutineContextLazy = LazyKt.b(new HttpClientContextFactory(this, 1));

    @Override // java.io.Closeable
    public void close() {
        // Only the first call completes the job of the context.
        if (closedUpdater.compareAndSet(this, 0, 1)) {
            // When the context holds no element under n1_2.a, or it is not an s_2, close only
            // flips the flag.
            CoroutineContext.Element job = getCoroutineContext().get(n1_2.a);
            s_2 job2 = job instanceof s_2 ? (s_2) job : null;
            if (job2 != null) {
                ((p1_2) job2).f0();
            }
        }
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        wu.d_2 dVar = this.coroutineContextLazy;
        // The first call builds the context, and with it the dispatcher.
        return (CoroutineContext) dVar.getValue();
    }
}
