package com.symelix.qwilihub.ui.sell.dstv;

public final class EnterDstvDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EnterDstvDetailsViewModel keepFieldType;

  /**
   * Must stay equal to EnterDstvDetailsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.dstv.EnterDstvDetailsViewModel";
}
