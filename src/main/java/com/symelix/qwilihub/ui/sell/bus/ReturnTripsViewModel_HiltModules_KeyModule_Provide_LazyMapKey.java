/*
 * Holds ReturnTripsViewModel's string key for the key-set half of its Hilt registration, and a
 * static field of that type.
 */
package com.symelix.qwilihub.ui.sell.bus;

public final class ReturnTripsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ReturnTripsViewModel keepFieldType;

  /**
   * Must stay equal to ReturnTripsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.bus.ReturnTripsViewModel";
}
