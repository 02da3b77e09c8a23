/*
 * Holds the class key as a string, plus a typed field that keeps MainViewModel referenced.
 */
package com.symelix.qwilihub;

public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MainViewModel keepFieldType;

  /**
   * Must stay equal to MainViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.MainViewModel";
}
