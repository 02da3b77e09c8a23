/*
 * Holds the class name that stands for RegistrationViewModel as the key of BindsModule's map
 * entry.
 */
package com.symelix.qwilihub.ui.intro;

public final class RegistrationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RegistrationViewModel keepFieldType;

  /**
   * Must stay equal to RegistrationViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.intro.RegistrationViewModel";
}
