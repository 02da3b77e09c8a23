/*
 * Supplies the class name string that keys AgentDetailsViewModel's entry in the lazily keyed key
 * set.
 */
package com.symelix.qwilihub.ui.admin;

public final class AgentDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AgentDetailsViewModel keepFieldType;

  /**
   * Must stay equal to AgentDetailsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.admin.AgentDetailsViewModel";
}
