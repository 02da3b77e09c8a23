/*
 * Function2 that captures the arguments for ComposeScreenHelpers.MeterAmountForm and, when called
 * with a Composer and an Integer, forwards them in the same order together with that Composer and
 * a changed-flags value, then returns Unit. Every captured field is final, so each invocation
 * draws the form with the same inputs, limits and callbacks.
 */
package app.functional;

import app.compose.runtime.ComposeHelpers;
import runtime.Composer;

import app.io.ComposeScreenHelpers;

import wallet.AmountState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import events.EventFlow;

import modifier.Modifier2;

import app.ui.compose.InputWrapper;

public final class ProcessorInvoker implements Function2 {
    public final Function2 onSubmit;
    public final Function1 onTertiaryChanged;
    public final InputWrapper tertiaryInput;
    public final Function1 onSecondaryChanged;
    public final InputWrapper secondaryInput;
    public final Function1 onPrimaryChanged;
    public final InputWrapper primaryInput;
    public final boolean editable;
    public final long minValue;
    public final long maxValue;
    public final Function1 onAmountChanged;
    public final AmountState amountState;
    public final Modifier2 promoField;
    public final Function1 onSelect;
    public final Function0 onClose;
    public final EventFlow events;
    public final boolean flag;

    /**
     * Parameters follow the argument order of MeterAmountForm, which invoke repeats field by
     * field; a new parameter has to be added in both places at the same position.
     */
    public ProcessorInvoker(Modifier2 field, AmountState amountState, long j, long maxValue, boolean z, Function1 function1, InputWrapper inputWrapper, Function1 function12, InputWrapper inputWrapper2, Function1 function13, InputWrapper inputWrapper3, Function1 function14, Function2 function2, Function1 function15, Function0 function0, EventFlow eventFlow, boolean z2, int i) {
        this.promoField = field;
        this.amountState = amountState;
        this.minValue = j;
        this.maxValue = maxValue;
        this.editable = z;
        this.onAmountChanged = function1;
        this.primaryInput = inputWrapper;
        this.onPrimaryChanged = function12;
        this.secondaryInput = inputWrapper2;
        this.onSecondaryChanged = function13;
        this.tertiaryInput = inputWrapper3;
        this.onTertiaryChanged = function14;
        this.onSubmit = function2;
        this.onSelect = function15;
        this.onClose = function0;
        this.events = eventFlow;
        this.flag = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Compose passes the Composer first and an Integer second; both are cast and the Integer
        // is unboxed, so a null or wrong-typed argument throws here before the form is drawn.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The constant 1 goes through updateChangedFlags rather than being forwarded as is, and
        // the result becomes the last argument of the call.
        int update = ComposeHelpers.updateChangedFlags(1);
        ComposeScreenHelpers.MeterAmountForm(this.promoField, this.amountState, this.minValue, this.maxValue, this.editable, this.onAmountChanged, this.primaryInput, this.onPrimaryChanged, this.secondaryInput, this.onSecondaryChanged, this.tertiaryInput, this.onTertiaryChanged, this.onSubmit, this.onSelect, this.onClose, this.events, this.flag, composer, update);
        return Unit.INSTANCE;
    }
}
