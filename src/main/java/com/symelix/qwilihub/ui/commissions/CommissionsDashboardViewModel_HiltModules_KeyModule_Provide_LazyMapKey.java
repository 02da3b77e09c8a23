/*
 * Keeps CommissionsDashboardViewModel's class name as a string key, letting a lazily class-keyed
 * map match it without loading the class.
 */
package com.symelix.qwilihub.ui.commissions;

public final class CommissionsDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CommissionsDashboardViewModel keepFieldType;

  /**
   * Must stay equal to CommissionsDashboardViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.commissions.CommissionsDashboardViewModel";
}
