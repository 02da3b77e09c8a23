/*
 * Supplies a Boolean bound under Hilt's HiltViewModelMap.KeySet qualifier, taking its value from
 * DeliveryDetailsViewModel_HiltModules.KeyModule.provide(). The factory has no fields, so create()
 * hands out one shared instance.
 */
package com.symelix.qwilihub.ui.sell.delivery;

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
public final class DeliveryDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes the primitive from provide() on each call.
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeliveryDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeliveryDetailsViewModel_HiltModules.KeyModule.provide();
  }

  // The holder is initialised on first access to INSTANCE, so the JVM creates the shared factory
  // lazily and once.
  public static final class InstanceHolder {
    public static final DeliveryDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
