/*
 * Two-argument function that renders BusBookingScreens.OutboundTripCard for the captured trip with
 * the fixed extra arguments 0, 0 and 2. It calls Y instead when the flags test fails. Both variant
 * branches run identical code.
 */
package app.booking;

import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TripFooterLambda implements Function2 {
    public final int variant;
    public final OutboundTrip trip;

    public TripFooterLambda(OutboundTrip trip, int variant) {
        this.variant = variant;
        this.trip = trip;
    }

    public final Object invoke(Object composer, Object changed) {
        switch(this.variant) {
            case 0: {
                a3.p_2 composerValue = (a3.p_2)composer;
                // Casting to Number rather than Integer accepts any boxed numeric type, and
                // intValue narrows a Long or Double to an int.
                int changedFlags = ((Number)changed).intValue();
                // Compose the card unless the runtime allows skipping this group.
                boolean shouldCompose = (changedFlags & 3) != 2;
                a3.x_2 composerImpl = (a3.x_2)composerValue;
                // For changed 2, 2 & 3 = 2, so shouldCompose is false and bit 0 is 0; for changed
                // 1, shouldCompose is true and bit 0 is 1. The result of V then picks between the
                // card and Y.
                if(composerImpl.V(changedFlags & 1, shouldCompose)) {
                    BusBookingScreens.OutboundTripCard(this.trip, 0, composerImpl, 0, 2);
                } else {
                    composerImpl.Y();
                }

                return Unit.INSTANCE;
            }
            default: {
                a3.p_2 composerValue = (a3.p_2)composer;
                int changedFlags = ((Number)changed).intValue();
                boolean shouldCompose = (changedFlags & 3) != 2;
                a3.x_2 composerImpl = (a3.x_2)composerValue;
                if(composerImpl.V(changedFlags & 1, shouldCompose)) {
                    BusBookingScreens.OutboundTripCard(this.trip, 0, composerImpl, 0, 2);
                } else {
                    composerImpl.Y();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
