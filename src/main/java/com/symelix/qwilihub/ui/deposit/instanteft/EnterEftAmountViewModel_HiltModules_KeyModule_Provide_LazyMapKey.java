/*
 * Holds EnterEftAmountViewModel's full class name as the lazy key of its key-set entry. It also
 * holds an unassigned field of that type.
 */
package com.symelix.qwilihub.ui.deposit.instanteft;

public final class EnterEftAmountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EnterEftAmountViewModel keepFieldType;

  /**
   * Must stay equal to EnterEftAmountViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.deposit.instanteft.EnterEftAmountViewModel";
}
