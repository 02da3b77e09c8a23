/*
 * Builds DataViewModel instances from eight stored providers: user, spend and configuration
 * repositories, resources, preferences, analytics events, connectivity and saved state. The
 * constructor and create only record the providers, so an unavailable dependency is found when get
 * is called, not when the factory is made. Each get resolves all eight in constructor order and
 * passes them to newInstance, producing a new view model every time. The argument order lives in
 * the fields, constructor, create, get and newInstance, so a change to the view model's parameters
 * must be matched in all five places.
 */
package com.symelix.qwilihub.ui.sell.data;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataViewModel_Factory implements Factory<DataViewModel> {
  // No field is checked for null here; a null provider fails with a NullPointerException only when
  // get dereferences it.
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SpendRepository> spendRepositoryProvider;

  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<AnalyticsEvent> analyticsEventProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public DataViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider, Provider<Preferences> preferencesProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.spendRepositoryProvider = spendRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  // Providers are called left to right. For example, if the configuration provider throws, the
  // user and spend providers have already been queried and the remaining five are never asked.
  @Override
  public DataViewModel get() {
    return newInstance(userRepositoryProvider.get(), spendRepositoryProvider.get(), configurationRepositoryProvider.get(), resourcesProvider.get(), preferencesProvider.get(), analyticsEventProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get());
  }

  // Static counterpart of the constructor with the same parameters, returning a new factory on
  // each call rather than a shared one.
  public static DataViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider, Provider<Preferences> preferencesProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DataViewModel_Factory(userRepositoryProvider, spendRepositoryProvider, configurationRepositoryProvider, resourcesProvider, preferencesProvider, analyticsEventProvider, connectivityServiceProvider, savedStateHandleProvider);
  }

  // Can be called without any factory when all eight dependencies are already at hand.
  public static DataViewModel newInstance(UserRepository userRepository,
      SpendRepository spendRepository, ConfigurationRepository configurationRepository,
      ResourcesProvider resourcesProvider, Preferences preferences,
      AnalyticsEvent analyticsEvent, ConnectivityService connectivityService,
      SavedStateHandle savedStateHandle) {
    return new DataViewModel(userRepository, spendRepository, configurationRepository, resourcesProvider, preferences, analyticsEvent, connectivityService, savedStateHandle);
  }
}
