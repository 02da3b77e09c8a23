/*
 * Captures the arguments of one of three composable calls so they can be replayed later through
 * Function2. Each constructor fixes branch to 0, 1 or 2 and stores its arguments in the same
 * shared fields under different meanings. What primary, secondary and onClick hold therefore
 * depends on the constructor used. invoke reads branch, casts those fields back to the stored
 * types, and calls the category card, the crossfade image or the radio row function; the last two
 * return Unit.
 */
package com.symelix.qwilihub.ui.sell.mall;

import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.Composer;
import app.ui.compose.ComposeComponents;
import images.ImageSource;

import lambdas.ComposableLambda;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import modifiers.Modifier2;

/**
 * Composable lambda whose constructor picks the branch: category card, crossfade image or radio row.
 */
public final class CrossfadeImageInvoker implements Function2 {

    /**
     * Set only by the constructors, never passed in. This ties each branch to the types that same
     * constructor stored, so the casts in invoke line up.
     */
    public final int branch;
    /**
     * Holds a String for branches 0 and 2 and an ImageSource for branch 1.
     */
    public final Object primary;
    public final Modifier2 state;
    /**
     * The two int fields trade roles by branch. Branch 1 passes flags plainly and ORs 1 into
     * modifierFlags, while branch 2 ORs 1 into flags and passes modifierFlags plainly. Branch 0
     * passes both through unchanged.
     */
    public final int flags;
    public final boolean enabled;
    /**
     * Holds a String for branch 0, a Function1 callback for branch 1 and a drawable resource
     * Integer for branch 2.
     */
    public final Object secondary;
    /**
     * Holds a Function0 for branches 0 and 2 and a ComposableLambda for branch 1. It is typed as
     * kotlin.Function so one field can hold both.
     */
    public final Function onClick;
    public final int modifierFlags;

    public CrossfadeImageInvoker(String primary,
                                 Modifier2 modifier,
                                 boolean enabled,
                                 String secondary,
                                 Function0 onClick,
                                 int flags,
                                 int modifierFlags) {
        this.branch = 0;
        this.primary = primary;
        this.state = modifier;
        this.enabled = enabled;
        this.secondary = secondary;
        this.onClick = onClick;
        this.flags = flags;
        this.modifierFlags = modifierFlags;
    }

    public CrossfadeImageInvoker(ImageSource imageSource,
                                 Modifier2 modifier,
                                 int flags,
                                 boolean enabled,
                                 Function1 callback,
                                 ComposableLambda composableLambda,
                                 int modifierFlags) {
        this.branch = 1;
        this.primary = imageSource;
        this.state = modifier;
        this.flags = flags;
        this.enabled = enabled;
        this.secondary = callback;
        this.onClick = composableLambda;
        this.modifierFlags = modifierFlags;
    }

    public CrossfadeImageInvoker(Modifier2 modifier,
                                 Integer drawableResId,
                                 String primary,
                                 boolean enabled,
                                 Function0 onClick,
                                 int flags,
                                 int modifierFlags) {
        // Branch 2 stores the resource id in secondary and the String in primary. Branch 0 keeps
        // its second String in secondary instead.
        this.branch = 2;
        this.state = modifier;
        this.secondary = drawableResId;
        this.primary = primary;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        switch (this.branch) {
            case 0:
                return ProductsScreenContentKt.recomposeCategoryCard((String) this.primary, this.state, this.enabled, (String) this.secondary,
                        (Function0) this.onClick, this.flags, this.modifierFlags, (Composer) $composer, (Integer) $force);
            case 1:
                Composer composer = (Composer) $composer;
                ((Integer) $force).intValue();
                ComposableLambda composableLambda = (ComposableLambda) this.onClick;
                com.skydoves.landscapist.crossfade.a.a((ImageSource) this.primary, this.state, this.flags, this.enabled,
                        (Function1) this.secondary, composableLambda, composer,
                        ComposeHelpers.updateChangedFlags(this.modifierFlags | 1));
                return Unit.INSTANCE;
            // Branch 2 and any other value outside 0 and 1 use this path. Here flags goes through
            // updateChangedFlags and modifierFlags is passed as the last argument.
            default:
                Composer composer2 = (Composer) $composer;
                ((Integer) $force).intValue();
                ComposeComponents.SelectableRadioRow(this.state, (Integer) this.secondary, (String) this.primary,
                        this.enabled, (Function0) this.onClick, composer2,
                        ComposeHelpers.updateChangedFlags(this.flags | 1), this.modifierFlags);
                return Unit.INSTANCE;
        }
    }
}
