package com.symelix.qwilihub.ui.sell.mall;

import androidx.lifecycle.SavedStateHandle;

import analytics.AnalyticsTracker;
import core.AppResources;
import app.coroutines3.NetworkStatusSource;
import app.repository.ConfigRepository;
import com.symelix.qwilihub.data.repo.ProductRepository;
import com.symelix.qwilihub.data.repo.ShopRepository;
import app.repository.UserRepository;

/**
 * Builds a ProductsViewModel from eight injected sources. Instances come only from create, because
 * the constructor is private.
 */
public final class ProductsViewModel_Factory implements tr.b_2 {
  private final tr.d_2 resourcesProvider;

  private final tr.d_2 userRepoProvider;

  private final tr.d_2 repositoryProvider;

  private final tr.d_2 configRepoProvider;

  private final tr.d_2 shopRepoProvider;

  private final tr.d_2 analyticsEventProvider;

  private final tr.d_2 connectivityServiceProvider;

  private final tr.d_2 handleProvider;

  private ProductsViewModel_Factory(tr.d_2 resourcesProvider,
      tr.d_2 userRepoProvider,
      tr.d_2 repositoryProvider,
      tr.d_2 configRepoProvider,
      tr.d_2 shopRepoProvider,
      tr.d_2 analyticsEventProvider,
      tr.d_2 connectivityServiceProvider,
      tr.d_2 handleProvider) {
    this.resourcesProvider = resourcesProvider;
    this.userRepoProvider = userRepoProvider;
    this.repositoryProvider = repositoryProvider;
    this.configRepoProvider = configRepoProvider;
    this.shopRepoProvider = shopRepoProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.handleProvider = handleProvider;
  }

  /**
   * Fetches all eight dependencies again on every call and returns a new ProductsViewModel;
   * nothing is cached. A source holding a different type throws ClassCastException at its cast.
   */
  @Override
  public ProductsViewModel get() {
    return newInstance((AppResources) resourcesProvider.get(), (UserRepository) userRepoProvider.get(), (ProductRepository) repositoryProvider.get(), (ConfigRepository) configRepoProvider.get(), (ShopRepository) shopRepoProvider.get(), (AnalyticsTracker) analyticsEventProvider.get(), (NetworkStatusSource) connectivityServiceProvider.get(), (SavedStateHandle) handleProvider.get());
  }

  public static ProductsViewModel_Factory create(
      tr.d_2 resourcesProvider,
      tr.d_2 userRepoProvider,
      tr.d_2 repositoryProvider,
      tr.d_2 configRepoProvider,
      tr.d_2 shopRepoProvider,
      tr.d_2 analyticsEventProvider,
      tr.d_2 connectivityServiceProvider,
      tr.d_2 handleProvider) {
    return new ProductsViewModel_Factory(resourcesProvider, userRepoProvider, repositoryProvider, configRepoProvider, shopRepoProvider, analyticsEventProvider, connectivityServiceProvider, handleProvider);
  }

  /**
   * Argument order must match the ProductsViewModel constructor. Here configRepo comes before
   * shopRepo, the reverse of CheckoutViewModel's order.
   */
  public static ProductsViewModel newInstance(AppResources resources, UserRepository userRepo,
      ProductRepository repository, ConfigRepository configRepo, ShopRepository shopRepo,
      AnalyticsTracker analyticsEvent, NetworkStatusSource connectivityService,
      SavedStateHandle handle) {
    return new ProductsViewModel(resources, userRepo, repository, configRepo, shopRepo, analyticsEvent, connectivityService, handle);
  }
}
