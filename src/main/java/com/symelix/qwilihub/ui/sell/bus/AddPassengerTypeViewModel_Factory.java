/*
 * Builds AddPassengerTypeViewModel instances for Dagger from providers of a SavedStateHandle, a
 * ConfigurationRepository and a ResourcesProvider. The providers are stored by the constructor or
 * by create(). Each get() resolves all three and hands them to newInstance, so every call returns
 * a new view model.
 */
package com.symelix.qwilihub.ui.sell.bus;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.ConfigurationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddPassengerTypeViewModel_Factory implements Factory<AddPassengerTypeViewModel> {
  /**
   * The saved state handle comes first here, unlike the bill factories, and this order is repeated
   * in the constructor, in get() and in newInstance.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProviderProvider;

  public AddPassengerTypeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  @Override
  public AddPassengerTypeViewModel get() {
    // Arguments are evaluated left to right, so the saved state handle is requested first and the
    // resources provider last; if one provider throws, the later ones are not called.
    return newInstance(savedStateHandleProvider.get(), configurationRepositoryProvider.get(), resourcesProviderProvider.get());
  }

  public static AddPassengerTypeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    return new AddPassengerTypeViewModel_Factory(savedStateHandleProvider, configurationRepositoryProvider, resourcesProviderProvider);
  }

  /**
   * Bypasses the providers entirely and passes the three values to the view model constructor in
   * the order they are declared here.
   */
  public static AddPassengerTypeViewModel newInstance(SavedStateHandle savedStateHandle,
      ConfigurationRepository configurationRepository, ResourcesProvider resourcesProvider) {
    return new AddPassengerTypeViewModel(savedStateHandle, configurationRepository, resourcesProvider);
  }
}
