/*
 * Lazy-key name of CampaignDetailsViewModel for its key-set entry, while keepFieldType keeps the
 * class referenced by type.
 */
package com.symelix.qwilihub.ui.sell.marketing;

public final class CampaignDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CampaignDetailsViewModel keepFieldType;

  /**
   * Must stay equal to CampaignDetailsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.sell.marketing.CampaignDetailsViewModel";
}
