/*
 * Holds the same class-name key string for KeyModule's KeySet entry, next to a static field typed
 * CampaignsViewModel.
 */
package com.symelix.qwilihub.ui.sell.marketing;

public final class CampaignsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CampaignsViewModel keepFieldType;

  /**
   * Must stay equal to CampaignsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.marketing.CampaignsViewModel";
}
