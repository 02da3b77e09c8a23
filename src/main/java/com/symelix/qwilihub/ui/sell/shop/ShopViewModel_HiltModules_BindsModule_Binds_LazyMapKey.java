/*
 * Gives BindsModule's lazy map key ShopViewModel's class name as a string; keepFieldType refers to
 * the class by type.
 */
package com.symelix.qwilihub.ui.sell.shop;

public final class ShopViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ShopViewModel keepFieldType;

  /**
   * Must stay equal to ShopViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.shop.ShopViewModel";
}
