/*
 * Delivers values from a ValueSubject parent to a downstream j, one call at a time. enqueueOrEmit
 * appends a value to a segmented queue while emitting is set, and otherwise hands it straight to
 * test; drainLoop then empties the queue in batches. test routes a completion marker to
 * onComplete, an e_2 wrapper to onError and anything else to onNext. dispose stops delivery and
 * unregisters from the parent.
 */
package app.rx;

import app.core.MultiHolder;

import du.e_2;
import du.f_2;

import lt.j;

import pt.d_2;

public final class QueueObserver implements nt.b_2, d_2 {
    public final j downstream;
    public volatile boolean disposed;
    public boolean drainScheduled;
    public boolean emitting;
    public boolean fused;
    public long lastEmitted;
    public MultiHolder queueHead;
    public final ValueSubject parent;

    public QueueObserver(j jVar, ValueSubject valueSubject) {
        this.downstream = jVar;
        this.parent = valueSubject;
    }

    // Emits queued values until the queue is empty or the observer is disposed.
    public final void drainLoop() {
        MultiHolder multiHolder;
        outer:
        while (!this.disposed) {
            synchronized (this) {
                multiHolder = this.queueHead;
                // emitting is cleared under the same lock that enqueueOrEmit checks, so a value
                // arriving afterwards is emitted directly instead of being queued for a loop that
                // has stopped.
                if (multiHolder == null) {
                    this.emitting = false;
                    return;
                }
                // Taking the whole queue and clearing the head lets producers start a new queue
                // while this batch is emitted outside the lock.
                this.queueHead = null;
            }
            // Segments hold four values; index 4 links the next segment.
            Object[] objArr = (Object[]) multiHolder.first;
            while (objArr != null) {
                for (int i = 0; i < 4; i++) {
                    Object obj = objArr[i];
                    // A null slot marks the end of the filled part of the last segment.
                    if (obj == null) {
                        break;
                    }
                    // test returns true on a terminal value or after disposal; the rest of this
                    // batch is skipped and the outer loop checks disposed again.
                    if (test(obj)) {
                        continue outer;
                    }
                }
                objArr = (Object[]) objArr[4];
            }
        }
    }

    public final void enqueueOrEmit(Object obj, long j) {
        if (this.disposed) {
            return;
        }
        if (!this.fused) {
            synchronized (this) {
                if (this.disposed) {
                    return;
                }
                // A value whose index equals lastEmitted is dropped: with lastEmitted 7, a call
                // with j 7 returns without queuing.
                if (this.lastEmitted == j) {
                    return;
                }
                if (this.emitting) {
                    MultiHolder multiHolder = this.queueHead;
                    if (multiHolder == null) {
                        multiHolder = new MultiHolder((byte) 0, 3);
                        this.queueHead = multiHolder;
                    }
                    int i = multiHolder.size;
                    // A full segment gets a new five-slot array linked through slot 4 and made the
                    // tail: the fifth value lands at index 0 of that array and size becomes 1.
                    if (i == 4) {
                        Object[] objArr = new Object[5];
                        ((Object[]) multiHolder.second)[4] = objArr;
                        multiHolder.second = objArr;
                        i = 0;
                    }
                    ((Object[]) multiHolder.second)[i] = obj;
                    multiHolder.size = i + 1;
                    return;
                }
                // Nothing is emitting, so this value goes straight to test below.
                this.drainScheduled = true;
            }
            // Once fused is set, later calls skip the lock, the lastEmitted check and the queue,
            // and go straight to test.
            this.fused = true;
        }
        test(obj);
    }

    @Override
    public final void dispose() {
        // Setting disposed first, as a volatile write, stops test and enqueueOrEmit from
        // delivering before the observer is removed from the parent.
        if (this.disposed) {
            return;
        }
        this.disposed = true;
        this.parent.remove(this);
    }

    @Override // pt.d_2
    public final boolean test(Object obj) {
        if (!this.disposed) {
            j jVar = this.downstream;
            if (obj == f_2.COMPLETE) {
                jVar.onComplete();
            } else {
                if (!(obj instanceof e_2)) {
                    jVar.onNext(obj);
                    return false;
                }
                jVar.onError(((e_2) obj).a);
            }
        }
        return true;
    }
}
