/*
 * Supplies the Boolean entry for AirtimeViewModel in Hilt's view model key set, returning
 * AirtimeViewModel_HiltModules.KeyModule.provide() without change. create always gives back the
 * one instance held in InstanceHolder, and get() merely boxes provide().
 */
package com.symelix.qwilihub.ui.sell.airtime;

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
public final class AirtimeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AirtimeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AirtimeViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM loads this holder only when INSTANCE is first accessed, so the shared factory is built
  // lazily and once.
  public static final class InstanceHolder {
    public static final AirtimeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AirtimeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
