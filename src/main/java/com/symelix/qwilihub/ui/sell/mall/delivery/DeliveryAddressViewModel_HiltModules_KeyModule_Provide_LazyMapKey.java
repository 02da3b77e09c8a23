/*
 * Keeps the same full class name string for the key module; it must track the view model's package
 * and name.
 */
package com.symelix.qwilihub.ui.sell.mall.delivery;

public final class DeliveryAddressViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressViewModel";

  static DeliveryAddressViewModel keepFieldType;
}
