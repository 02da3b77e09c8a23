/*
 * ValueDisposable subclass whose only addition is a toString reporting the disposed flag and the
 * held value.
 */
package rx.disposable;

public final class RunnableDisposable extends ValueDisposable {

    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Object value) {
        super(value);
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}
