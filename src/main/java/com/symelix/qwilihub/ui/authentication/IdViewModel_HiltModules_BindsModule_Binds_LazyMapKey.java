/*
 * Holds the name Dagger uses as the lazy class key of IdViewModel's BindsModule entry.
 */
package com.symelix.qwilihub.ui.authentication;

public final class IdViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static IdViewModel keepFieldType;

  /**
   * Must stay equal to IdViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.authentication.IdViewModel";
}
