/*
 * Registers GlobalAirtimeQuotationViewModel with Hilt through two Dagger modules that must use the
 * same key. BindsModule puts the injected view model into the HiltViewModelMap in the
 * ViewModelComponent. KeyModule adds the same class to HiltViewModelMap.KeySet in the
 * ActivityRetainedComponent, which tells Hilt's view model factory that it builds this class.
 */
package com.symelix.qwilihub.ui.sell.global.airtime;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = GlobalAirtimeQuotationViewModel.class)
public final class GlobalAirtimeQuotationViewModel_HiltModules {
  private GlobalAirtimeQuotationViewModel_HiltModules() {}

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(GlobalAirtimeQuotationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GlobalAirtimeQuotationViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(GlobalAirtimeQuotationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
