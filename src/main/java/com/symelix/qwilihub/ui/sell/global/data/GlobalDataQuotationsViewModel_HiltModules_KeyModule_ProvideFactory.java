/*
 * Returns the boolean from GlobalDataQuotationsViewModel_HiltModules.KeyModule. Its qualifier puts
 * the value into Hilt's view-model key set, and get() autoboxes the primitive result of provide().
 */
package com.symelix.qwilihub.ui.sell.global.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class GlobalDataQuotationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GlobalDataQuotationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GlobalDataQuotationsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy-holder idiom: INSTANCE is created the first time create() touches this class. One
   * instance is enough because the factory carries no fields.
   */
  public static final class InstanceHolder {
    public static final GlobalDataQuotationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GlobalDataQuotationsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
