/*
 * Holds the same class-name string for KeyModule's lazy key in the key set, with keepFieldType
 * referring to UtilityViewModel by type.
 */
package com.symelix.qwilihub.ui.sell.utility;

public final class UtilityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UtilityViewModel keepFieldType;

  /**
   * Must stay equal to UtilityViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.utility.UtilityViewModel";
}
