/*
 * Provides the commissions-structure-and-calculator key module's Boolean through a Dagger Factory
 * in Hilt's view-model key set; create() hands back one shared instance.
 */
package com.symelix.qwilihub.ui.commissions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CommissionsStructureAndCalculatorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive from provide() and calls the module method again each time.
    return provide();
  }

  public static CommissionsStructureAndCalculatorViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CommissionsStructureAndCalculatorViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Lazy holder: built the first time InstanceHolder initializes, so every create() caller gets
     * this same object.
     */
    public static final CommissionsStructureAndCalculatorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommissionsStructureAndCalculatorViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
