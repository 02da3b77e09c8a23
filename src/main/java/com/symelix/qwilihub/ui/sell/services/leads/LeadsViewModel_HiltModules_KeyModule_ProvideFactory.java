/*
 * Supplies the Boolean returned by LeadsViewModel_HiltModules.KeyModule.provide; its qualifier
 * metadata ties that value to Hilt's view model key set. create always hands out the one shared
 * factory held in InstanceHolder, and get forwards to the static provide.
 */
package com.symelix.qwilihub.ui.sell.services.leads;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LeadsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LeadsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LeadsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on first access, so INSTANCE is built lazily and only once.
   */
  public static final class InstanceHolder {
    public static final LeadsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeadsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
