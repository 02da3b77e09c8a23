/*
 * Wraps the boolean from CollectionPointOperatorViewModel_HiltModules.KeyModule in a Dagger
 * factory. The qualifier assigns that value to Hilt's view-model key set, and get() boxes the
 * primitive that provide() returns.
 */
package com.symelix.qwilihub.ui.sell.mall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CollectionPointOperatorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CollectionPointOperatorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return CollectionPointOperatorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy-holder idiom: the private INSTANCE is created when getInstance() first loads this class.
   * One shared factory suffices because it has no fields and needs no further synchronisation.
   */
  public static final class InstanceHolder {
    private static final CollectionPointOperatorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectionPointOperatorViewModel_HiltModules_KeyModule_ProvideFactory();

    public static CollectionPointOperatorViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
