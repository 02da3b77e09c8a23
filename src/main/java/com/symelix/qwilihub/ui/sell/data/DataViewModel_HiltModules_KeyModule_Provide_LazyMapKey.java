/*
 * Holds DataViewModel's string key for the key-set half of its Hilt registration, and a static
 * field of that type.
 */
package com.symelix.qwilihub.ui.sell.data;

public final class DataViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DataViewModel keepFieldType;

  /**
   * Must stay equal to DataViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.data.DataViewModel";
}
