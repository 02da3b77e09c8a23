/*
 * Provides the register-selfie key module's Boolean as a Dagger Factory in Hilt's view-model key
 * set, with one lazily built shared instance returned from create().
 */
package com.symelix.qwilihub.ui.authentication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RegisterSelfieViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive from provide(); the module method runs again on each call.
    return provide();
  }

  public static RegisterSelfieViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RegisterSelfieViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Initialized on first access to InstanceHolder.
     */
    public static final RegisterSelfieViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegisterSelfieViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
