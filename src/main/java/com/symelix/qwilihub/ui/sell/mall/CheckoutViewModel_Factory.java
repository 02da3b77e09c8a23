/*
 * Builds CheckoutViewModel instances from ten injected tr.d_2 providers. create stores the
 * providers. Each get() call reads one value from every provider, casts it to the type of the
 * matching constructor parameter and hands all ten to newInstance, which constructs a new
 * CheckoutViewModel. newInstance can also be called directly with ready objects, bypassing the
 * providers.
 */
package com.symelix.qwilihub.ui.sell.mall;

import androidx.lifecycle.SavedStateHandle;

import analytics.AnalyticsTracker;
import core.AppPreferences;
import core.AppResources;
import app.coroutines3.NetworkStatusSource;
import app.repository.ConfigRepository;
import com.symelix.qwilihub.data.repo.ProductRepository;
import com.symelix.qwilihub.data.repo.ShopRepository;
import app.repository.UserRepository;
import app.tracking.TikTokEventTracker;

public final class CheckoutViewModel_Factory implements tr.b_2 {
  private final tr.d_2 resourcesProvider;

  private final tr.d_2 userRepoProvider;

  private final tr.d_2 repositoryProvider;

  private final tr.d_2 shopRepoProvider;

  private final tr.d_2 configRepoProvider;

  private final tr.d_2 preferencesProvider;

  private final tr.d_2 analyticsEventProvider;

  private final tr.d_2 appEventsLoggerProvider;

  private final tr.d_2 connectivityServiceProvider;

  private final tr.d_2 handleProvider;

  /**
   * Private, so instances come only from create; each provider is stored as given and is read only
   * later, by get().
   */
  private CheckoutViewModel_Factory(tr.d_2 resourcesProvider,
      tr.d_2 userRepoProvider,
      tr.d_2 repositoryProvider,
      tr.d_2 shopRepoProvider,
      tr.d_2 configRepoProvider,
      tr.d_2 preferencesProvider,
      tr.d_2 analyticsEventProvider,
      tr.d_2 appEventsLoggerProvider,
      tr.d_2 connectivityServiceProvider,
      tr.d_2 handleProvider) {
    this.resourcesProvider = resourcesProvider;
    this.userRepoProvider = userRepoProvider;
    this.repositoryProvider = repositoryProvider;
    this.shopRepoProvider = shopRepoProvider;
    this.configRepoProvider = configRepoProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.appEventsLoggerProvider = appEventsLoggerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public CheckoutViewModel get() {
    // Providers are read in constructor parameter order on every call, so nothing is cached here.
    // A provider that yields an object of the wrong type makes its cast throw ClassCastException
    // before any view model exists. The pairing of field to slot matters: configRepoProvider must
    // feed the ConfigRepository slot and shopRepoProvider the ShopRepository slot.
    return newInstance((AppResources) resourcesProvider.get(), (UserRepository) userRepoProvider.get(), (ProductRepository) repositoryProvider.get(), (ShopRepository) shopRepoProvider.get(), (ConfigRepository) configRepoProvider.get(), (AppPreferences) preferencesProvider.get(), (AnalyticsTracker) analyticsEventProvider.get(), (TikTokEventTracker) appEventsLoggerProvider.get(), (NetworkStatusSource) connectivityServiceProvider.get(), (SavedStateHandle) handleProvider.get());
  }

  public static CheckoutViewModel_Factory create(
      tr.d_2 resourcesProvider,
      tr.d_2 userRepoProvider,
      tr.d_2 repositoryProvider,
      tr.d_2 shopRepoProvider,
      tr.d_2 configRepoProvider,
      tr.d_2 preferencesProvider,
      tr.d_2 analyticsEventProvider,
      tr.d_2 appEventsLoggerProvider,
      tr.d_2 connectivityServiceProvider,
      tr.d_2 handleProvider) {
    return new CheckoutViewModel_Factory(resourcesProvider, userRepoProvider, repositoryProvider, shopRepoProvider, configRepoProvider, preferencesProvider, analyticsEventProvider, appEventsLoggerProvider, connectivityServiceProvider, handleProvider);
  }

  /**
   * Returns a fresh CheckoutViewModel on every call. The parameter order matches both get() and
   * the view model's constructor, so all three must be changed together.
   */
  public static CheckoutViewModel newInstance(AppResources resources, UserRepository userRepo,
      ProductRepository repository, ShopRepository shopRepo, ConfigRepository configRepo,
      AppPreferences preferences, AnalyticsTracker analyticsEvent, TikTokEventTracker appEventsLogger,
      NetworkStatusSource connectivityService, SavedStateHandle handle) {
    return new CheckoutViewModel(resources, userRepo, repository, shopRepo, configRepo, preferences, analyticsEvent, appEventsLogger, connectivityService, handle);
  }
}
