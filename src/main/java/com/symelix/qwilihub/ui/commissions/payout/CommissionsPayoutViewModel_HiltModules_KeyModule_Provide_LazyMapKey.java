/*
 * Same name string for the key-set entry; both entries must name CommissionsPayoutViewModel
 * identically.
 */
package com.symelix.qwilihub.ui.commissions.payout;

public final class CommissionsPayoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CommissionsPayoutViewModel keepFieldType;

  /**
   * Must stay equal to CommissionsPayoutViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.commissions.payout.CommissionsPayoutViewModel";
}
