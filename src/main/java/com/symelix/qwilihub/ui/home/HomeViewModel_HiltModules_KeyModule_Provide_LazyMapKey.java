/*
 * Supplies the string key for KeyModule's key-set entry for HomeViewModel, and keepFieldType keeps
 * the class referenced.
 */
package com.symelix.qwilihub.ui.home;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HomeViewModel keepFieldType;

  /**
   * Must stay equal to HomeViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.home.HomeViewModel";
}
