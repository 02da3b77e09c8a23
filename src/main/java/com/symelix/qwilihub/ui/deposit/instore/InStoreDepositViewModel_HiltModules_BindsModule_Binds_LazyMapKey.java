/*
 * Holds InStoreDepositViewModel's full class name as the lazy key of its view model binding, with
 * an unassigned field of that type.
 */
package com.symelix.qwilihub.ui.deposit.instore;

public final class InStoreDepositViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static InStoreDepositViewModel keepFieldType;

  /**
   * Must stay equal to InStoreDepositViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.deposit.instore.InStoreDepositViewModel";
}
