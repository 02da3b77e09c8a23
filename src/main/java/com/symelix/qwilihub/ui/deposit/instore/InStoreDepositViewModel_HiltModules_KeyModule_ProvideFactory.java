/*
 * Supplies the boolean that, as the qualifier on the class shows, places InStoreDepositViewModel
 * in Hilt's view model key set. It does this by delegating to the KeyModule's provide method. One
 * shared instance lives in a holder class that is initialised on first use.
 */
package com.symelix.qwilihub.ui.deposit.instore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class InStoreDepositViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InStoreDepositViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Because the holder is initialised only once, every call to create returns the same instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InStoreDepositViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final InStoreDepositViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InStoreDepositViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
