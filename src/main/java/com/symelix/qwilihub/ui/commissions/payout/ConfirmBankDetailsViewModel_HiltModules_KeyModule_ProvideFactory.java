/*
 * Provides the Boolean entry under the Hilt view-model key-set qualifier for
 * ConfirmBankDetailsViewModel. The value comes from KeyModule.provide, and one shared factory
 * instance is exposed.
 */
package com.symelix.qwilihub.ui.commissions.payout;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ConfirmBankDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing turns the boolean from provide into the Boolean that Factory requires.
    return provide();
  }

  public static ConfirmBankDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConfirmBankDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is created once, when the class is first initialized through create.
   */
  public static final class InstanceHolder {
    public static final ConfirmBankDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmBankDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
