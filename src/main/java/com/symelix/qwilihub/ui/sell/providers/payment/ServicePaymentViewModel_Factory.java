/*
 * Produces ServicePaymentViewModel objects from six dependency providers: user and spend
 * repositories, a resources provider, preferences, a connectivity service and a SavedStateHandle.
 * The constructor and create only store the providers, and nothing is resolved at that point. get
 * then asks every provider for a value and hands the six values to the static newInstance, which
 * calls the view model constructor. As a result, each get call yields a new view model.
 */
package com.symelix.qwilihub.ui.sell.providers.payment;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.SpendRepository;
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
public final class ServicePaymentViewModel_Factory implements Factory<ServicePaymentViewModel> {
  /**
   * The fields are stored exactly as given, with no null checks, so a missing provider only shows
   * up as a NullPointerException when get calls it.
   */
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SpendRepository> spendRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProviderProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public ServicePaymentViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.spendRepositoryProvider = spendRepositoryProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
    this.preferencesProvider = preferencesProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ServicePaymentViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in the order listed
    // here, which follows the constructor's parameter order. Whatever each provider returns,
    // including null, is passed through unchanged.
    return newInstance(userRepositoryProvider.get(), spendRepositoryProvider.get(), resourcesProviderProvider.get(), preferencesProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static ServicePaymentViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ServicePaymentViewModel_Factory(userRepositoryProvider, spendRepositoryProvider, resourcesProviderProvider, preferencesProvider, connectivityServiceProvider, savedStateHandleProvider);
  }

  /**
   * Takes already resolved values instead of providers, so it builds the view model directly. Its
   * argument order must match the parameter order of ServicePaymentViewModel's constructor.
   */
  public static ServicePaymentViewModel newInstance(UserRepository userRepository,
      SpendRepository spendRepository, ResourcesProvider resourcesProvider,
      Preferences preferences, ConnectivityService connectivityService,
      SavedStateHandle savedStateHandle) {
    return new ServicePaymentViewModel(userRepository, spendRepository, resourcesProvider, preferences, connectivityService, savedStateHandle);
  }
}
