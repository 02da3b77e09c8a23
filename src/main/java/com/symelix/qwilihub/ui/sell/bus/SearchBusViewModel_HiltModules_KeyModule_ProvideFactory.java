/*
 * Returns the value of SearchBusViewModel's KeyModule.provide as a boxed Boolean, bound under the
 * HiltViewModelMap.KeySet qualifier so Hilt can include this view model's key. One shared,
 * stateless instance serves all callers.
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
public final class SearchBusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchBusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchBusViewModel_HiltModules.KeyModule.provide();
  }

  // Loaded only when create first runs, which delays building INSTANCE until then and lets class
  // initialization create it just once.
  public static final class InstanceHolder {
    public static final SearchBusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchBusViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
