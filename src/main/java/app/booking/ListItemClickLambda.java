/*
 * Zero-argument action that looks up items at the captured index on each invoke, passes that
 * element to the callback and returns Unit.
 */
package app.booking;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListItemClickLambda implements Function0 {
    public final Function1 callback;
    public final List items;
    public final int variant;
    public final int index;

    public ListItemClickLambda(Function1 callback, List items, int index, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.items = items;
        this.index = index;
    }

    public final Object invoke() {
        switch(this.variant) {
            case 0:
                // The list is read at call time, not at construction, so later changes to the list
                // are seen; an index outside the list throws IndexOutOfBoundsException.
                this.callback.invoke(this.items.get(this.index));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.items.get(this.index));
                return Unit.INSTANCE;
        }
    }
}
