/*
 * Binds a ProductsViewModel and a ComposeState into a Function2 whose two call arguments mean
 * different things per branch. Branch 0 and the default take a Composer and an Integer, while
 * branch 1 takes a BasketAction and a Product. invoke puts the stored pair ahead of those
 * arguments and returns the chosen function's result.
 */
package com.symelix.qwilihub.ui.sell.mall;

import app.compose.runtime.ComposeState;
import app.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument lambda over a products view model and a state, selected by branch.
 */
public final class ProductActionsInvoker implements Function2 {
    public final int branch;
    public final ProductsViewModel viewModel;
    public final ComposeState action;

    public ProductActionsInvoker(ProductsViewModel productsViewModel, ComposeState composeState, int branch) {
        this.branch = branch;
        this.viewModel = productsViewModel;
        this.action = composeState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composableSlot, Object index) {
        // Branch 2 and any other unmatched value call the products bottom bar. The casts fail if
        // the caller passes the argument types meant for a different branch.
        switch (this.branch) {
            case 0:
                return ProductDetailsScreenKt.productActionsBar(this.viewModel, this.action, (Composer) composableSlot, (Integer) index);
            case 1:
                return ProductsScreenKt.onBasketProductClick(this.viewModel, this.action, (BasketAction) composableSlot, (Product) index);
            default:
                return ProductsScreenKt.ProductsBottomBar(this.viewModel, this.action, (Composer) composableSlot, (Integer) index);
        }
    }
}
