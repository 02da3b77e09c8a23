/*
 * Builds GlobalDataQuotationsViewModel instances for Dagger from six providers: two repositories,
 * resources, connectivity, preferences and the SavedStateHandle. Construction happens in two
 * steps. get() resolves each provider in a fixed order and forwards the values to newInstance,
 * which alone calls the view model's constructor. The factory keeps only its final provider
 * fields, so repeated get() calls never affect each other through shared factory state.
 */
package com.symelix.qwilihub.ui.sell.global.data;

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
public final class GlobalDataQuotationsViewModel_Factory implements Factory<GlobalDataQuotationsViewModel> {
  /**
   * The fields are public and final. They are set once in the constructor and only read afterwards
   * by get().
   */
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SpendRepository> spendRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  /**
   * Preferences is the one dependency this factory has that the airtime quotation factory lacks.
   * Adding or removing a view model constructor parameter means changing the field, the
   * constructor, create, get and newInstance together.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public GlobalDataQuotationsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.spendRepositoryProvider = spendRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public GlobalDataQuotationsViewModel get() {
    // The providers are resolved left to right in the same order as newInstance's parameters. Each
    // call asks every provider again, so any sharing of instances comes from the provider
    // bindings.
    return newInstance(userRepositoryProvider.get(), spendRepositoryProvider.get(), resourcesProvider.get(), connectivityServiceProvider.get(), preferencesProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static counterpart of the constructor. It passes the six providers through unchanged and
   * checks none of them for null.
   */
  public static GlobalDataQuotationsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new GlobalDataQuotationsViewModel_Factory(userRepositoryProvider, spendRepositoryProvider, resourcesProvider, connectivityServiceProvider, preferencesProvider, savedStateHandleProvider);
  }

  /**
   * Creates the view model directly from values that are already resolved. get() delegates here,
   * so the constructor call lives in one place.
   */
  public static GlobalDataQuotationsViewModel newInstance(UserRepository userRepository,
      SpendRepository spendRepository, ResourcesProvider resourcesProvider,
      ConnectivityService connectivityService, Preferences preferences,
      SavedStateHandle savedStateHandle) {
    return new GlobalDataQuotationsViewModel(userRepository, spendRepository, resourcesProvider, connectivityService, preferences, savedStateHandle);
  }
}
