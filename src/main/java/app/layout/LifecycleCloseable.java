package app.layout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

/**
 * Utility interface that ties a {@link Closeable} to lifecycle events: it is closed when
 * its lifecycle owner is destroyed.
 */
public interface LifecycleCloseable extends Closeable, LifecycleObserver {

    /**
     * Redeclared without IOException so callers need no try block; ON_DESTROY makes the lifecycle
     * invoke it.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
