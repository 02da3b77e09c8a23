/*
 * Captures a Product, an action callback and the Compose masks so that a two-argument call can
 * render a product section. Both branches cast p1 to a3.p_2, unbox p2 and pass the same captured
 * values; only the target function differs.
 */
package com.symelix.qwilihub.ui.sell.mall;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductScreenLambda implements Function2 {

    // Selects which lambda body runs.
    public final int n;
    // Compose change flags and default-argument mask handed on to the lambda body.
    public final int changed;
    public final int defaults;
    public final Function1 onAction;
    public final Product product;
    public ProductScreenLambda(final Product product, final Function1 onAction, final int changed, final int defaults, final int n) {
        super();
        this.n = n;
        this.product = product;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        return switch (n) {
            // n equal to 0 selects CheckoutScreenKt.buildOtpContent. p2 must be a non-null
            // Integer, or the unboxing throws.
            case 0 -> {
                final a3.p_2 composer = (a3.p_2)p1;
                final int intValue = ((Integer)p2).intValue();
                final Product product = this.product;
                final Function1 onAction = this.onAction;
                yield CheckoutScreenKt.buildOtpContent(product, onAction, this.changed, this.defaults, composer, intValue);
            }
            // Any n other than 0, for instance 1 or 5, falls here and calls
            // buildImageErrorModifier from ProductsScreenContentKt.
            default -> {
                final a3.p_2 composer2 = (a3.p_2)p1;
                final int intValue2 = ((Integer)p2).intValue();
                final Product product2 = this.product;
                final Function1 onAction2 = this.onAction;
                yield ProductsScreenContentKt.buildImageErrorModifier(product2, onAction2, this.changed, this.defaults, composer2, intValue2);
            }
        };
    }
}
