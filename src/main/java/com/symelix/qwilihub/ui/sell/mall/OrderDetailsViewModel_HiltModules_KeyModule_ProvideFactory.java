/*
 * Gives the Dagger component a Factory for OrderDetailsViewModel's key-set entry. get() goes
 * through the static provide(), which calls KeyModule.provide(), so every call returns true. The
 * factory holds no state, which is why create() can return the single instance kept in
 * InstanceHolder.
 */
package com.symelix.qwilihub.ui.sell.mall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Stateless Boolean source for Hilt's ViewModel key-set qualifier. create() hands out the same
 * instance every time.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into a Boolean to match Factory's type.
    return provide();
  }

  public static OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Both entry points return whatever KeyModule.provide() returns.
    return OrderDetailsViewModel_HiltModules.KeyModule.provide();
  }

  // Lazy holder: INSTANCE exists only after first access, and JVM class initialization makes that
  // thread-safe.
  public static final class InstanceHolder {
    public static final OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
