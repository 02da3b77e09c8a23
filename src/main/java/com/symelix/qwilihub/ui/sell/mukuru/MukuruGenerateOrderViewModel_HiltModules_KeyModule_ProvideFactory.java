/*
 * Wraps MukuruGenerateOrderViewModel_HiltModules.KeyModule.provide as a Factory of Boolean bound
 * under the qualifier named in @QualifierMetadata. The class has no fields, so create returns the
 * single instance kept in InstanceHolder instead of allocating a new one.
 */
package com.symelix.qwilihub.ui.sell.mukuru;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MukuruGenerateOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MukuruGenerateOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // The value comes wholly from KeyModule.provide, and this factory adds no logic of its own.
    return MukuruGenerateOrderViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final MukuruGenerateOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MukuruGenerateOrderViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
