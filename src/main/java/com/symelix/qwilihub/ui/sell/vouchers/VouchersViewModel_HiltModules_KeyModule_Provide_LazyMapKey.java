/*
 * Holds the same class-name string for KeyModule's lazy key in the key set, with keepFieldType
 * referring to VouchersViewModel by type.
 */
package com.symelix.qwilihub.ui.sell.vouchers;

public final class VouchersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VouchersViewModel keepFieldType;

  /**
   * Must stay equal to VouchersViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.vouchers.VouchersViewModel";
}
