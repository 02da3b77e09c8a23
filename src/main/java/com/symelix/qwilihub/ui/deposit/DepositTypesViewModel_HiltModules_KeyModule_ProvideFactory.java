/*
 * Adds DepositTypesViewModel's marker to the Hilt view-model key set by returning the value of
 * KeyModule.provide, boxed. create hands out a single stateless instance.
 */
package com.symelix.qwilihub.ui.deposit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DepositTypesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DepositTypesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static, so callers can read the value without a factory instance; get only wraps it.
   */
  public static boolean provide() {
    return DepositTypesViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final DepositTypesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DepositTypesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
