/*
 * Exposes ServiceDetailsViewModel_HiltModules.KeyModule.provide as a Factory for the entry
 * qualified by HiltViewModelMap.KeySet. get boxes its boolean result, and create hands back the
 * same shared instance on every call.
 */
package com.symelix.qwilihub.ui.sell.services.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ServiceDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ServiceDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ServiceDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder only when INSTANCE is first read, so construction is lazy and
   * happens once.
   */
  public static final class InstanceHolder {
    public static final ServiceDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServiceDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
