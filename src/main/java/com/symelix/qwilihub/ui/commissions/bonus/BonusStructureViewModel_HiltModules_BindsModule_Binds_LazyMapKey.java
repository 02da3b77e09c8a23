/*
 * Holds the lazy class key for BonusStructureViewModel as a name string, so the map key exists
 * without loading that class.
 */
package com.symelix.qwilihub.ui.commissions.bonus;

public final class BonusStructureViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BonusStructureViewModel keepFieldType;

  /**
   * Must stay equal to BonusStructureViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.commissions.bonus.BonusStructureViewModel";
}
