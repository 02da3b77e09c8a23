/*
 * Provides the boolean from CollectionPointViewModel_HiltModules.KeyModule through a Dagger
 * factory. The qualifier files it under Hilt's view-model key set, and get() autoboxes the
 * primitive from provide().
 */
package com.symelix.qwilihub.ui.sell.mall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CollectionPointViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CollectionPointViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return CollectionPointViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy-holder idiom: the JVM initialises this class, and so the private INSTANCE, once and
   * thread-safely on the first getInstance() call made by create().
   */
  public static final class InstanceHolder {
    private static final CollectionPointViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectionPointViewModel_HiltModules_KeyModule_ProvideFactory();

    public static CollectionPointViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
