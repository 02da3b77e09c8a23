/*
 * Zero-argument action that boxes the index fixed at construction, passes it to the stored
 * one-argument callback and returns Unit.
 */
package app.booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedCallbackAction implements Function0 {
    public final Function1 callback;
    public final int variant;
    public final int index;

    /**
     * variant only selects a switch branch, and values outside 0 to 2 fall to the default branch,
     * which behaves the same, so any int is accepted.
     */
    public IndexedCallbackAction(int index, int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.index = index;
    }

    public final Object invoke() {
        // Every variant hands the stored index to the callback.
        switch(this.variant) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
        }
    }
}
