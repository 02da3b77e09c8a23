/*
 * Stores the binding's class key as a name string; the unassigned typed static field ties this
 * holder to LeadsViewModel.
 */
package com.symelix.qwilihub.ui.sell.services.leads;

public final class LeadsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LeadsViewModel keepFieldType;

  /**
   * Must stay equal to LeadsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.services.leads.LeadsViewModel";
}
