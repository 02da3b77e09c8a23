/*
 * Two-argument function that, given a composer and an Integer, draws one of four confirm or reset
 * dialogs chosen by kind. Every dialog gets the same visibility flag and the same two actions, in
 * the same order.
 */
package app.auth2;

import app.compose.runtime.ComposeContext;
import app.compose.runtime.ComposeHelpers;
import app.deposit.DepositFeesContentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchFunction2 implements Function2 {
    /**
     * 0 picks ResetPinDialog, 1 picks ResetPinSelfieDialog, 2 picks DepositConfirmDialog, and any
     * other value picks AuthConfirmDialog.
     */
    public final int kind;
    public final boolean visible;
    public final Function0 firstAction;
    public final Function0 secondAction;

    public DispatchFunction2(boolean z, Function0 function0, Function0 function02, int i, int i2) {
        this.kind = i2;
        this.visible = z;
        this.firstAction = function0;
        this.secondAction = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        int i = this.kind;
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Each case recomputes ComposeHelpers.updateFlags(1) and passes it as the chosen
                // dialog's last argument, after the composer.
                intValue = ComposeHelpers.updateFlags(1);
                AuthScreensKt.ResetPinDialog(this.visible, this.firstAction, this.secondAction, composer, intValue);
                return Unit.INSTANCE;
            case 1:
                intValue = ComposeHelpers.updateFlags(1);
                AuthScreensKt.ResetPinSelfieDialog(this.visible, this.firstAction, this.secondAction, composer, intValue);
                return Unit.INSTANCE;
            case 2:
                intValue = ComposeHelpers.updateFlags(1);
                DepositFeesContentKt.DepositConfirmDialog(this.visible, this.firstAction, this.secondAction, composer, intValue);
                return Unit.INSTANCE;
            default:
                intValue = ComposeHelpers.updateFlags(1);
                DepositFeesContentKt.AuthConfirmDialog(this.visible, this.firstAction, this.secondAction, composer, intValue);
                return Unit.INSTANCE;
        }
    }
}
