/*
 * Supplies KeyModule's lazy class key for GlobalAirtimeAndDataViewModel as a class-name string, so
 * the key set can be built without loading the class.
 */
package com.symelix.qwilihub.ui.sell.global;

public final class GlobalAirtimeAndDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static GlobalAirtimeAndDataViewModel keepFieldType;

  /**
   * Must stay equal to GlobalAirtimeAndDataViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.global.GlobalAirtimeAndDataViewModel";
}
