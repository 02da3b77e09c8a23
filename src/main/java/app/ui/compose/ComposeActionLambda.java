/*
 * Function2 that renders either ComposeComponents.ErrorView or AppUtils.DepositPromptScreen with a
 * captured label, action and theme. The constructor used decides which one: both keep the same
 * three values but take them in a different parameter order, and invoke switches on the variant
 * that constructor sets.
 */
package app.ui.compose;

import app.ui.strings.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeActionLambda implements Function2 {
    // 0 renders the error view, any other value the deposit prompt screen.
    public final int variant;
    public final String label;
    public final Function0 onAction;
    public final n3.q_2 theme;

    /**
     * Variant 0. flags is not stored, and both branches of invoke pass a change value built from
     * 1.
     */
    public ComposeActionLambda(String title, Function0 onAction, n3.q_2 theme, int flags) {
        this.variant = 0;
        this.label = title;
        this.onAction = onAction;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                ((Integer) obj2).getClass();
                ComposeComponents.ErrorView(a3.c_2.v(1), (a3.p_2) obj, label, onAction, theme);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                AppUtils.DepositPromptScreen(a3.c_2.v(1), (a3.p_2) obj, label, onAction, theme);
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant 1, selected by putting the theme first.
     */
    public ComposeActionLambda(n3.q_2 theme, String title, Function0 onAction, int flags) {
        this.variant = 1;
        this.theme = theme;
        this.label = title;
        this.onAction = onAction;
    }
}
