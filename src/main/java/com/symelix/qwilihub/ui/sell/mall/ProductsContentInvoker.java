/*
 * Binds a Product into a Function3 slot lambda. It forwards the Product, ahead of the cast slot
 * receiver, the Composer and the Integer, to one of two product content functions.
 */
package com.symelix.qwilihub.ui.sell.mall;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import layout.ButtonScope;
import layout.PromoField;

/**
 * Content function delegating to a Kt composable with the content-slot receiver.
 */
public final class ProductsContentInvoker implements Function3 {

    public final int branch;
    public final Product product;

    public ProductsContentInvoker(Product product, int branch) {
        this.branch = branch;
        this.product = product;
    }

    @Override
    public final Object invoke(Object slot, Object $composer, Object $force) {
        // Branch 0 expects a ButtonScope receiver, and every other value, such as 1, expects a
        // PromoField. A mismatched receiver fails with ClassCastException.
        switch (this.branch) {
            case 0:
                return ProductsScreenContentKt.badgeCountContent(this.product, (ButtonScope) slot,
                        (Composer) $composer, (Integer) $force);
            default:
                return ProductsScreenContentKt.badgedBoxContent(this.product, (PromoField) slot,
                        (Composer) $composer, (Integer) $force);
        }
    }
}
