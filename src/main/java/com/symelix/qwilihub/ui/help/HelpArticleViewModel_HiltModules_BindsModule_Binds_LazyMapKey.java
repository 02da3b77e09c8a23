/*
 * Holds HelpArticleViewModel's full class name as the lazy key of its view model binding, with an
 * unassigned field of that type.
 */
package com.symelix.qwilihub.ui.help;

public final class HelpArticleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HelpArticleViewModel keepFieldType;

  /**
   * Must stay equal to HelpArticleViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.help.HelpArticleViewModel";
}
