/*
 * Supplies the Boolean that registers EnterPinViewModel in the HiltViewModelMap key set named by
 * the qualifier. get boxes the value from provide, which forwards to
 * EnterPinViewModel_HiltModules.KeyModule.provide. Because the factory holds no state, create
 * returns the single INSTANCE.
 */
package com.symelix.qwilihub.ui.authentication;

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
    "KotlinInternalInJava",
    "cast"
})
public final class EnterPinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EnterPinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EnterPinViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes this once, on the first load of InstanceHolder through create, with no
     * locking needed.
     */
    public static final EnterPinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnterPinViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
