/*
 * Holds the name Dagger uses as the lazy class key of the LoginOrRegisterViewModel entry in
 * KeyModule.
 */
package com.symelix.qwilihub.ui.authentication;

public final class LoginOrRegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LoginOrRegisterViewModel keepFieldType;

  /**
   * Must stay equal to LoginOrRegisterViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.authentication.LoginOrRegisterViewModel";
}
