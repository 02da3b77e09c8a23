/*
 * Forwards selected flow values to a ResultRecipientRegistry. kind 0 passes on only
 * PassengerTypeData and every other kind passes on only PassengerInfo. Values of any other type
 * are dropped silently and the result is always Unit.
 */
package app.booking;

import com.symelix.qwilihub.data.local.entities.bus.PassengerInfo;
import com.symelix.qwilihub.data.local.entities.bus.PassengerTypeData;

import app.flow.EventCollector;
import app.navigation.ResultRecipientRegistry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PassengerEventCollector implements EventCollector {
  public final int kind;

  public final ResultRecipientRegistry $selectedPassengerInfo$delegate;

  public PassengerEventCollector(ResultRecipientRegistry var1, int var2) {
    this.kind = var2;
    this.$selectedPassengerInfo$delegate = var1;
  }

  @Override
  public final java.lang.Object emit(java.lang.Object var1, Continuation var2) {
    // Example: a collector with kind 0 that receives a PassengerInfo forwards nothing, while the
    // same value reaching a kind 1 collector is accepted.
    switch (this.kind) {
      case 0:
        if (var1 instanceof PassengerTypeData) {
          this.$selectedPassengerInfo$delegate.accept(var1);
        }
        return Unit.INSTANCE;
      default:
        if (var1 instanceof PassengerInfo) {
          this.$selectedPassengerInfo$delegate.accept(var1);
        }
        return Unit.INSTANCE;
    }
  }
}
