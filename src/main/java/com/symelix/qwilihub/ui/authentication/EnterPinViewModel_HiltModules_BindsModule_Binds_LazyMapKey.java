/*
 * Holds the name Dagger uses as the lazy class key of the EnterPinViewModel entry in BindsModule.
 */
package com.symelix.qwilihub.ui.authentication;

public final class EnterPinViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EnterPinViewModel keepFieldType;

  /**
   * Must stay equal to EnterPinViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.authentication.EnterPinViewModel";
}
