/*
 * Binds one ComposeState into a Function2 that is called with a Composer and an Integer. It
 * forwards the state, the composer and the unboxed int to one of five functions chosen by branch,
 * and returns that function's result.
 */
package com.symelix.qwilihub.ui.sell.mall;

import app.compose.runtime.ComposeState;
import app.compose.runtime.Composer;

import com.melvadex.compose.components.AnimatedFaceKt;
import com.melvadex.compose.consent.bvn.BvnInputScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda over a single state, selected by branch.
 */
public final class ProductScreenInvoker implements Function2 {
    public final int branch;
    public final ComposeState state;

    public ProductScreenInvoker(ComposeState composeState, int branch) {
        this.branch = branch;
        this.state = composeState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composableSlot, Object index) {
        // Both arguments are converted before the switch, so a null second argument throws
        // NullPointerException on unboxing whichever branch is set.
        int branch = this.branch;
        Composer $composer = (Composer) composableSlot;
        int $force = (Integer) index;
        switch (branch) {
            case 0:
                return ProductDetailsScreenKt.cartBadgeButton(this.state, $composer, $force);
            case 1:
                return ProductsScreenKt.CartBarContent(this.state, $composer, $force);
            // Branches 2 and 3 call two different functions of AnimatedFaceKt with identical
            // arguments.
            case 2:
                return AnimatedFaceKt.a(this.state, $composer, $force);
            case 3:
                return AnimatedFaceKt.j(this.state, $composer, $force);
            // Branch 4 and any other value outside 0 to 3 reach this case.
            default:
                return BvnInputScreenKt.f(this.state, $composer, $force);
        }
    }
}
