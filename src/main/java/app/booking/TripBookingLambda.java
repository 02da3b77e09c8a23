/*
 * Captures the two trips, their prices, the passenger count, the round-trip flag and two callbacks
 * for BusBookingScreens.PaymentSummary, and makes that call with the composer passed to invoke.
 * Every value is forwarded unchanged, so totalPrice is whatever the caller computed; nothing here
 * derives it from the other prices or the passenger count.
 */
package app.booking;

import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TripBookingLambda implements Function2 {
   public final n3.q_2 repository;
   public final OutboundTrip outboundTrip;
   /**
    * Forwarded as given even when isRoundTrip is false; this class does not check the two against
    * each other.
    */
   public final OutboundTrip returnTrip;
   public final long outboundPrice;
   public final long returnPrice;
   public final boolean isRoundTrip;
   public final int passengerCount;
   public final long totalPrice;
   public final Function1 onTripSelected;
   public final Function0 onConfirm;

   public TripBookingLambda(n3.q_2 repository, OutboundTrip outboundTrip, OutboundTrip returnTrip, long outboundPrice, long returnPrice, boolean isRoundTrip, int passengerCount, long totalPrice, Function1 onTripSelected, Function0 onConfirm, int defaults) {
      this.repository = repository;
      this.outboundTrip = outboundTrip;
      this.returnTrip = returnTrip;
      this.outboundPrice = outboundPrice;
      this.returnPrice = returnPrice;
      this.isRoundTrip = isRoundTrip;
      this.passengerCount = passengerCount;
      this.totalPrice = totalPrice;
      this.onTripSelected = onTripSelected;
      this.onConfirm = onConfirm;
   }

   public final Object invoke(Object composer, Object changed) {
      a3.p_2 composerValue = (a3.p_2)composer;
      Integer changedValue = (Integer)changed;
      // A null changed throws NullPointerException here; the forwarded flags are always
      // a3.c_2.v(1), not the received value.
      changedValue.getClass();
      BusBookingScreens.PaymentSummary(this.repository, this.outboundTrip, this.returnTrip, this.outboundPrice, this.returnPrice, this.isRoundTrip, this.passengerCount, this.totalPrice, this.onTripSelected, this.onConfirm, composerValue, a3.c_2.v(1));
      return Unit.INSTANCE;
   }
}
