/*
 * Groups two nested holders for the view model's injection setup: KeyModule reports a constant
 * true, and BindsModule declares the view model's binding as a ViewModel.
 */
package com.symelix.qwilihub.ui.sell.mall.delivery;

import androidx.lifecycle.ViewModel;

public final class DeliveryAddressViewModel_HiltModules {
  private DeliveryAddressViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DeliveryAddressViewModel vm);
  }
}
