/*
 * Builds EnterEftAmountViewModel instances by reading one value from each of four providers and
 * passing them to the view model constructor in a fixed order. A caller gets the factory through
 * create or the constructor, then calls get each time it needs a new instance. newInstance is the
 * static path that skips the providers and takes dependencies that are already resolved.
 */
package com.symelix.qwilihub.ui.deposit.instanteft;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.ConfigurationRepository;
import com.symelix.qwilihub.data.repo.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class EnterEftAmountViewModel_Factory implements Factory<EnterEftAmountViewModel> {
  /**
   * The four providers are only read inside get, so no dependency is resolved until an instance is
   * requested.
   */
  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public EnterEftAmountViewModel_Factory(Provider<ResourcesProvider> resourcesProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.resourcesProvider = resourcesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EnterEftAmountViewModel get() {
    // Each call reads every provider again, so whether the view models share dependencies depends
    // on how those providers are scoped. The argument order must match newInstance and the view
    // model constructor.
    return newInstance(resourcesProvider.get(), userRepositoryProvider.get(), configurationRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static EnterEftAmountViewModel_Factory create(
      Provider<ResourcesProvider> resourcesProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EnterEftAmountViewModel_Factory(resourcesProvider, userRepositoryProvider, configurationRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Performs no null checks; whatever the caller passes goes straight to the constructor.
   */
  public static EnterEftAmountViewModel newInstance(ResourcesProvider resourcesProvider,
      UserRepository userRepository, ConfigurationRepository configurationRepository,
      SavedStateHandle savedStateHandle) {
    return new EnterEftAmountViewModel(resourcesProvider, userRepository, configurationRepository, savedStateHandle);
  }
}
