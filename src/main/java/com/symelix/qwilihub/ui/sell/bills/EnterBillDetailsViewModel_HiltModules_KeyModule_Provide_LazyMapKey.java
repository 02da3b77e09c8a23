/*
 * Holds, for the KeyModule key set entry, the string form of EnterBillDetailsViewModel's lazy
 * class key.
 */
package com.symelix.qwilihub.ui.sell.bills;

public final class EnterBillDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EnterBillDetailsViewModel keepFieldType;

  /**
   * Must stay equal to EnterBillDetailsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.bills.EnterBillDetailsViewModel";
}
