/*
 * Lazy-key name of CollectionPointViewModel for the map binding; keepFieldType keeps that class
 * referenced.
 */
package com.symelix.qwilihub.ui.sell.mall;

public final class CollectionPointViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CollectionPointViewModel keepFieldType;

  /**
   * Must stay equal to CollectionPointViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.mall.CollectionPointViewModel";
}
