/*
 * Keeps VerifyPhoneViewModel's class name as a string key, letting a lazily class-keyed map match
 * it without loading the class.
 */
package com.symelix.qwilihub.ui.authentication;

public final class VerifyPhoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VerifyPhoneViewModel keepFieldType;

  /**
   * Must stay equal to VerifyPhoneViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.authentication.VerifyPhoneViewModel";
}
