/*
 * Binds a ProductsViewModel into a Function2 and forwards it, with the two call arguments, to one
 * of two functions. Branch 0 treats those arguments as a LabeledValue and an Integer; any other
 * branch treats them as a Composer and an Integer.
 */
package com.symelix.qwilihub.ui.sell.mall;

import androidx.compose.runtime.Composer;
import app.events2.LabeledValue;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument lambda over a products view model, selected by branch.
 */
public final class ProductsScreenInvoker implements Function2 {
    public final int branch;
    public final ProductsViewModel viewModel;

    public ProductsScreenInvoker(ProductsViewModel productsViewModel, int branch) {
        this.branch = branch;
        this.viewModel = productsViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composableSlot, Object index) {
        // Both branches pass the view model stored at construction first, so the location
        // selection and the clear icon act on the same model.
        switch (this.branch) {
            case 0:
                return ProductsScreenKt.onLocationSelected(this.viewModel, (LabeledValue) composableSlot, (Integer) index);
            default:
                return ProductsScreenKt.SearchClearIcon(this.viewModel, (Composer) composableSlot, (Integer) index);
        }
    }
}
