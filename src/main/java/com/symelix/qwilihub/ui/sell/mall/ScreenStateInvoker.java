/*
 * Captures up to three object arguments and two ints for a later composable call, and replays them
 * through Function2 when called with a Composer and an Integer. Of the three constructors, one
 * fixes branch 7, one fixes branch 5, and the general one takes the branch from its last argument;
 * branches 0 to 4 and 6 can be reached only through the general one. invoke casts first, second
 * and third back to the types each target needs. Branches 0 to 4 return the target's result, while
 * 5 to 7 call a component and return Unit.
 */
package com.symelix.qwilihub.ui.sell.mall;

import actions.NavigationController;
import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.Composer;
import app.dispatch.StyleKey;
import app.ui.compose.ComposeComponents;
import components.Spacing;

import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointOperatorScreenKt;
import com.melvadex.compose.components.ContactMethodItemKt;
import com.melvadex.compose.consent.bvn.BvnOtpVerificationMode;
import com.melvadex.compose.selfie.enhanced.SelfieCaptureScreenEnhancedKt;
import com.melvadex.metadata.LocalMetadataProvider;

import metadata.MetadataValue;

import lambdas.ComposableLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import modifiers.Modifier2;

import backstack.NavBackStackEntry;

import holders.ContentRenderer;
import holders.StateHolder;

/**
 * Composable lambda over three stored values and two ints, selected by branch.
 */
public final class ScreenStateInvoker implements Function2 {

    public final int branch;
    /**
     * Its meaning depends on branch: a view model, a list, a verification mode, a String, a
     * metadata provider, a title, a modifier, or the value handed to the renderer.
     */
    public final Object first;
    /**
     * Branches 0 to 4 forward flags and changed as two separate ints. Branch 5 uses flags as the
     * icon, branch 6 ORs 1 into it before updateChangedFlags, and branch 7 passes it to the
     * renderer directly.
     */
    public final int flags;
    public final Object second;
    public final Object third;
    /**
     * Passed as the last argument in branches 0 to 6. Branch 7 instead ORs 1 into it and runs it
     * through updateChangedFlags.
     */
    public final int changed;

    /**
     * Fixes branch 7. The int flags comes second here, not fourth as in the general constructor,
     * so the argument order differs between the two.
     */
    public ScreenStateInvoker(Object first,
                               int changed,
                               StateHolder second,
                               ComposableLambda third,
                               int changedByte) {
        this.branch = 7;
        this.first = first;
        this.flags = changed;
        this.second = second;
        this.third = third;
        this.changed = changedByte;
    }

    /**
     * Reaches every branch by number. A branchId outside 0 to 6 ends in the default case, which
     * casts second and third as branch 7 does.
     */
    public ScreenStateInvoker(Object first,
                               Object second,
                               Object third,
                               int changed,
                               int changedByte,
                               int branchId) {
        this.branch = branchId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = changed;
        this.changed = changedByte;
    }

    /**
     * Fixes branch 5 and stores icon in flags, subtitle in second and content in third.
     */
    public ScreenStateInvoker(String title,
                               int icon,
                               StyleKey subtitle,
                               Function0 content,
                               int i,
                               int changed) {
        this.branch = 5;
        this.first = title;
        this.flags = icon;
        this.second = subtitle;
        this.third = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        switch (this.branch) {
            case 0:
                return ProductsScreenKt.ProductsScreenUpdate(
                        (ProductsViewModel) this.first, (NavBackStackEntry) this.second,
                        (NavigationController) this.third, this.flags, this.changed,
                        (Composer) $composer, (Integer) $force);
            case 1:
                return CollectionPointOperatorScreenKt.operatorListContent(
                        (List) this.first, (List) this.second,
                        (Function1) this.third, this.flags, this.changed,
                        (Composer) $composer, (Integer) $force);
            case 2:
                return ContactMethodItemKt.a(
                        (BvnOtpVerificationMode) this.first, (Modifier2) this.second,
                        (Function1) this.third, this.flags, this.changed,
                        (Composer) $composer, (Integer) $force);
            case 3:
                return SelfieCaptureScreenEnhancedKt.e(
                        (String) this.first, (String) this.second,
                        (Modifier2) this.third, this.flags, this.changed,
                        (Composer) $composer, (Integer) $force);
            case 4:
                return LocalMetadataProvider.o(
                        (LocalMetadataProvider) this.first, (MetadataValue) this.second,
                        (Function2) this.third, this.flags, this.changed,
                        (Composer) $composer, (Integer) $force);
            // The changed value here comes from the constant 1, so no stored field reaches
            // updateChangedFlags in this branch; the stored changed goes as the final argument.
            case 5:
                ComposeComponents.ClickableIconRow(
                        (String) this.first, this.flags, (StyleKey) this.second,
                        (Function0) this.third, (Composer) $composer,
                        ComposeHelpers.updateChangedFlags(1), this.changed);
                return Unit.INSTANCE;
            case 6:
                // Here flags plays the changed-flags role. For example, flags 4 becomes 4 | 1 = 5
                // before updateChangedFlags.
                ComposeComponents.PaddedBox(
                        (Modifier2) this.first,
                        (Spacing) this.second,
                        (Spacing) this.third,
                        (Composer) $composer,
                        ComposeHelpers.updateChangedFlags(this.flags | 1),
                        this.changed);
                return Unit.INSTANCE;
            default:
                ((Integer) $force).intValue();
                ContentRenderer.render(this.first, this.flags, (StateHolder) this.second,
                        (ComposableLambda) this.third, (Composer) $composer,
                        ComposeHelpers.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
