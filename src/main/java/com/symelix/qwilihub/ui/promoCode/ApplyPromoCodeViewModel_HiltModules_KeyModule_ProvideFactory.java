/*
 * Supplies the Boolean entry that Hilt's view model key set needs for ApplyPromoCodeViewModel. The
 * value is taken unchanged from ApplyPromoCodeViewModel_HiltModules.KeyModule.provide(), and get()
 * only boxes it; create always returns the one shared instance.
 */
package com.symelix.qwilihub.ui.promoCode;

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
public final class ApplyPromoCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ApplyPromoCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApplyPromoCodeViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initialises this holder the first time INSTANCE is read, so the shared factory is
  // built lazily and only once.
  public static final class InstanceHolder {
    public static final ApplyPromoCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApplyPromoCodeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
