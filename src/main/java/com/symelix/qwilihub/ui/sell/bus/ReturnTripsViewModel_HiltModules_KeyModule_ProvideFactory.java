/*
 * Exposes the boolean from KeyModule.provide through the Factory interface, qualified as a member
 * of Hilt's view model key set for ReturnTripsViewModel. The class is stateless, so create hands
 * out one shared instance.
 */
package com.symelix.qwilihub.ui.sell.bus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReturnTripsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReturnTripsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static, so callers can read the value without a factory instance; get only boxes this result.
  public static boolean provide() {
    return ReturnTripsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final ReturnTripsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReturnTripsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
