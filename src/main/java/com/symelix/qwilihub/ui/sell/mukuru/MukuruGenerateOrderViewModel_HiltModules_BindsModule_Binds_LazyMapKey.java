/*
 * Carries the class-name string that keys MukuruGenerateOrderViewModel in BindsModule's map,
 * beside a static field typed to that class.
 */
package com.symelix.qwilihub.ui.sell.mukuru;

public final class MukuruGenerateOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MukuruGenerateOrderViewModel keepFieldType;

  /**
   * Must stay equal to MukuruGenerateOrderViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.mukuru.MukuruGenerateOrderViewModel";
}
