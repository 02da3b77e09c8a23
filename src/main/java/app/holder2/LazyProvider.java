/*
 * Callable whose kind selects which holder's static instance call returns: 0 gives
 * ConstantsHolder, 1 SharedValueA, 2 SharedValueB and any other value SharedValueC. Because a
 * holder is touched only inside call, its class initialisation, and with it the construction of
 * its instance, waits until then.
 */
package app.holder2;

import java.util.concurrent.Callable;

public final class LazyProvider implements Callable {
    public final int kind;

    public LazyProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return ConstantsHolder.instance;
            case 1:
                return SharedValueA.instance;
            case 2:
                return SharedValueB.instance;
            default:
                return SharedValueC.instance;
        }
    }
}
