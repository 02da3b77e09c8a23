/*
 * Supplies the Boolean that puts AgentDetailsViewModel in the HiltViewModelMap key set, the
 * qualifier named on the class. get boxes the value from provide, which forwards to
 * AgentDetailsViewModel_HiltModules.KeyModule.provide. The factory holds no state, so create
 * always returns the one shared INSTANCE.
 */
package com.symelix.qwilihub.ui.admin;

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
public final class AgentDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AgentDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AgentDetailsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes this field once, when InstanceHolder is first used by create, so no lock
     * is needed.
     */
    public static final AgentDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgentDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
