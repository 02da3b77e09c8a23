/*
 * Holds this binding's class key as a name string; the unassigned static field of the view-model
 * type ties this holder to that class.
 */
package com.symelix.qwilihub.ui.sell.providers.payment;

public final class ServicePaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ServicePaymentViewModel keepFieldType;

  /**
   * Must stay equal to ServicePaymentViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.providers.payment.ServicePaymentViewModel";
}
