/*
 * Captures everything BusBookingScreens.PassengerTypeDialog takes: passenger lists, dialog and
 * change callbacks, passenger info, request and input. It makes that call when invoked with a
 * composer and an Integer. The constructor takes its arguments in a different order from the
 * dialog call, so callers must match them by parameter name, since several share a type and a swap
 * would still compile.
 */
package app.booking;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.compose.AirtimeRequest;
import app.ui.compose.InputWrapper;

public final class ScreenStateLambda implements Function2 {
    public final AirtimeRequest request;
    public final List passengers;
    public final Function2 onPassengerChange;
    public final InputWrapper input;
    public final Function1 onTypeSelected;
    public final List passengerTypes;
    public final PassengerInfoState passengerInfo;
    public final Function1 onValueChange;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    /**
     * Flags supplied by the caller, kept so invoke can pass them on with the lowest bit set.
     */
    public final int changedFlags;

    public ScreenStateLambda(int changedFlags, List passengers, List passengerTypes, Function0 onDismiss, Function0 onConfirm, Function1 onTypeSelected, Function1 onValueChange, Function2 onPassengerChange, PassengerInfoState passengerInfo, AirtimeRequest request, InputWrapper input) {
        this.request = request;
        this.passengers = passengers;
        this.onPassengerChange = onPassengerChange;
        this.input = input;
        this.onTypeSelected = onTypeSelected;
        this.passengerTypes = passengerTypes;
        this.passengerInfo = passengerInfo;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object composer, Object changed) {
        a3.p_2 composerValue = (a3.p_2)composer;
        Integer changedValue = (Integer)changed;
        changedValue.getClass();
        // The OR with 1 sets bit 0 and keeps the other captured bits before a3.c_2.v is applied,
        // so a captured 6 becomes 7 and a captured 7 stays 7; changed itself only gets a null
        // check.
        BusBookingScreens.PassengerTypeDialog(this.request, this.passengers, this.onPassengerChange, this.input, this.onTypeSelected, this.passengerTypes, this.passengerInfo, this.onValueChange, this.onDismiss, this.onConfirm, composerValue, a3.c_2.v(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
