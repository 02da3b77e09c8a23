/*
 * Adapts seven three-argument slot functions to Function3, picking one by the branch fixed at
 * construction. invoke casts the slot receiver to the type its target expects: ButtonScope for
 * branches 0 and 1, LabeledValue for 2 and 4, and PromoField for 3, 5 and the default. It passes
 * that receiver with the Composer and the Integer, then returns the target's result.
 */
package com.symelix.qwilihub.ui.sell.mall;

import androidx.compose.runtime.Composer;
import app.events2.LabeledValue;

import kotlin.jvm.functions.Function3;

import layout.ButtonScope;
import layout.PromoField;

/**
 * Slot composable lambdas delegating to slot Kt functions.
 */
public final class ComposableSlotInvoker implements Function3 {

    /**
     * Only 0 to 5 select a specific target. Anything else, such as 6 or -1, reaches the badged
     * products icon content.
     */
    public final int branch;

    public ComposableSlotInvoker(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object slot, Object $composer, Object $force) {
        // A slot of the wrong receiver type for the chosen branch fails with ClassCastException
        // before the target runs.
        switch (this.branch) {
            case 0:
                return ComposableSingletons$OrderTypeConfirmationModalKt.continueButtonContent(
                        (ButtonScope) slot, (Composer) $composer, (Integer) $force);
            case 1:
                return ComposableSingletons$OrderTypeConfirmationModalKt.cancelButtonContent(
                        (ButtonScope) slot, (Composer) $composer, (Integer) $force);
            case 2:
                return ComposableSingletons$OrderTypeScreenKt.orderTypeContent(
                        (LabeledValue) slot, (Composer) $composer, (Integer) $force);
            case 3:
                return ComposableSingletons$ProductDetailsScreenKt.promoFieldContent(
                        (PromoField) slot, (Composer) $composer, (Integer) $force);
            case 4:
                return ComposableSingletons$ProductsScreenContentKt.productsTextContent(
                        (LabeledValue) slot, (Composer) $composer, (Integer) $force);
            case 5:
                return ComposableSingletons$ProductsScreenContentKt.addBadgeContent(
                        (PromoField) slot, (Composer) $composer, (Integer) $force);
            default:
                return ComposableSingletons$ProductsScreenKt.badgedProductsIconContent(
                        (PromoField) slot, (Composer) $composer, (Integer) $force);
        }
    }
}
