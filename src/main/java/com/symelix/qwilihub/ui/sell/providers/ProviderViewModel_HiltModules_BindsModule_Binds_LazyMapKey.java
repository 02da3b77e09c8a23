/*
 * Pairs the class-name string keying ProviderViewModel in BindsModule's map with a static field of
 * that type.
 */
package com.symelix.qwilihub.ui.sell.providers;

public final class ProviderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProviderViewModel keepFieldType;

  /**
   * Must stay equal to ProviderViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.providers.ProviderViewModel";
}
