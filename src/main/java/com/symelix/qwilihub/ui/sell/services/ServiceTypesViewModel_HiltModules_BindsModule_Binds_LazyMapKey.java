/*
 * Holds the class key for the ViewModel-map binding as a string; the unassigned typed static field
 * links this holder to the view model.
 */
package com.symelix.qwilihub.ui.sell.services;

public final class ServiceTypesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ServiceTypesViewModel keepFieldType;

  /**
   * Must stay equal to ServiceTypesViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.services.ServiceTypesViewModel";
}
