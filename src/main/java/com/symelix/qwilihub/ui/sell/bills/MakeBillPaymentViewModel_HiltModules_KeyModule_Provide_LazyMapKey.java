/*
 * Holds, for the KeyModule key set entry, the string form of MakeBillPaymentViewModel's lazy class
 * key.
 */
package com.symelix.qwilihub.ui.sell.bills;

public final class MakeBillPaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MakeBillPaymentViewModel keepFieldType;

  /**
   * Must stay equal to MakeBillPaymentViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.bills.MakeBillPaymentViewModel";
}
