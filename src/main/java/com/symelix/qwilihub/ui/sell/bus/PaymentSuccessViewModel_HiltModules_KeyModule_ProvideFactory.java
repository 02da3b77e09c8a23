/*
 * Supplies the value of KeyModule.provide as a boxed Boolean under the HiltViewModelMap.KeySet
 * qualifier, which places this view model's key in Hilt's view model key set. The class keeps no
 * state, so one shared instance from create serves every caller.
 */
package com.symelix.qwilihub.ui.sell.bus;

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
public final class PaymentSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PaymentSuccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PaymentSuccessViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is built the first time create touches this holder class, and JVM class
  // initialization runs that creation only once, even across threads.
  public static final class InstanceHolder {
    public static final PaymentSuccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentSuccessViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
