/*
 * Supplies the Boolean that registers IdViewModel in the HiltViewModelMap key set named by the
 * qualifier. get boxes the value returned by provide, which forwards to
 * IdViewModel_HiltModules.KeyModule.provide. The factory is stateless, so create always returns
 * the shared INSTANCE.
 */
package com.symelix.qwilihub.ui.authentication;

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
    "KotlinInternalInJava",
    "cast"
})
public final class IdViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IdViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IdViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this once, when InstanceHolder is first loaded by create, so no
     * synchronization is needed.
     */
    public static final IdViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IdViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
