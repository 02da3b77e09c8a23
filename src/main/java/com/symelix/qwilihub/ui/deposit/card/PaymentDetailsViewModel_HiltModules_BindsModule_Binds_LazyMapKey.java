/*
 * Holds PaymentDetailsViewModel's full class name as a lazy map key. It also holds an unassigned
 * field typed to that class.
 */
package com.symelix.qwilihub.ui.deposit.card;

public final class PaymentDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PaymentDetailsViewModel keepFieldType;

  /**
   * Must stay equal to PaymentDetailsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.deposit.card.PaymentDetailsViewModel";
}
