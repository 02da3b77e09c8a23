/*
 * Supplies the constant true from KeyModule.provide through one shared factory instance, and get
 * boxes it as a Boolean.
 */
package com.symelix.qwilihub.ui.sell.mall.delivery;

import tr.b_2;

public final class DeliveryAddressViewModel_HiltModules_KeyModule_ProvideFactory implements b_2 {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeliveryAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeliveryAddressViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder's field is set when the holder class is first loaded, so create always returns the
   * same object.
   */
  public static final class InstanceHolder {
    static final DeliveryAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryAddressViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
