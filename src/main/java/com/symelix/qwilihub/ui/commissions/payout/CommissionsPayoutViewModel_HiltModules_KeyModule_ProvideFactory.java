/*
 * Feeds the Hilt view-model key set with the Boolean that KeyModule.provide returns for
 * CommissionsPayoutViewModel. The factory holds no state, so one shared instance serves every
 * create call.
 */
package com.symelix.qwilihub.ui.commissions.payout;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CommissionsPayoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result so the class fits Factory<Boolean>.
    return provide();
  }

  public static CommissionsPayoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CommissionsPayoutViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes the holder only when INSTANCE is first read, so that instance is created
   * lazily and only once.
   */
  public static final class InstanceHolder {
    public static final CommissionsPayoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommissionsPayoutViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
