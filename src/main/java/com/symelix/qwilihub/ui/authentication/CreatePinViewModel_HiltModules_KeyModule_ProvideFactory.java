/*
 * Supplies the Boolean that places CreatePinViewModel in the HiltViewModelMap key set named by the
 * qualifier. get boxes what provide returns, and provide forwards to
 * CreatePinViewModel_HiltModules.KeyModule.provide. The factory carries no state, so create
 * returns one shared instance from InstanceHolder.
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
public final class CreatePinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreatePinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreatePinViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes this once, the first time InstanceHolder is touched through create, so
     * no lock is needed.
     */
    public static final CreatePinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreatePinViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
