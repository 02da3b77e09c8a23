/*
 * Supplies the boolean that, as the qualifier on the class shows, places HelpArticleViewModel in
 * Hilt's view model key set. It does this by delegating to the KeyModule's provide method. One
 * shared instance is kept in a holder class that is initialised lazily.
 */
package com.symelix.qwilihub.ui.help;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class HelpArticleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HelpArticleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initialises the holder class once, so every call to create shares one instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HelpArticleViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final HelpArticleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HelpArticleViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
