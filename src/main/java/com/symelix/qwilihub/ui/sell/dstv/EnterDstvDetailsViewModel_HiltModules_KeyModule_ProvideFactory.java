/*
 * Supplies a Boolean bound under Hilt's HiltViewModelMap.KeySet qualifier, reading it from
 * EnterDstvDetailsViewModel_HiltModules.KeyModule.provide(). Having no state, the factory is
 * shared through create().
 */
package com.symelix.qwilihub.ui.sell.dstv;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnterDstvDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes the primitive returned by provide() on every call.
  @Override
  public Boolean get() {
    return provide();
  }

  public static EnterDstvDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EnterDstvDetailsViewModel_HiltModules.KeyModule.provide();
  }

  // JVM class initialisation creates INSTANCE once, on first use, and the private constructor
  // keeps the holder from being instantiated.
  public static final class InstanceHolder {
    public static final EnterDstvDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnterDstvDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
