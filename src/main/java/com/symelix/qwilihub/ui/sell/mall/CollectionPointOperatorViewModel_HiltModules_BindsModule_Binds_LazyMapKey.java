/*
 * Keeps CollectionPointOperatorViewModel's name for the map binding's lazy key, and keepFieldType
 * keeps the class referenced by type.
 */
package com.symelix.qwilihub.ui.sell.mall;

public final class CollectionPointOperatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CollectionPointOperatorViewModel keepFieldType;

  /**
   * Must stay equal to CollectionPointOperatorViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.mall.CollectionPointOperatorViewModel";
}
