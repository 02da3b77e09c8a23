/*
 * Gives the KeyModule key-set entry its string key, so looking the entry up doesn't require
 * loading the view model class.
 */
package com.symelix.qwilihub.ui.deposit;

public final class DepositTypesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DepositTypesViewModel keepFieldType;

  /**
   * Must stay equal to DepositTypesViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.deposit.DepositTypesViewModel";
}
