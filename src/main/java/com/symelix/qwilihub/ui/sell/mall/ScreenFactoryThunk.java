/*
 * Binds a NavigationController into a no-argument Function0 so a navigation step can run later,
 * when the thunk is invoked. invoke passes the stored controller to one of eleven top-level
 * functions selected by the branch fixed at construction, and returns that function's result.
 */
package com.symelix.qwilihub.ui.sell.mall;

import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointOperatorScreenKt;
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointScreenKt;
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointsInfoScreenKt;
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressScreenKt;

import actions.NavigationController;

import kotlin.jvm.functions.Function0;

/**
 * No-argument lambda over a navigation controller, selected by branch.
 */
public final class ScreenFactoryThunk implements Function0 {

    public final int branch;
    /**
     * Held for the instance's lifetime, so each call reuses the controller captured at
     * construction.
     */
    public final NavigationController navigator;

    public ScreenFactoryThunk(NavigationController navigator, int branch) {
        this.branch = branch;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Branches 8 and 9 call two different functions of the collection points info screen.
        // Branch 10, or any value outside 0 to 9, reaches the delivery address function.
        switch (this.branch) {
            case 0:
                return CheckoutScreenKt.navigateBack(this.navigator);
            case 1:
                return OrderDetailsScreenKt.navigateUpFromMenu(this.navigator);
            case 2:
                return OrderDetailsScreenKt.navigateBack(this.navigator);
            case 3:
                return OrderTypeConfirmationModalKt.cancelAction(this.navigator);
            case 4:
                return OrderTypeScreenKt.popBackStack(this.navigator);
            case 5:
                return ProductDetailsScreenKt.navigateBack(this.navigator);
            case 6:
                return CollectionPointOperatorScreenKt.navigateBack(this.navigator);
            case 7:
                return CollectionPointScreenKt.navigateBack(this.navigator);
            case 8:
                return CollectionPointsInfoScreenKt.goBackFromContent(this.navigator);
            case 9:
                return CollectionPointsInfoScreenKt.goBackFromIcon(this.navigator);
            default:
                return DeliveryAddressScreenKt.popNavigatorAction(this.navigator);
        }
    }
}
