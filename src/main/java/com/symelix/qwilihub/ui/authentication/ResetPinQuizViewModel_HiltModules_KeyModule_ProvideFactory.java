/*
 * Wraps the reset-PIN-quiz key module's Boolean in a Dagger Factory registered under Hilt's
 * view-model key set; create() always returns the single instance held in InstanceHolder.
 */
package com.symelix.qwilihub.ui.authentication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ResetPinQuizViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Each call reaches the module method again and boxes its primitive result.
    return provide();
  }

  public static ResetPinQuizViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ResetPinQuizViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Its INSTANCE is set when this nested class first initializes.
   */
  public static final class InstanceHolder {
    public static final ResetPinQuizViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResetPinQuizViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
