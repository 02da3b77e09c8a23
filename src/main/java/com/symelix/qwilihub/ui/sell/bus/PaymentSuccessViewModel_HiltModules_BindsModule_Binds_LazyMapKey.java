/*
 * Gives PaymentSuccessViewModel's string key in Hilt's lazily keyed view-model map, and holds a
 * static field typed as that class.
 */
package com.symelix.qwilihub.ui.sell.bus;

public final class PaymentSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PaymentSuccessViewModel keepFieldType;

  /**
   * Must stay equal to PaymentSuccessViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.bus.PaymentSuccessViewModel";
}
