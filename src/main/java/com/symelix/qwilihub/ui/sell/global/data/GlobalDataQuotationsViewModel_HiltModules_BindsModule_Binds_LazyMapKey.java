/*
 * Holds GlobalDataQuotationsViewModel's name as a string for a Dagger lazy class key, while
 * keepFieldType keeps the class itself referenced.
 */
package com.symelix.qwilihub.ui.sell.global.data;

public final class GlobalDataQuotationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static GlobalDataQuotationsViewModel keepFieldType;

  /**
   * Must stay equal to GlobalDataQuotationsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.global.data.GlobalDataQuotationsViewModel";
}
