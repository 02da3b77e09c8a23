/*
 * Supplies a boxed Boolean under the qualifier named in @QualifierMetadata, taking its value from
 * CampaignDetailsViewModel_HiltModules.KeyModule.provide. The factory holds no state, so one
 * instance is shared through the nested holder class and create returns that same object on every
 * call.
 */
package com.symelix.qwilihub.ui.sell.marketing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CampaignDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CampaignDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CampaignDetailsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first accessed, in create, which the JVM does once under its
     * class-initialization lock.
     */
    public static final CampaignDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CampaignDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
