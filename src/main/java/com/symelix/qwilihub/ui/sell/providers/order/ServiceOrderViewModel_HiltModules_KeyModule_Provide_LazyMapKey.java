/*
 * Carries the same class-name key for KeyModule's KeySet entry, beside a static field typed
 * ServiceOrderViewModel.
 */
package com.symelix.qwilihub.ui.sell.providers.order;

public final class ServiceOrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ServiceOrderViewModel keepFieldType;

  /**
   * Must stay equal to ServiceOrderViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.providers.order.ServiceOrderViewModel";
}
