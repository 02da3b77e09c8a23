/*
 * Two-argument function that renders one of two composables for the captured state with the
 * composer argument. Variant 0 calls BusBookingScreens.ButtonBar, and any other variant calls
 * ComposeComponents.LoadingIndicator.
 */
package app.booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.compose.ComposeComponents;

public final class ScreenBodyLambda implements Function2 {
    public final int variant;
    public final n3.q_2 state;

    public ScreenBodyLambda(n3.q_2 state, int defaults, int variant) {
        this.variant = variant;
        this.state = state;
    }

    public final Object invoke(Object composer, Object changed) {
        int variant = this.variant;
        a3.p_2 composerValue = (a3.p_2)composer;
        Integer changedFlags = (Integer)changed;
        // getClass makes a null flags argument throw before either branch runs; both branches
        // forward a3.c_2.v(1) rather than the received value.
        changedFlags.getClass();
        switch(variant) {
            case 0:
                BusBookingScreens.ButtonBar(this.state, composerValue, a3.c_2.v(1));
                return Unit.INSTANCE;
            default:
                ComposeComponents.LoadingIndicator(this.state, composerValue, a3.c_2.v(1));
                return Unit.INSTANCE;
        }
    }
}
