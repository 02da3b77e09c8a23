/*
 * Gives ConfirmBankDetailsViewModel's lazy class key as a name string, so the map key is known
 * without loading the class.
 */
package com.symelix.qwilihub.ui.commissions.payout;

public final class ConfirmBankDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ConfirmBankDetailsViewModel keepFieldType;

  /**
   * Must stay equal to ConfirmBankDetailsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.commissions.payout.ConfirmBankDetailsViewModel";
}
