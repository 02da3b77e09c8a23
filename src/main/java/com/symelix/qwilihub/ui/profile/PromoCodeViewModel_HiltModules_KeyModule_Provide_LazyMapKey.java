/*
 * Holds the same key string for the KeyModule entry; both holders must name one class so the map
 * and the key set match.
 */
package com.symelix.qwilihub.ui.profile;

public final class PromoCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PromoCodeViewModel keepFieldType;

  /**
   * Must stay equal to PromoCodeViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.profile.PromoCodeViewModel";
}
