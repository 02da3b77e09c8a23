/*
 * Exposes the login-or-register key module's Boolean as a Dagger Factory placed in Hilt's
 * view-model key set; get() and static provide() both call the module method anew on each use.
 */
package com.symelix.qwilihub.ui.authentication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LoginOrRegisterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoginOrRegisterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoginOrRegisterViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is built when this nested class is first initialized, which happens at
   * the first create() call, so every caller shares one factory.
   */
  public static final class InstanceHolder {
    public static final LoginOrRegisterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginOrRegisterViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
