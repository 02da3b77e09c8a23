/*
 * Exposes the Boolean from CampaignsViewModel_HiltModules.KeyModule.provide as a Factory bound
 * under the qualifier in @QualifierMetadata, boxing it on each get. The factory has no state, so
 * create hands out one shared instance from InstanceHolder.
 */
package com.symelix.qwilihub.ui.sell.marketing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CampaignsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result of provide is autoboxed here to meet the Factory of Boolean contract.
    return provide();
  }

  public static CampaignsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CampaignsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final CampaignsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CampaignsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
