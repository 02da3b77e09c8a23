/*
 * Supplies the Boolean returned by VouchersViewModel_HiltModules.KeyModule.provide; its qualifier
 * metadata ties that value to Hilt's view model key set. create returns the one shared factory
 * from InstanceHolder, and get forwards to the static provide.
 */
package com.symelix.qwilihub.ui.sell.vouchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VouchersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VouchersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VouchersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM loads this holder on first access, so INSTANCE is created lazily and only once.
   */
  public static final class InstanceHolder {
    public static final VouchersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VouchersViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
