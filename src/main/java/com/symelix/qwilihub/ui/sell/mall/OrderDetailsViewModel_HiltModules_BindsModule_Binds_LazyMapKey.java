/*
 * References OrderDetailsViewModel's type and keeps its fully qualified class name as key.
 */
package com.symelix.qwilihub.ui.sell.mall;

public final class OrderDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OrderDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.mall.OrderDetailsViewModel";
}
