/*
 * Holds, for the KeyModule key set entry, the string form of AirtimeViewModel's lazy class key.
 */
package com.symelix.qwilihub.ui.sell.airtime;

public final class AirtimeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AirtimeViewModel keepFieldType;

  /**
   * Must stay equal to AirtimeViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.airtime.AirtimeViewModel";
}
