/*
 * Supplies the Boolean that registers AgentRequestsViewModel in the HiltViewModelMap key set named
 * by the qualifier. get boxes the result of provide, which forwards to
 * AgentRequestsViewModel_HiltModules.KeyModule.provide. The factory is stateless, so create hands
 * back the single instance kept in InstanceHolder.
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
public final class AgentRequestsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AgentRequestsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AgentRequestsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once by the JVM when InstanceHolder is first loaded, the first time create is
     * called, with no explicit synchronization.
     */
    public static final AgentRequestsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgentRequestsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
