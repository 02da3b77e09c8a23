/*
 * Builds CollectionPointViewModel instances for Dagger from providers for the delivery-address,
 * shop and configuration repositories, resources and a SavedStateHandle. The constructor or create
 * stores them. Each get() resolves all five and forwards them to newInstance, which calls the view
 * model's constructor. The only state is these five private final references.
 */
package com.symelix.qwilihub.ui.sell.mall;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.ConfigurationRepository;
import com.symelix.qwilihub.data.repo.DeliveryAddressRepository;
import com.symelix.qwilihub.data.repo.ShopRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CollectionPointViewModel_Factory implements Factory<CollectionPointViewModel> {
  /**
   * The field named repositoryProvider holds the DeliveryAddressRepository, while the shop
   * repository sits in shopRepoProvider. This differs from the operator factory, where
   * repositoryProvider supplies a ShopRepository.
   */
  private final Provider<DeliveryAddressRepository> repositoryProvider;

  private final Provider<ShopRepository> shopRepoProvider;

  private final Provider<ConfigurationRepository> configRepoProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  private final Provider<SavedStateHandle> handleProvider;

  public CollectionPointViewModel_Factory(Provider<DeliveryAddressRepository> repositoryProvider,
      Provider<ShopRepository> shopRepoProvider,
      Provider<ConfigurationRepository> configRepoProvider,
      Provider<ResourcesProvider> resourcesProvider, Provider<SavedStateHandle> handleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.shopRepoProvider = shopRepoProvider;
    this.configRepoProvider = configRepoProvider;
    this.resourcesProvider = resourcesProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public CollectionPointViewModel get() {
    // The providers are resolved in newInstance's parameter order, afresh on each call. Any
    // sharing of repositories between view models therefore comes from the bindings.
    return newInstance(repositoryProvider.get(), shopRepoProvider.get(), configRepoProvider.get(), resourcesProvider.get(), handleProvider.get());
  }

  /**
   * Delegates straight to the constructor and checks no provider for null.
   */
  public static CollectionPointViewModel_Factory create(
      Provider<DeliveryAddressRepository> repositoryProvider,
      Provider<ShopRepository> shopRepoProvider,
      Provider<ConfigurationRepository> configRepoProvider,
      Provider<ResourcesProvider> resourcesProvider, Provider<SavedStateHandle> handleProvider) {
    return new CollectionPointViewModel_Factory(repositoryProvider, shopRepoProvider, configRepoProvider, resourcesProvider, handleProvider);
  }

  /**
   * The resources parameter receives the ResourcesProvider value. get() routes through this method
   * so construction stays in one place.
   */
  public static CollectionPointViewModel newInstance(DeliveryAddressRepository repository,
      ShopRepository shopRepo, ConfigurationRepository configRepo, ResourcesProvider resources,
      SavedStateHandle handle) {
    return new CollectionPointViewModel(repository, shopRepo, configRepo, resources, handle);
  }
}
