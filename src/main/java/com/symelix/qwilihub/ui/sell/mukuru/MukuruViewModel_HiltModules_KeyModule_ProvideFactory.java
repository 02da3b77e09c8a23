/*
 * Wraps MukuruViewModel_HiltModules.KeyModule.provide as a Factory of Boolean bound under the
 * qualifier named in @QualifierMetadata. With no fields to hold, the one instance created in
 * InstanceHolder serves every create call.
 */
package com.symelix.qwilihub.ui.sell.mukuru;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MukuruViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MukuruViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MukuruViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Initialized lazily on first access to InstanceHolder, under the JVM's class-initialization
     * lock.
     */
    public static final MukuruViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MukuruViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
