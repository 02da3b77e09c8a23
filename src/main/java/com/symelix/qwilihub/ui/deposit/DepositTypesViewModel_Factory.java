/*
 * Constructs DepositTypesViewModel instances for injection from a ResourcesProvider, a
 * UserRepository, a ConfigurationRepository and a ConnectivityService. Providers are stored at
 * construction and resolved only inside get. get passes the four results to newInstance in the
 * order of the view model constructor's parameters. Because get builds a new object every time,
 * any caching or sharing of the view model has to happen in the code that calls this factory.
 */
package com.symelix.qwilihub.ui.deposit;

import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.ConfigurationRepository;
import com.symelix.qwilihub.data.repo.UserRepository;
import com.symelix.qwilihub.service.ConnectivityService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DepositTypesViewModel_Factory implements Factory<DepositTypesViewModel> {
  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  /**
   * Only assigns the four providers; no dependency is looked up yet, so building the factory
   * creates no repository or service.
   */
  public DepositTypesViewModel_Factory(Provider<ResourcesProvider> resourcesProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    this.resourcesProvider = resourcesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  @Override
  public DepositTypesViewModel get() {
    return newInstance(resourcesProvider.get(), userRepositoryProvider.get(), configurationRepositoryProvider.get(), connectivityServiceProvider.get());
  }

  public static DepositTypesViewModel_Factory create(
      Provider<ResourcesProvider> resourcesProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    return new DepositTypesViewModel_Factory(resourcesProvider, userRepositoryProvider, configurationRepositoryProvider, connectivityServiceProvider);
  }

  /**
   * Entry point for callers that hold concrete dependencies; it makes one constructor call and
   * does not check its arguments.
   */
  public static DepositTypesViewModel newInstance(ResourcesProvider resourcesProvider,
      UserRepository userRepository, ConfigurationRepository configurationRepository,
      ConnectivityService connectivityService) {
    return new DepositTypesViewModel(resourcesProvider, userRepository, configurationRepository, connectivityService);
  }
}
