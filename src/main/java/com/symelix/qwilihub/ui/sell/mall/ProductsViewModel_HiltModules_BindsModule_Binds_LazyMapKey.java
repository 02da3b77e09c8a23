/*
 * References ProductsViewModel's type and records its fully qualified class name as key.
 */
package com.symelix.qwilihub.ui.sell.mall;

public final class ProductsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProductsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.mall.ProductsViewModel";
}
