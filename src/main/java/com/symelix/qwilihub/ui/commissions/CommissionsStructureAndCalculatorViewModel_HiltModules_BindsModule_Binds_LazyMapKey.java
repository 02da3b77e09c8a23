/*
 * Holds the lazy class key for CommissionsStructureAndCalculatorViewModel as a name string, so the
 * binds-module map key can be matched without loading that class.
 */
package com.symelix.qwilihub.ui.commissions;

public final class CommissionsStructureAndCalculatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CommissionsStructureAndCalculatorViewModel keepFieldType;

  /**
   * Must stay equal to CommissionsStructureAndCalculatorViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.commissions.CommissionsStructureAndCalculatorViewModel";
}
