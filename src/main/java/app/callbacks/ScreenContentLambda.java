/*
 * Captures a screen's input states, their change handlers, dialog state, actions and title, and
 * replays them into AppUtils.RegistrationFields whenever it is invoked as a two-argument function
 * with a composer. Nothing is computed from the captured values. invoke only appends the composer
 * and a flags value derived from a constant.
 */
package app.callbacks;

import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.Composer;
import app.ui.compose.InputWrapper;

import fc.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.flow.EventFlow;

public final class ScreenContentLambda implements Function2 {
    public final InputWrapper primaryState;
    public final Function1 onPrimaryChange;
    public final InputWrapper secondaryState;
    public final Function1 onSecondaryChange;
    public final InputWrapper tertiaryState;
    public final Function1 onTertiaryChange;
    public final InputWrapper quaternaryState;
    public final Function1 onQuaternaryChange;
    /**
     * Passed to RegistrationFields as an ordinary argument, separate from the flags value that
     * invoke computes for each call.
     */
    public final int flags;
    public final InputWrapper extraState;
    public final Function1 onExtraChange;
    public final InputWrapper itemState;
    public final Function1 onItemChange;
    public final EventFlow scope;
    public final Function2 content;
    public final Function0 onSave;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    public final InputWrapper dialogState;
    public final Function1 onConfirm;
    public final String title;

    /**
     * The last int parameter is not stored and has no effect on any call.
     */
    public ScreenContentLambda(InputWrapper primaryState, Function1 onPrimaryChange, InputWrapper secondaryState, Function1 onSecondaryChange,
                               InputWrapper tertiaryState, Function1 onTertiaryChange, InputWrapper quaternaryState, Function1 onQuaternaryChange,
                               int flags, InputWrapper extraState, Function1 onExtraChange, InputWrapper itemState, Function1 onItemChange,
                               EventFlow scope, Function2 content, Function0 onSave, Function0 onCancel, Function0 onDismiss,
                               InputWrapper dialogState, Function1 onConfirm, String title, int dummy) {
        this.primaryState = primaryState;
        this.onPrimaryChange = onPrimaryChange;
        this.secondaryState = secondaryState;
        this.onSecondaryChange = onSecondaryChange;
        this.tertiaryState = tertiaryState;
        this.onTertiaryChange = onTertiaryChange;
        this.quaternaryState = quaternaryState;
        this.onQuaternaryChange = onQuaternaryChange;
        this.flags = flags;
        this.extraState = extraState;
        this.onExtraChange = onExtraChange;
        this.itemState = itemState;
        this.onItemChange = onItemChange;
        this.scope = scope;
        this.content = content;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.dialogState = dialogState;
        this.onConfirm = onConfirm;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        ((Integer) changed).getClass();
        // The flags value is derived from the constant 1 rather than from changed, so the caller's
        // changed bits never reach RegistrationFields.
        int flags = ComposeHelpers.updateChangedFlags(1);
        // Arguments keep the constructor's order, with the composer and computed flags appended
        // last. Several arguments share a type (InputWrapper, Function1, Function0), so a
        // reordering on either side would still compile but pass the wrong value.
        AppUtils.RegistrationFields(
                this.primaryState, this.onPrimaryChange, this.secondaryState, this.onSecondaryChange,
                this.tertiaryState, this.onTertiaryChange, this.quaternaryState, this.onQuaternaryChange,
                this.flags, this.extraState, this.onExtraChange, this.itemState, this.onItemChange,
                this.scope, this.content, this.onSave, this.onCancel, this.onDismiss,
                this.dialogState, this.onConfirm, this.title, comp, flags
        );
        return Unit.INSTANCE;
    }
}
