/*
 * Supplies the class name string that keys CreatePinViewModel's binding in the lazily keyed view
 * model map.
 */
package com.symelix.qwilihub.ui.authentication;

public final class CreatePinViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CreatePinViewModel keepFieldType;

  /**
   * Must stay equal to CreatePinViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.authentication.CreatePinViewModel";
}
