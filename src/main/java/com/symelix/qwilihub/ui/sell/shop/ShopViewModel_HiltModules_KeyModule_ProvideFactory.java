/*
 * Supplies the Boolean returned by ShopViewModel_HiltModules.KeyModule.provide; its qualifier
 * metadata ties that value to Hilt's view model key set. create returns the single shared factory
 * from InstanceHolder, and get forwards to the static provide.
 */
package com.symelix.qwilihub.ui.sell.shop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ShopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShopViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded by the JVM on first access, so INSTANCE is created lazily and exactly once.
   */
  public static final class InstanceHolder {
    public static final ShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
