/*
 * Supplies the Boolean returned by UtilityViewModel_HiltModules.KeyModule.provide; its qualifier
 * metadata ties that value to Hilt's view model key set. create returns the one shared factory
 * from InstanceHolder, and get forwards to the static provide.
 */
package com.symelix.qwilihub.ui.sell.utility;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class UtilityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UtilityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UtilityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on first access, so INSTANCE is built lazily and only once.
   */
  public static final class InstanceHolder {
    public static final UtilityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UtilityViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
