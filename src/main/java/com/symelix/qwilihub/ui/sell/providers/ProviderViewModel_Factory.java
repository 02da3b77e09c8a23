/*
 * Builds ProviderViewModel instances for dependency injection from a ConfigurationRepository
 * provider and a SavedStateHandle provider. create wraps both providers. get draws one value from
 * each and forwards them to newInstance, which invokes the constructor.
 */
package com.symelix.qwilihub.ui.sell.providers;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.data.repo.ConfigurationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProviderViewModel_Factory implements Factory<ProviderViewModel> {
  /**
   * Both providers are set once in the constructor and read on every get call.
   */
  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProviderViewModel_Factory(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProviderViewModel get() {
    // Java evaluates arguments left to right, so the configuration provider is queried before the
    // state handle provider. Each call yields a fresh view model that the factory does not keep.
    return newInstance(configurationRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ProviderViewModel_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProviderViewModel_Factory(configurationRepositoryProvider, savedStateHandleProvider);
  }

  public static ProviderViewModel newInstance(ConfigurationRepository configurationRepository,
      SavedStateHandle savedStateHandle) {
    return new ProviderViewModel(configurationRepository, savedStateHandle);
  }
}
