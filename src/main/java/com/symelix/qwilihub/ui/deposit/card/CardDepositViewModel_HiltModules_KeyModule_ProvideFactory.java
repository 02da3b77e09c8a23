/*
 * Returns, boxed, the Boolean that KeyModule.provide supplies for CardDepositViewModel under the
 * Hilt view-model key-set qualifier. One instance of this stateless factory is shared.
 */
package com.symelix.qwilihub.ui.deposit.card;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CardDepositViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CardDepositViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CardDepositViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized only on the first read of INSTANCE, so the shared factory is created lazily and
   * exactly once.
   */
  public static final class InstanceHolder {
    public static final CardDepositViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardDepositViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
