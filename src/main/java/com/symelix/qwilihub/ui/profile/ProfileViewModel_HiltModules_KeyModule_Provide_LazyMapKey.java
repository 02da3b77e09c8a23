/*
 * Holds the class name that stands for ProfileViewModel as the key of KeyModule's key-set entry.
 */
package com.symelix.qwilihub.ui.profile;

public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProfileViewModel keepFieldType;

  /**
   * Must stay equal to ProfileViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.profile.ProfileViewModel";
}
