/*
 * Weak reference to a target that also keeps the owning Action, so a dequeued reference leads back
 * to its request.
 */
package app.imageloader;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class RequestWeakReference extends WeakReference<Object> {
    public final Action request;

    public RequestWeakReference(Action request, Object referent, ReferenceQueue<? super Object> q) {
        super(referent, q);
        this.request = request;
    }
}
