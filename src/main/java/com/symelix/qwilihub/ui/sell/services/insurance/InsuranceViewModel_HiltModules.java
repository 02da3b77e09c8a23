/*
 * Registers InsuranceViewModel through two Dagger modules. BindsModule, installed in
 * ViewModelComponent, binds the view model into the HiltViewModelMap map of ViewModel, keyed by
 * its class. KeyModule, installed in ActivityRetainedComponent, adds a true entry under the same
 * class key to the map qualified by HiltViewModelMap.KeySet.
 */
package com.symelix.qwilihub.ui.sell.services.insurance;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = InsuranceViewModel.class
)
public final class InsuranceViewModel_HiltModules {
  private InsuranceViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InsuranceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InsuranceViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InsuranceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
