/*
 * Holds the same class-name string for KeyModule's lazy key in the key set, with keepFieldType
 * referring to ChooseRecipientViewModel by type.
 */
package com.symelix.qwilihub.ui.send;

public final class ChooseRecipientViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ChooseRecipientViewModel keepFieldType;

  /**
   * Must stay equal to ChooseRecipientViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.send.ChooseRecipientViewModel";
}
