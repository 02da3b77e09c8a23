/*
 * Supplies ProductsViewModel instances from eight injected providers. create stores the providers.
 * Each get() reads one value from every provider, casts it to the matching constructor parameter
 * type and hands the set to newInstance, which constructs a new ProductsViewModel each time.
 */
package com.symelix.qwilihub.ui.sell.mall;

import dagger.internal.Factory;
import javax.inject.Provider;
import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent;
import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.service.ConnectivityService;
import com.symelix.qwilihub.data.repo.ConfigurationRepository;
import com.symelix.qwilihub.data.repo.ProductRepository;
import com.symelix.qwilihub.data.repo.ShopRepository;
import com.symelix.qwilihub.data.repo.UserRepository;

public final class ProductsViewModel_Factory implements Factory<ProductsViewModel> {
  private final Provider resourcesProvider;

  private final Provider userRepoProvider;

  private final Provider repositoryProvider;

  private final Provider configRepoProvider;

  private final Provider shopRepoProvider;

  private final Provider analyticsEventProvider;

  private final Provider connectivityServiceProvider;

  private final Provider handleProvider;

  /**
   * Private, so instances come from create. The providers are kept as given and are read only when
   * get() runs.
   */
  private ProductsViewModel_Factory(Provider resourcesProvider,
      Provider userRepoProvider,
      Provider repositoryProvider,
      Provider configRepoProvider,
      Provider shopRepoProvider,
      Provider analyticsEventProvider,
      Provider connectivityServiceProvider,
      Provider handleProvider) {
    this.resourcesProvider = resourcesProvider;
    this.userRepoProvider = userRepoProvider;
    this.repositoryProvider = repositoryProvider;
    this.configRepoProvider = configRepoProvider;
    this.shopRepoProvider = shopRepoProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public ProductsViewModel get() {
    // Casts happen in parameter order, and a mismatched provider throws ClassCastException before
    // the view model is built. configRepoProvider is read before shopRepoProvider here, the
    // reverse of CheckoutViewModel_Factory, so copying argument lists between the two factories
    // needs care.
    return newInstance((ResourcesProvider) resourcesProvider.get(), (UserRepository) userRepoProvider.get(), (ProductRepository) repositoryProvider.get(), (ConfigurationRepository) configRepoProvider.get(), (ShopRepository) shopRepoProvider.get(), (AnalyticsEvent) analyticsEventProvider.get(), (ConnectivityService) connectivityServiceProvider.get(), (SavedStateHandle) handleProvider.get());
  }

  /**
   * Returns a new factory on each call. The providers are not checked here, so a null provider
   * fails only once get() calls get() on it.
   */
  public static ProductsViewModel_Factory create(
      Provider resourcesProvider,
      Provider userRepoProvider,
      Provider repositoryProvider,
      Provider configRepoProvider,
      Provider shopRepoProvider,
      Provider analyticsEventProvider,
      Provider connectivityServiceProvider,
      Provider handleProvider) {
    return new ProductsViewModel_Factory(resourcesProvider, userRepoProvider, repositoryProvider, configRepoProvider, shopRepoProvider, analyticsEventProvider, connectivityServiceProvider, handleProvider);
  }

  /**
   * The parameter order must stay in step with both get() and ProductsViewModel's constructor;
   * changing one means changing all three.
   */
  public static ProductsViewModel newInstance(ResourcesProvider resources, UserRepository userRepo,
      ProductRepository repository, ConfigurationRepository configRepo, ShopRepository shopRepo,
      AnalyticsEvent analyticsEvent, ConnectivityService connectivityService,
      SavedStateHandle handle) {
    return new ProductsViewModel(resources, userRepo, repository, configRepo, shopRepo, analyticsEvent, connectivityService, handle);
  }
}
