/*
 * Supplies the Boolean entry for SelfieViewModel in Hilt's view model key set, passing on
 * SelfieViewModel_HiltModules.KeyModule.provide() unchanged. create returns the single instance
 * kept in InstanceHolder, and get() only boxes the result of provide().
 */
package com.symelix.qwilihub.ui.selfie;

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
public final class SelfieViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelfieViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelfieViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initialises this holder on the first read of INSTANCE, so the shared factory is
  // created lazily and exactly once.
  public static final class InstanceHolder {
    public static final SelfieViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelfieViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
