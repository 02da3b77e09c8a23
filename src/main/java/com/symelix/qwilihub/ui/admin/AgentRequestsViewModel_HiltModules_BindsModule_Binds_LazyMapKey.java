/*
 * Supplies the class name string that keys AgentRequestsViewModel's binding in the lazily keyed
 * view model map.
 */
package com.symelix.qwilihub.ui.admin;

public final class AgentRequestsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AgentRequestsViewModel keepFieldType;

  /**
   * Must stay equal to AgentRequestsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.admin.AgentRequestsViewModel";
}
