/*
 * Supplies composable content lambdas, called with a Composer and changed flags, that each draw
 * one piece of deposit or home UI wired to a single click action. caseIndex picks the branch: case
 * 0 draws an icon-and-label deposit button, case 1 a promo banner, and case 2 delegates to
 * actionContent. Cases 3 through default draw a button whose inner content is one of four
 * DepositFeesContent lambdas. Every branch except case 2 asks the composer whether to run and
 * otherwise skips to the end of the group.
 */
package app.dispatch2;

import androidx.compose.foundation.layout.VerticalAlignElement;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerImpl;
import app.compose.runtime.ComposeHelpers;
import app.deposit.DepositFeesContent;
import app.ui.ComposeUtilsKt;
import app.ui.buttons.ButtonComposables;
import app.ui.compose.ComposeComponents;
import app.ui.graphics.Painter;
import app.ui.icons.IconKt;
import app.ui.modifier.Alignment;
import app.ui.modifier.Modifier2;
import app.ui.modifier.ModifierCompanion;
import app.ui.strings.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
    public final int caseIndex;
    public final Function0 onClick;

    /**
     * The trailing byte only gives this constructor a distinct signature and is not stored.
     */
    public ComposableContent(Function0 onClick, int caseIndex, byte unused) {
        this.caseIndex = caseIndex;
        this.onClick = onClick;
    }

    /**
     * Builds the case-2 variant, which forwards onClick to actionContent.
     */
    public ComposableContent(int index, Function0 onClick) {
        this.caseIndex = 2;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerObj;
        Integer changed = (Integer) changedObj;
        switch (caseIndex) {
            case 0:
                {
                    // The changed bits decide skipping: changed = 2 gives shouldCompose false and
                    // group 0, while changed = 3 gives true and group 1. When shouldExecute
                    // returns false, the body is replaced by skipToGroupEnd.
                    int bits = changed;
                    boolean shouldCompose = (bits & 3) != 2;
                    int group = bits & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(group, shouldCompose)) {
                        // Builds the button modifier from the companion and then appends a
                        // VerticalAlignElement using Alignment.verticalAlignment, so the alignment
                        // comes after the first modifier in the chain.
                        Modifier2 modifier = androidx.compose.foundation.layout.c_2.u(ModifierCompanion.INSTANCE, 148, 0.0F, 2)
                                .then(new VerticalAlignElement(Alignment.verticalAlignment));
                        // The icon painter and the label are both resolved through impl during
                        // this composition, before the button is drawn.
                        Painter painter = IconKt.painterResource(com.symelix.qwilihub.R.drawable.ic_add, impl, 0);
                        String label = AppUtils.getStringResource(impl, com.symelix.qwilihub.R.string.deposit);
                        ComposeComponents.IconLabelButton(onClick, modifier, false, painter, label, impl, 0);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }

            case 1:
                {
                    int bits = changed;
                    boolean shouldCompose = (bits & 3) != 2;
                    int group = bits & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(group, shouldCompose)) {
                        // The banner title is a fixed literal, while the action text comes from a
                        // string resource read through the composer.
                        HomeComposables.showPromoBanner("Welcome to Brightmart", AppUtils.getStringResource(impl, com.symelix.qwilihub.R.string.apply_promo), onClick, impl, 6);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }

            case 2:
                // getClass on the boxed changed value throws NullPointerException if it is null;
                // otherwise the value is unused and a flag value of 1 is passed through
                // updateChangedFlags.
                changed.getClass();
                int changedFlags = ComposeHelpers.updateChangedFlags(1);
                ComposeUtilsKt.actionContent(onClick, composer, changedFlags);
                return Unit.INSTANCE;

            case 3:
                {
                    int bits = changed;
                    boolean shouldCompose = (bits & 3) != 2;
                    int group = bits & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(group, shouldCompose)) {
                        // Cases 3 to default differ only in the DepositFeesContent lambda passed
                        // as the button's content; every other argument is identical across these
                        // branches.
                        ButtonComposables.button(onClick, null, false, null, null, null, null, null, DepositFeesContent.feeItemLambda, impl, 805306368, 510);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }

            case 4:
                {
                    int bits = changed;
                    boolean shouldCompose = (bits & 3) != 2;
                    int group = bits & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(group, shouldCompose)) {
                        ButtonComposables.button(onClick, null, false, null, null, null, null, null, DepositFeesContent.feeRowLambda, impl, 805306368, 510);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }

            case 5:
                {
                    int bits = changed;
                    boolean shouldCompose = (bits & 3) != 2;
                    int group = bits & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(group, shouldCompose)) {
                        ButtonComposables.button(onClick, null, false, null, null, null, null, null, DepositFeesContent.sectionHeaderLambda, impl, 805306368, 510);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }

            // Any index above 4 lands here and uses depositPromptLambda.
            default:
                {
                    int bits = changed;
                    boolean shouldCompose = (bits & 3) != 2;
                    int group = bits & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(group, shouldCompose)) {
                        ButtonComposables.button(onClick, null, false, null, null, null, null, null, DepositFeesContent.depositPromptLambda, impl, 805306368, 510);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
