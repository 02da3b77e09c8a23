/*
 * Holds InstantEftDepositViewModel's full class name as the lazy key of its view model binding. It
 * also holds an unassigned field of that type.
 */
package com.symelix.qwilihub.ui.deposit.instanteft;

public final class InstantEftDepositViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static InstantEftDepositViewModel keepFieldType;

  /**
   * Must stay equal to InstantEftDepositViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.deposit.instanteft.InstantEftDepositViewModel";
}
