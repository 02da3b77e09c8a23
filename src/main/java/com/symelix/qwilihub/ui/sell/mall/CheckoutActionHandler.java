/*
 * Adapts a CheckoutViewModel to a one-argument function: invoke casts its argument to yp.c_2 and
 * passes it with the model to updateSearchResults when n is 0, or to processBellSearchResults for
 * any other n.
 */
package com.symelix.qwilihub.ui.sell.mall;

import kotlin.jvm.functions.Function1;

public final class CheckoutActionHandler implements Function1 {

    // Selects which result handler runs.
    public final int n;
    public final CheckoutViewModel model;
    public CheckoutActionHandler(final CheckoutViewModel model, final int n) {
        this.n = n;
        this.model = model;
    }

    @Override
    public final Object invoke(final Object o) {
        return switch (n) {
            case 0 -> CheckoutScreenKt.updateSearchResults(model, (yp.c_2)o);
            default -> CheckoutScreenKt.processBellSearchResults(model, (yp.c_2)o);
        };
    }
}
