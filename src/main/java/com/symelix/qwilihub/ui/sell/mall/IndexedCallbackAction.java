/*
 * Runs one of three zero-argument actions bound to an index. With n 0 it delegates to
 * submitWithCardCallback. With n 1 it calls the callback with the index boxed as Integer and
 * returns Unit.a. Any other n casts the callback to androidx.recyclerview.widget.f0_2 and passes
 * the index to d.
 */
package com.symelix.qwilihub.ui.sell.mall;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedCallbackAction implements Function0 {

    // Selects which action runs.
    public final int n;
    public final Object callback;
    public final int index;
    public IndexedCallbackAction(final int index, final int n, final Object callback) {
        this.n = n;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        return switch (n) {
            case 0 -> OrderTypeScreenKt.submitWithCardCallback((Function1)callback, index);
            case 1 -> {
                ((Function1)callback).invoke(index);
                yield Unit.a;
            }
            default -> ((y4.h0_2)((androidx.recyclerview.widget.f0_2)callback).e).b.d(index);
        };
    }
}
