/*
 * Holds the same key string for the KeyModule entry; it must match the BindsModule holder's name.
 */
package com.symelix.qwilihub.ui.selfie;

public final class SelfieViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SelfieViewModel keepFieldType;

  /**
   * Must stay equal to SelfieViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.selfie.SelfieViewModel";
}
