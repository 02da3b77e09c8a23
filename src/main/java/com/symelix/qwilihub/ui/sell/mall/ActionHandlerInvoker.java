/*
 * Adapts one of fifteen two-argument top-level functions to Kotlin's Function2, choosing which one
 * by the int fixed at construction. Callers build an instance with a branch number and pass it
 * wherever a Function2 is expected. Each invoke casts both untyped arguments to the types the
 * chosen function takes and returns that function's result unchanged.
 */
package com.symelix.qwilihub.ui.sell.mall;

import androidx.compose.runtime.Composer;
import app.events2.LabeledValue;

import kotlin.jvm.functions.Function2;

/**
 * Lambda-to-Function2 invoker delegating to a Kt top-level function.
 */
public final class ActionHandlerInvoker implements Function2 {

    /**
     * Selects the delegate in invoke. The field is final, so one instance always routes to the
     * same function.
     */
    public final int branch;

    public ActionHandlerInvoker(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The casts run inside each case, so an argument of the wrong type raises
        // ClassCastException only for the selected branch. For example, branch 9 needs a String
        // and a Boolean, while branch 7 needs a LabeledValue and an Integer.
        switch (this.branch) {
            case 0:
                return CheckoutScreenKt.ignoreProductClick((BasketAction) first, (Product) second);
            case 1:
                return ComposableSingletons$CheckoutScreenKt.deliveryFeeInfoContent((Composer) first, (Integer) second);
            case 2:
                return ComposableSingletons$CheckoutScreenKt.deleteIconContent((Composer) first, (Integer) second);
            case 3:
                return ComposableSingletons$ItemCounterKt.addItemContent((Composer) first, (Integer) second);
            case 4:
                return ComposableSingletons$ProductDetailsScreenKt.productDetailsContent((Composer) first, (Integer) second);
            case 5:
                return ComposableSingletons$ProductsScreenKt.searchHintContent((Composer) first, (Integer) second);
            case 6:
                return ComposableSingletons$ProductsScreenKt.productsIconContent((Composer) first, (Integer) second);
            case 7:
                return OrderTypeScreenKt.ignoreOption((LabeledValue) first, (Integer) second);
            case 8:
                return OrderTypeScreenKt.ignoreFieldFocus((DeliveryAndCollectionFieldKey) first, (Boolean) second);
            case 9:
                return ProductDetailsScreenKt.ignoreColorToggle((String) first, (Boolean) second);
            case 10:
                return ProductDetailsScreenKt.ignoreSizeToggle((String) first, (Boolean) second);
            case 11:
                return ProductDetailsScreenKt.ignoreOptionToggle((String) first, (Boolean) second);
            case 12:
                return ProductsScreenContentKt.ignoreGridAction((BasketAction) first, (Product) second);
            case 13:
                return ProductsScreenContentKt.ignoreRegionSelection((LabeledValue) first, (Integer) second);
            // Branch 14 and every other unmatched value, negative ones included, land here and
            // call the product-action function.
            default:
                return ProductsScreenContentKt.ignoreProductAction((BasketAction) first, (Product) second);
        }
    }
}
