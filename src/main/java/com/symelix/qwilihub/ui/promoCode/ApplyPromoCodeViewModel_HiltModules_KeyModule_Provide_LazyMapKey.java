/*
 * Holds the same key string for the KeyModule entry; both holders must name one class so the map
 * and the key set line up.
 */
package com.symelix.qwilihub.ui.promoCode;

public final class ApplyPromoCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ApplyPromoCodeViewModel keepFieldType;

  /**
   * Must stay equal to ApplyPromoCodeViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.promoCode.ApplyPromoCodeViewModel";
}
