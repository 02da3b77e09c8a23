/*
 * Click handler for one address row: it records the row's id in shared selection state, then hands
 * the address to the selection callback.
 */
package app.address;

import app.compose.runtime.MutableState2;

import com.symelix.qwilihub.data.local.entities.DeliveryAddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectAddressAction implements Function0 {
  public final int addressId;
  public final Function1 onSelected;
  public final DeliveryAddress address;
  public final MutableState2 selectedId;

  public SelectAddressAction(
      int addressId, Function1 onSelected, DeliveryAddress address, MutableState2 selectedId) {
    this.addressId = addressId;
    this.onSelected = onSelected;
    this.address = address;
    this.selectedId = selectedId;
  }

  @Override
  public final Object invoke() {
    // The selection state is written before the callback runs, so the id is already set when
    // onSelected is called.
    selectedId.setValue(addressId);
    onSelected.invoke(address);
    return Unit.INSTANCE;
  }
}
