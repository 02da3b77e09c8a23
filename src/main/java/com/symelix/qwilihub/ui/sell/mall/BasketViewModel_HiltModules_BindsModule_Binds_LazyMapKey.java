/*
 * Gives the lazy-key name of BasketViewModel for the view-model map binding, and keepFieldType
 * keeps the class referenced.
 */
package com.symelix.qwilihub.ui.sell.mall;

public final class BasketViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BasketViewModel keepFieldType;

  /**
   * Must stay equal to BasketViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.mall.BasketViewModel";
}
