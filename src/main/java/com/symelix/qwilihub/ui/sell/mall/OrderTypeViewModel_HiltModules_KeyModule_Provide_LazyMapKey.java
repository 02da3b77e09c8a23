/*
 * Keeps an OrderTypeViewModel-typed static field and that class's full name as key.
 */
package com.symelix.qwilihub.ui.sell.mall;

public final class OrderTypeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OrderTypeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.mall.OrderTypeViewModel";
}
