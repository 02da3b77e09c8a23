package rx.disposable;

/**
 * A resource that can be disposed.
 */
public interface DisposableItem {
    /**
     * Dispose the resources held by the DisposableItem.
     */
    void dispose();
}
