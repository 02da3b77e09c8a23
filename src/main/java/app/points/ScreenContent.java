/*
 * A Function2 that captures every argument of a points redeem form call so it can be run again
 * later with a composer. The constructor stores the style, the two colours, enabled, the callbacks
 * and the supporting content. invoke casts its first argument to the p_2 composer and ignores the
 * second. It then forwards the stored fields to PointsScreens.pointsRedeemForm together with flags
 * from c_2.v(1), and returns Unit.
 */
package app.points;

import app.compose.runtime.c_2;
import app.compose.runtime.p_2;

import components.FieldState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n3.q_2;

import app.ui.compose.InputWrapper;

public final class ScreenContent implements Function2 {
    public final long backgroundColor;
    public final long contentColor;
    public final boolean enabled;
    public final FieldState leadingContent;
    public final FieldState onClick;
    public final Function1 onLongClick;
    public final FieldState onRetry;
    public final Function1 onSelect;
    public final Function1 onValueChange;
    public final Function0 resources;
    public final q_2 style;
    public final Function1 trailingContent;
    public final Function1 onDismiss;
    public final Function2 onConfirm;
    public final InputWrapper supportingContent;

    /**
     * The trailing flags parameter is not stored. invoke works out its own value instead.
     */
    public ScreenContent(q_2 style, long backgroundColor, long contentColor, boolean enabled, Function1 onValueChange, FieldState leadingContent, Function1 trailingContent, FieldState onClick, Function1 onLongClick, FieldState onRetry, Function1 onDismiss, Function2 onConfirm, Function1 onSelect, Function0 resources, InputWrapper supportingContent, int flags) {
        this.style = style;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.resources = resources;
        this.supportingContent = supportingContent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        int i = 1;
        // The flags sent on come from c_2.v(1), not from the flags given to the constructor.
        int flags3 = c_2.v(i);
        // Arguments go in constructor-parameter order, not field-declaration order: onValueChange
        // comes before leadingContent, and onDismiss and onConfirm come before onSelect.
        PointsScreens.pointsRedeemForm(this.style, this.backgroundColor, this.contentColor, this.enabled, this.onValueChange, this.leadingContent, this.trailingContent, this.onClick, this.onLongClick, this.onRetry, this.onDismiss, this.onConfirm, this.onSelect, this.resources, this.supportingContent, composer, flags3);
        return Unit.a;
    }
}
