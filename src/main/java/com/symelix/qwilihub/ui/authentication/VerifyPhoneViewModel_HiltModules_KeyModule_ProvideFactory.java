/*
 * Serves the verify-phone key module's Boolean through a Dagger Factory in Hilt's view-model key
 * set, handing out one shared instance from create().
 */
package com.symelix.qwilihub.ui.authentication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VerifyPhoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Not cached: every get() calls the module method and boxes the result.
    return provide();
  }

  public static VerifyPhoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VerifyPhoneViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built on first initialization of InstanceHolder.
     */
    public static final VerifyPhoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyPhoneViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
