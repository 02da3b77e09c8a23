/*
 * Holds HelpViewModel's full class name as the lazy key of its key-set entry, with an unassigned
 * field of that type.
 */
package com.symelix.qwilihub.ui.help;

public final class HelpViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HelpViewModel keepFieldType;

  /**
   * Must stay equal to HelpViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.help.HelpViewModel";
}
