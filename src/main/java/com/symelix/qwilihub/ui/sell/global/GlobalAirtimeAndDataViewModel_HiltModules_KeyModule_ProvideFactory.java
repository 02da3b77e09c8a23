/*
 * Supplies a Boolean bound under Hilt's HiltViewModelMap.KeySet qualifier, taking its value from
 * GlobalAirtimeAndDataViewModel_HiltModules.KeyModule.provide(). The factory has no fields, so a
 * single shared instance serves every caller of create().
 */
package com.symelix.qwilihub.ui.sell.global;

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
public final class GlobalAirtimeAndDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes the primitive from provide() on each call.
  @Override
  public Boolean get() {
    return provide();
  }

  public static GlobalAirtimeAndDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GlobalAirtimeAndDataViewModel_HiltModules.KeyModule.provide();
  }

  // JVM class initialisation builds INSTANCE once, on first access to the holder.
  public static final class InstanceHolder {
    public static final GlobalAirtimeAndDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GlobalAirtimeAndDataViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
