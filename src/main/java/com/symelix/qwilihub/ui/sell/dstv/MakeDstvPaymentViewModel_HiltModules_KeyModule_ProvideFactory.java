/*
 * Supplies a Boolean bound under Hilt's HiltViewModelMap.KeySet qualifier, whose value comes from
 * MakeDstvPaymentViewModel_HiltModules.KeyModule.provide(). The factory holds nothing, so create()
 * returns one shared instance.
 */
package com.symelix.qwilihub.ui.sell.dstv;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MakeDstvPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes the primitive from provide() each time it is called.
  @Override
  public Boolean get() {
    return provide();
  }

  public static MakeDstvPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MakeDstvPaymentViewModel_HiltModules.KeyModule.provide();
  }

  // The shared instance is created on the holder's first use, and JVM class initialisation makes
  // that happen once.
  public static final class InstanceHolder {
    public static final MakeDstvPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MakeDstvPaymentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
