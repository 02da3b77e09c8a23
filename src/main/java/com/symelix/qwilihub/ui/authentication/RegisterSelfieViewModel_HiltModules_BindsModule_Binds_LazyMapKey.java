/*
 * Holds the name Dagger uses as the lazy class key of the RegisterSelfieViewModel entry in
 * BindsModule.
 */
package com.symelix.qwilihub.ui.authentication;

public final class RegisterSelfieViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RegisterSelfieViewModel keepFieldType;

  /**
   * Must stay equal to RegisterSelfieViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.authentication.RegisterSelfieViewModel";
}
