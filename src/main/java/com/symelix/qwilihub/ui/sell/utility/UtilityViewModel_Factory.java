/*
 * Builds UtilityViewModel instances for Dagger from eight providers: user, spend and configuration
 * repositories, resources, analytics events, connectivity, a SavedStateHandle and preferences. A
 * caller makes the factory through create or the constructor, and both only store the providers.
 * Each get then reads all eight providers in a fixed order and passes the values to newInstance,
 * which calls the view model constructor. No view model is kept between calls.
 */
package com.symelix.qwilihub.ui.sell.utility;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.ConfigurationRepository;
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
public final class UtilityViewModel_Factory implements Factory<UtilityViewModel> {
  /**
   * Each provider field is final and set once in the constructor. Within this class, get is the
   * only method that reads these fields.
   */
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SpendRepository> spendRepositoryProvider;

  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProviderProvider;

  public final Provider<AnalyticsEvent> analyticsEventProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Preferences is the eighth and last parameter, after SavedStateHandle. It stays last in get, in
   * create and in newInstance as well.
   */
  public final Provider<Preferences> preferencesProvider;

  public UtilityViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Preferences> preferencesProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.spendRepositoryProvider = spendRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Each provider's get runs in argument order before the constructor is called. If any provider
   * throws, no view model is built and the exception reaches the caller.
   */
  @Override
  public UtilityViewModel get() {
    return newInstance(userRepositoryProvider.get(), spendRepositoryProvider.get(), configurationRepositoryProvider.get(), resourcesProviderProvider.get(), analyticsEventProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get(), preferencesProvider.get());
  }

  /**
   * Static entry point that wraps the eight providers without calling any of them; nothing is
   * resolved until get runs.
   */
  public static UtilityViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Preferences> preferencesProvider) {
    return new UtilityViewModel_Factory(userRepositoryProvider, spendRepositoryProvider, configurationRepositoryProvider, resourcesProviderProvider, analyticsEventProvider, connectivityServiceProvider, savedStateHandleProvider, preferencesProvider);
  }

  /**
   * Direct construction path for callers that already hold all eight dependencies. Parameter order
   * mirrors the UtilityViewModel constructor.
   */
  public static UtilityViewModel newInstance(UserRepository userRepository,
      SpendRepository spendRepository, ConfigurationRepository configurationRepository,
      ResourcesProvider resourcesProvider, AnalyticsEvent analyticsEvent,
      ConnectivityService connectivityService, SavedStateHandle savedStateHandle,
      Preferences preferences) {
    return new UtilityViewModel(userRepository, spendRepository, configurationRepository, resourcesProvider, analyticsEvent, connectivityService, savedStateHandle, preferences);
  }
}
