/*
 * Builds a GlobalAirtimeAndDataViewModel from five dependencies that are held as Providers. The
 * constructor and create() only store them. Each get() resolves all five and passes them to
 * newInstance, which calls the ViewModel constructor. Every get() returns a new ViewModel, and
 * SavedStateHandle is the first parameter throughout instead of the last.
 */
package com.symelix.qwilihub.ui.sell.global;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.ConfigurationRepository;
import com.symelix.qwilihub.data.repo.SpendRepository;
import com.symelix.qwilihub.service.ConnectivityService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GlobalAirtimeAndDataViewModel_Factory implements Factory<GlobalAirtimeAndDataViewModel> {
  // First in every parameter list of this class, which the ViewModel constructor must match.
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<SpendRepository> spendRepositoryProvider;

  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  // Stores the five providers and queries none of them.
  public GlobalAirtimeAndDataViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
    this.spendRepositoryProvider = spendRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  // Providers are queried left to right, from savedStateHandleProvider to
  // connectivityServiceProvider. An exception from one skips the rest and returns no ViewModel.
  @Override
  public GlobalAirtimeAndDataViewModel get() {
    return newInstance(savedStateHandleProvider.get(), resourcesProvider.get(), spendRepositoryProvider.get(), configurationRepositoryProvider.get(), connectivityServiceProvider.get());
  }

  // Gives the same result as the constructor and returns a new factory on each call.
  public static GlobalAirtimeAndDataViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    return new GlobalAirtimeAndDataViewModel_Factory(savedStateHandleProvider, resourcesProvider, spendRepositoryProvider, configurationRepositoryProvider, connectivityServiceProvider);
  }

  // Builds the ViewModel from values the caller already holds, in the same parameter order that
  // get() uses.
  public static GlobalAirtimeAndDataViewModel newInstance(SavedStateHandle savedStateHandle,
      ResourcesProvider resourcesProvider, SpendRepository spendRepository,
      ConfigurationRepository configurationRepository, ConnectivityService connectivityService) {
    return new GlobalAirtimeAndDataViewModel(savedStateHandle, resourcesProvider, spendRepository, configurationRepository, connectivityService);
  }
}
