/*
 * Builds BasketViewModel instances for Dagger from seven providers, covering resources, user and
 * product repositories, preferences, analytics events, connectivity and the saved-state handle.
 * The providers are captured by the constructor or by create. Every get() resolves all seven and
 * hands them to newInstance, which calls the view model's constructor. The factory keeps only
 * these private final references, and nothing outside can swap or read them.
 */
package com.symelix.qwilihub.ui.sell.mall;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.ProductRepository;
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
public final class BasketViewModel_Factory implements Factory<BasketViewModel> {
  /**
   * The fields are private, unlike those of the global quotation factories, so only get() inside
   * this class can reach the providers.
   */
  private final Provider<ResourcesProvider> resourcesProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<ProductRepository> repositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AnalyticsEvent> analyticsEventProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  /**
   * A SavedStateHandle is resolved afresh on every get(), like every other dependency here. The
   * factory itself keeps no handle between calls.
   */
  private final Provider<SavedStateHandle> handleProvider;

  public BasketViewModel_Factory(Provider<ResourcesProvider> resourcesProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<ProductRepository> repositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> handleProvider) {
    // The constructor only assigns fields. Any null provider stays unnoticed until get() calls it
    // and throws a NullPointerException.
    this.resourcesProvider = resourcesProvider;
    this.userRepoProvider = userRepoProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public BasketViewModel get() {
    // The order of the provider calls must match newInstance's parameter list. Reordering the
    // parameters there means changing this line in step.
    return newInstance(resourcesProvider.get(), userRepoProvider.get(), repositoryProvider.get(), preferencesProvider.get(), analyticsEventProvider.get(), connectivityServiceProvider.get(), handleProvider.get());
  }

  /**
   * Wraps the constructor with identical arguments and no extra logic.
   */
  public static BasketViewModel_Factory create(Provider<ResourcesProvider> resourcesProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<ProductRepository> repositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> handleProvider) {
    return new BasketViewModel_Factory(resourcesProvider, userRepoProvider, repositoryProvider, preferencesProvider, analyticsEventProvider, connectivityServiceProvider, handleProvider);
  }

  /**
   * Builds the basket view model from already-resolved objects, bypassing providers. get() routes
   * through here so construction happens in a single spot.
   */
  public static BasketViewModel newInstance(ResourcesProvider resourcesProvider,
      UserRepository userRepo, ProductRepository repository, Preferences preferences,
      AnalyticsEvent analyticsEvent, ConnectivityService connectivityService,
      SavedStateHandle handle) {
    return new BasketViewModel(resourcesProvider, userRepo, repository, preferences, analyticsEvent, connectivityService, handle);
  }
}
