/*
 * Dispatches a two-argument composable call to one of nine screen helpers chosen by n, passing the
 * shared xp.d_2 handler plus the composer and the integer taken from the call. Cases 0 to 7 and
 * the default branch each call a helper in a different screen class.
 */
package com.symelix.qwilihub.ui.sell.mall;

import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointOperatorScreenKt;
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointScreenKt;
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointsInfoScreenKt;
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressScreenKt;

import kotlin.jvm.functions.Function2;

public final class MallScreenRouter implements Function2 {

    // Selects which screen lambda body runs.
    public final int n;
    public final xp.d_2 handler;
    public MallScreenRouter(final xp.d_2 handler, final int n) {
        this.n = n;
        this.handler = handler;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // p1 must be an a3.p_2 and p2 a non-null Integer; otherwise the cast or the unboxing
        // throws before any helper runs.
        final a3.p_2 composer = (a3.p_2)p1;
        final int intValue = ((Integer)p2).intValue();
        return switch (n) {
            case 0 -> CheckoutScreenKt.buildGradient(handler, composer, intValue);
            case 1 -> OrderDetailsScreenKt.buildImageModifier(handler, composer, intValue);
            case 2 -> OrderTypeConfirmationModalKt.buildContactRow(handler, composer, intValue);
            case 3 -> OrderTypeScreenKt.buildTopBarRow(handler, composer, intValue);
            case 4 -> ProductDetailsScreenKt.buildTopBarComponent(handler, composer, intValue);
            case 5 -> CollectionPointOperatorScreenKt.buildComposable(handler, composer, intValue);
            case 6 -> CollectionPointScreenKt.buildStatusTexts(handler, composer, intValue);
            case 7 -> CollectionPointsInfoScreenKt.buildProductImage(handler, composer, intValue);
            // Catches n of 8 and also any unlisted value, so an out-of-range n such as 12 or -1
            // still ends in notifyManualRefreshListener.
            default -> DeliveryAddressScreenKt.notifyManualRefreshListener(handler, composer, intValue);
        };
    }
}
