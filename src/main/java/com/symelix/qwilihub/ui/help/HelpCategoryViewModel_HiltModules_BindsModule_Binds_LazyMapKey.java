/*
 * Holds HelpCategoryViewModel's full class name as the lazy key of its view model binding, with an
 * unassigned field of that type.
 */
package com.symelix.qwilihub.ui.help;

public final class HelpCategoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HelpCategoryViewModel keepFieldType;

  /**
   * Must stay equal to HelpCategoryViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.help.HelpCategoryViewModel";
}
