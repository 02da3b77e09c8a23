package com.symelix.qwilihub.ui.sell.bus;

/**
 * Gives PassengerInfoViewModel's class name as the string key of BindsModule.binds' LazyClassKey
 * entry, and keepFieldType references that type.
 */
public final class PassengerInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PassengerInfoViewModel keepFieldType;

  /**
   * Must stay equal to PassengerInfoViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.bus.PassengerInfoViewModel";
}
