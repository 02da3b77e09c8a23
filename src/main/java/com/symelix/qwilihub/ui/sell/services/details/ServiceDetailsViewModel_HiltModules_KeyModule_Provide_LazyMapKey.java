/*
 * Gives the key-set entry its class key as a plain string, with an unassigned static field of the
 * view-model type tying it to that class.
 */
package com.symelix.qwilihub.ui.sell.services.details;

public final class ServiceDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ServiceDetailsViewModel keepFieldType;

  /**
   * Must stay equal to ServiceDetailsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.services.details.ServiceDetailsViewModel";
}
