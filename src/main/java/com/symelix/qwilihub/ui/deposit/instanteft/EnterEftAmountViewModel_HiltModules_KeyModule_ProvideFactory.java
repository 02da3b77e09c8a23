/*
 * Supplies the boolean that, as the qualifier on the class shows, places EnterEftAmountViewModel
 * in Hilt's view model key set. It does this by delegating to the KeyModule's provide method.
 * create hands out one shared instance held in a nested holder class.
 */
package com.symelix.qwilihub.ui.deposit.instanteft;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class EnterEftAmountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EnterEftAmountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first access, so the JVM creates the shared instance
    // lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EnterEftAmountViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final EnterEftAmountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnterEftAmountViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
