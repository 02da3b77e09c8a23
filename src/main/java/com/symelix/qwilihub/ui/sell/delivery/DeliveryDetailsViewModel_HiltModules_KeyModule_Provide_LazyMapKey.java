/*
 * Holds DeliveryDetailsViewModel's class name for the key module's lazy class key, plus a static
 * field of that type.
 */
package com.symelix.qwilihub.ui.sell.delivery;

public final class DeliveryDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DeliveryDetailsViewModel keepFieldType;

  /**
   * Must stay equal to DeliveryDetailsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.delivery.DeliveryDetailsViewModel";
}
