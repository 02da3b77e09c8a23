/*
 * Keeps the binding's class key as a name string; the unassigned typed static field links this
 * holder to InsuranceViewModel.
 */
package com.symelix.qwilihub.ui.sell.services.insurance;

public final class InsuranceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static InsuranceViewModel keepFieldType;

  /**
   * Must stay equal to InsuranceViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.services.insurance.InsuranceViewModel";
}
