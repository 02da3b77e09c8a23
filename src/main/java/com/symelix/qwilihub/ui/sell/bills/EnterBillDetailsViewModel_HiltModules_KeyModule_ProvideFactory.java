/*
 * Exposes the value returned by EnterBillDetailsViewModel_HiltModules.KeyModule.provide() as a
 * Factory of Boolean, and its qualifier annotation tags that value with Hilt's view model map key
 * set. The factory holds no state, so create() always returns one shared instance, built lazily
 * through InstanceHolder.
 */
package com.symelix.qwilihub.ui.sell.bills;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EnterBillDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide() into a Boolean, because Factory is generic and
    // cannot return a primitive.
    return provide();
  }

  public static EnterBillDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EnterBillDetailsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final EnterBillDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnterBillDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
