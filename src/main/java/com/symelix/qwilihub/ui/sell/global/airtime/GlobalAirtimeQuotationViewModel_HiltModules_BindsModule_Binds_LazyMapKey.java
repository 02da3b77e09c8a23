/*
 * Supplies BindsModule's lazy class key for GlobalAirtimeQuotationViewModel as a class-name
 * string, so the map can be built without loading the class.
 */
package com.symelix.qwilihub.ui.sell.global.airtime;

public final class GlobalAirtimeQuotationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static GlobalAirtimeQuotationViewModel keepFieldType;

  /**
   * Must stay equal to GlobalAirtimeQuotationViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.global.airtime.GlobalAirtimeQuotationViewModel";
}
