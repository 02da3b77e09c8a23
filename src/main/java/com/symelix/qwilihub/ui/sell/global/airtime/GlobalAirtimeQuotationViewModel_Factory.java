/*
 * Builds GlobalAirtimeQuotationViewModel instances for Dagger. The constructor, or create, stores
 * five providers. Each get() call then pulls one value from every provider and passes them to
 * newInstance, which calls the view model's constructor. Apart from those final provider
 * references the factory holds no state, so one factory can serve any number of get() calls.
 */
package com.symelix.qwilihub.ui.sell.global.airtime;

import androidx.lifecycle.SavedStateHandle;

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
public final class GlobalAirtimeQuotationViewModel_Factory implements Factory<GlobalAirtimeQuotationViewModel> {
  /**
   * Providers are stored instead of resolved values, so no dependency is fetched until get() runs.
   */
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SpendRepository> spendRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public GlobalAirtimeQuotationViewModel_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // The constructor checks nothing. A null provider is only noticed when get() dereferences it
    // and throws a NullPointerException.
    this.userRepositoryProvider = userRepositoryProvider;
    this.spendRepositoryProvider = spendRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public GlobalAirtimeQuotationViewModel get() {
    // Every call asks all five providers again. Whether two view models share a repository or
    // service therefore depends on how each provider is bound, not on this factory.
    return newInstance(userRepositoryProvider.get(), spendRepositoryProvider.get(), resourcesProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Gives the same result as calling the constructor directly and does no extra work.
   */
  public static GlobalAirtimeQuotationViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new GlobalAirtimeQuotationViewModel_Factory(userRepositoryProvider, spendRepositoryProvider, resourcesProvider, connectivityServiceProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, so tests or manual wiring
   * can skip providers entirely. get() goes through here so the constructor call appears only
   * once.
   */
  public static GlobalAirtimeQuotationViewModel newInstance(UserRepository userRepository,
      SpendRepository spendRepository, ResourcesProvider resourcesProvider,
      ConnectivityService connectivityService, SavedStateHandle savedStateHandle) {
    return new GlobalAirtimeQuotationViewModel(userRepository, spendRepository, resourcesProvider, connectivityService, savedStateHandle);
  }
}
