/*
 * Builds VouchersViewModel instances for Dagger from seven providers: user, store voucher and
 * configuration repositories, resources, preferences, connectivity and a SavedStateHandle. create
 * and the constructor store the providers without calling them. get then reads each provider and
 * passes the results through newInstance into the view model constructor, so every call returns a
 * new view model. Unlike the leads and utility factories, this one takes no analytics event
 * provider.
 */
package com.symelix.qwilihub.ui.sell.vouchers;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.ConfigurationRepository;
import com.symelix.qwilihub.data.repo.StoreVoucherRepository;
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
public final class VouchersViewModel_Factory implements Factory<VouchersViewModel> {
  /**
   * Set once in the constructor. Within this class, get is the only method that reads it.
   */
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<StoreVoucherRepository> storeVoucherRepositoryProvider;

  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Preferences sits fifth here, before connectivity, while UtilityViewModel_Factory puts it last.
   * The order follows this view model's constructor and must stay the same in get, create and
   * newInstance.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public VouchersViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<StoreVoucherRepository> storeVoucherRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.storeVoucherRepositoryProvider = storeVoucherRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
    this.preferencesProvider = preferencesProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Provider values are fetched in argument order at call time. An exception from any provider
   * stops construction and reaches the caller.
   */
  @Override
  public VouchersViewModel get() {
    return newInstance(userRepositoryProvider.get(), storeVoucherRepositoryProvider.get(), configurationRepositoryProvider.get(), resourcesProviderProvider.get(), preferencesProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Wraps the seven providers without resolving any of them.
   */
  public static VouchersViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<StoreVoucherRepository> storeVoucherRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VouchersViewModel_Factory(userRepositoryProvider, storeVoucherRepositoryProvider, configurationRepositoryProvider, resourcesProviderProvider, preferencesProvider, connectivityServiceProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model straight from dependencies the caller already holds. Argument order
   * mirrors the VouchersViewModel constructor.
   */
  public static VouchersViewModel newInstance(UserRepository userRepository,
      StoreVoucherRepository storeVoucherRepository,
      ConfigurationRepository configurationRepository, ResourcesProvider resourcesProvider,
      Preferences preferences, ConnectivityService connectivityService,
      SavedStateHandle savedStateHandle) {
    return new VouchersViewModel(userRepository, storeVoucherRepository, configurationRepository, resourcesProvider, preferences, connectivityService, savedStateHandle);
  }
}
