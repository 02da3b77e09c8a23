/*
 * Supplies one boolean taken from GlobalAirtimeQuotationViewModel_HiltModules.KeyModule. Its
 * qualifier marks that value as a member of Hilt's view-model key set, and get() boxes the
 * primitive that provide() returns.
 */
package com.symelix.qwilihub.ui.sell.global.airtime;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class GlobalAirtimeQuotationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GlobalAirtimeQuotationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GlobalAirtimeQuotationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class is only initialised when create() first reads INSTANCE. The JVM therefore
   * builds the stateless factory lazily, once, and with thread-safe class initialisation.
   */
  public static final class InstanceHolder {
    public static final GlobalAirtimeQuotationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GlobalAirtimeQuotationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
