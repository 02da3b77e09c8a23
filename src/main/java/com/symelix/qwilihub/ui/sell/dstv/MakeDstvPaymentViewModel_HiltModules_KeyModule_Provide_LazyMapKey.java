/*
 * Supplies KeyModule's lazy class key for MakeDstvPaymentViewModel as a class-name string, so the
 * key set can be built without loading the class.
 */
package com.symelix.qwilihub.ui.sell.dstv;

public final class MakeDstvPaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MakeDstvPaymentViewModel keepFieldType;

  /**
   * Must stay equal to MakeDstvPaymentViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.dstv.MakeDstvPaymentViewModel";
}
