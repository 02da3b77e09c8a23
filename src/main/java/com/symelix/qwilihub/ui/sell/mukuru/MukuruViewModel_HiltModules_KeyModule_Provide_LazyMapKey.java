/*
 * The same class-name key for KeyModule's KeySet entry, beside a static field typed
 * MukuruViewModel.
 */
package com.symelix.qwilihub.ui.sell.mukuru;

public final class MukuruViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MukuruViewModel keepFieldType;

  /**
   * Must stay equal to MukuruViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.mukuru.MukuruViewModel";
}
