package com.symelix.qwilihub.ui.sell.bus;

/**
 * Gives CheckoutSummaryViewModel's class name as the string key of BindsModule.binds' LazyClassKey
 * entry, and keepFieldType references that type.
 */
public final class CheckoutSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CheckoutSummaryViewModel keepFieldType;

  /**
   * Must stay equal to CheckoutSummaryViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.bus.CheckoutSummaryViewModel";
}
