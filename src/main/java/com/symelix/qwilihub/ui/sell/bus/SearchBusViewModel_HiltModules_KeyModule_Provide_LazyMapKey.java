/*
 * Holds SearchBusViewModel's string key for the key-set half of its Hilt registration, and a
 * static field of that type.
 */
package com.symelix.qwilihub.ui.sell.bus;

public final class SearchBusViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SearchBusViewModel keepFieldType;

  /**
   * Must stay equal to SearchBusViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.bus.SearchBusViewModel";
}
