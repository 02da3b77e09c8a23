/*
 * Provides the boxed result of DataViewModel's KeyModule.provide under the HiltViewModelMap.KeySet
 * qualifier, placing DataViewModel in Hilt's view model key set. The class holds no fields, so it
 * is shared as a single lazily created instance.
 */
package com.symelix.qwilihub.ui.sell.data;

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
public final class DataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // get delegates to this method and autoboxes the result.
  public static boolean provide() {
    return DataViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final DataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DataViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
