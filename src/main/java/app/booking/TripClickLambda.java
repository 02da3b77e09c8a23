/*
 * Zero-argument action that passes the OutboundTrip fixed at construction to the callback and
 * returns Unit; both switch branches do the same, so variant has no effect on the result.
 */
package app.booking;

import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TripClickLambda implements Function0 {
   public final Function1 callback;
   public final int variant;
   public final OutboundTrip trip;

   public TripClickLambda(Function1 callback, OutboundTrip trip, int variant) {
      this.variant = variant;
      this.callback = callback;
      this.trip = trip;
   }

   public final Object invoke() {
      switch(this.variant) {
         case 0:
            this.callback.invoke(this.trip);
            return Unit.INSTANCE;
         default:
            this.callback.invoke(this.trip);
            return Unit.INSTANCE;
      }
   }
}
