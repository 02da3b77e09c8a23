/*
 * Supplies the Boolean that marks BonusStructureViewModel in the Hilt view-model key set. The
 * value comes from KeyModule.provide, and one stateless factory instance is shared through a
 * holder class.
 */
package com.symelix.qwilihub.ui.commissions.bonus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class BonusStructureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive from provide so the class satisfies Factory<Boolean>.
    return provide();
  }

  public static BonusStructureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BonusStructureViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization runs once, on the first access to INSTANCE, so create always returns the
   * same object.
   */
  public static final class InstanceHolder {
    public static final BonusStructureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BonusStructureViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
