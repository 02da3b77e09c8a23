/*
 * Keeps ResetPinQuizViewModel's class name as a string key, letting a lazily class-keyed map match
 * it without loading the class.
 */
package com.symelix.qwilihub.ui.authentication;

public final class ResetPinQuizViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ResetPinQuizViewModel keepFieldType;

  /**
   * Must stay equal to ResetPinQuizViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.authentication.ResetPinQuizViewModel";
}
