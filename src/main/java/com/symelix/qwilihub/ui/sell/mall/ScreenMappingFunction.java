/*
 * Adapts eighteen one-argument functions to Function1, picking one by the branch fixed at
 * construction. invoke casts its single argument to the type the chosen function takes: pop-up
 * options, a basket action, a List, a String, an Integer, a DeliveryAddress, a LayoutSpec or a
 * NavigationScope. It returns that function's result unchanged, and the instance holds no other
 * state.
 */
package com.symelix.qwilihub.ui.sell.mall;

import com.symelix.qwilihub.data.local.entities.DeliveryAddress;

import app.actions.PopUpToHelper;
import app.ui.compose.LayoutSpec;

import java.util.List;

import kotlin.jvm.functions.Function1;

import scopes.NavigationScope;

import navoptions.PopUpOptions;

/**
 * One-argument lambda passing its argument to the function selected by branch.
 */
public final class ScreenMappingFunction implements Function1 {

    public final int branch;

    public ScreenMappingFunction(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object value) {
        // Branches 0 to 3 pair up. Branches 0 and 2 take PopUpOptions and branches 1 and 3 take
        // PopUpToHelper; 0 and 1 call the deposit-money lambda class, while 2 and 3 call the
        // groceries one.
        switch (this.branch) {
            case 0:
                return CheckoutViewModel$onDepositMoney$1.configureOptions((PopUpOptions) value);
            case 1:
                return CheckoutViewModel$onDepositMoney$1.configurePopUpTo((PopUpToHelper) value);
            case 2:
                return CheckoutViewModel$orderGroceries$1.configureOptions((PopUpOptions) value);
            case 3:
                return CheckoutViewModel$orderGroceries$1.configurePopUpTo((PopUpToHelper) value);
            case 4:
                return CheckoutScreenKt.ignoreBasketAction((BasketAction) value);
            // The cast is to the raw List type, so element types are not checked here. A list
            // holding the wrong elements passes this point and can only fail inside the called
            // function.
            case 5:
                return CheckoutViewModel.calculateBasketTotal((List) value);
            case 6:
                return ItemCounterKt.ignoreAction((BasketAction) value);
            case 7:
                return OrderTypeScreenKt.ignoreAddress((DeliveryAddress) value);
            case 8:
                return OrderTypeScreenKt.ignoreContactNumber((String) value);
            case 9:
                return OrderTypeScreenKt.ignoreSlotIndex((Integer) value);
            case 10:
                return OrderTypeScreenKt.ignoreScreenEvent((LayoutSpec) value);
            case 11:
                return ProductDetailsScreenKt.ignoreBasketAction((BasketAction) value);
            case 12:
                return ProductsScreenContentKt.ignoreSearchText((String) value);
            case 13:
                return ProductsScreenContentKt.ignoreBasketAction((BasketAction) value);
            case 14:
                return ProductsScreenKt.applyCollapsedSemantics((NavigationScope) value);
            case 15:
                return ProductsScreenKt.applyExpandedSemantics((NavigationScope) value);
            case 16:
                return ProductsScreenKt.applySearchSemantics((NavigationScope) value);
            // Branch 17 and any other unmatched value pass the List to filterBasketProducts.
            default:
                return ProductsViewModel.filterBasketProducts((List) value);
        }
    }
}
