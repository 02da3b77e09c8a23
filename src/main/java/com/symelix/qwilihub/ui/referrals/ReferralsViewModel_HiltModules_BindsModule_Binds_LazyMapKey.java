/*
 * Holds the class-name string that keys ReferralsViewModel's lazily keyed binding; keepFieldType
 * ties the holder to the class.
 */
package com.symelix.qwilihub.ui.referrals;

public final class ReferralsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ReferralsViewModel keepFieldType;

  /**
   * Must stay equal to ReferralsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.referrals.ReferralsViewModel";
}
