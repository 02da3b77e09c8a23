package com.symelix.qwilihub.ui.sell.bus;

/**
 * Gives PassengerDetailsViewModel's class name as the string key of BindsModule.binds'
 * LazyClassKey entry, and keepFieldType references that type.
 */
public final class PassengerDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PassengerDetailsViewModel keepFieldType;

  /**
   * Must stay equal to PassengerDetailsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.bus.PassengerDetailsViewModel";
}
