/*
 * Gives AddPassengerTypeViewModel's class name as the string key of its LazyClassKey view-model
 * binding, and keepFieldType references that type.
 */
package com.symelix.qwilihub.ui.sell.bus;

public final class AddPassengerTypeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AddPassengerTypeViewModel keepFieldType;

  /**
   * Must stay equal to AddPassengerTypeViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.bus.AddPassengerTypeViewModel";
}
