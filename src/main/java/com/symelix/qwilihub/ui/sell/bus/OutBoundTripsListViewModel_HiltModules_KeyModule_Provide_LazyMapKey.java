package com.symelix.qwilihub.ui.sell.bus;

/**
 * Gives OutBoundTripsListViewModel's class name as the string key of KeyModule.provide's
 * LazyClassKey entry, and keepFieldType references that type.
 */
public final class OutBoundTripsListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OutBoundTripsListViewModel keepFieldType;

  /**
   * Must stay equal to OutBoundTripsListViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.bus.OutBoundTripsListViewModel";
}
