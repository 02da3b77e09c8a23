/*
 * Wraps one of twelve no-argument functions in Function0, chosen by the branch fixed at
 * construction. Each invoke returns that function's value, so callers can defer both the screen
 * callbacks and the Product serializer lookups until the thunk is called.
 */
package com.symelix.qwilihub.ui.sell.mall;

import kotlin.jvm.functions.Function0;

/**
 * No-argument lambda returning the value of the function selected by branch.
 */
public final class ScreenValueThunk implements Function0 {

    public final int branch;

    public ScreenValueThunk(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke() {
        // Branches 6 to 8 return values from Product's serializer functions. Branch 11 and any
        // other unmatched value return createSearchExpandedState's result, and the remaining
        // branches return the screen callbacks' results.
        switch (this.branch) {
            case 0:
                return CheckoutScreenKt.onDefaultCallback();
            case 1:
                return CheckoutScreenKt.onEmptyCallback();
            case 2:
                return CheckoutScreenKt.onNoOpCallback();
            case 3:
                return OrderDetailsScreenKt.noOpAction();
            case 4:
                return OrderTypeConfirmationModalKt.noOpAction();
            case 5:
                return OrderTypeScreenKt.emptyCallback();
            case 6:
                return Product.stringListSerializer();
            case 7:
                return Product.sizeMapSerializer();
            case 8:
                return Product.colorMapSerializer();
            case 9:
                return ProductDetailsScreenKt.noOpAction();
            case 10:
                return ProductsScreenContentKt.returnUnit();
            default:
                return ProductsScreenKt.createSearchExpandedState();
        }
    }
}
