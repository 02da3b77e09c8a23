/*
 * Builds an EnterDstvDetailsViewModel from seven dependencies that are held as Providers.
 * Construction and create() only store the providers. Each get() resolves all seven in a fixed
 * order and passes them to newInstance, which calls the ViewModel constructor. No value is cached
 * between calls, so every get() returns a separate ViewModel built from freshly requested
 * dependencies, and any sharing depends only on how each provider itself is scoped.
 */
package com.symelix.qwilihub.ui.sell.dstv;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent;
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
    "rawtypes"
})
public final class EnterDstvDetailsViewModel_Factory implements Factory<EnterDstvDetailsViewModel> {
  // Storing providers instead of instances defers creating the repositories and services until a
  // ViewModel is requested.
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SpendRepository> spendRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<AnalyticsEvent> analyticsEventProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  // The SavedStateHandle is also taken from a provider, so each ViewModel receives whatever handle
  // the provider returns when get() runs.
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  // Assigns the seven providers unchanged and resolves none of them here.
  public EnterDstvDetailsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.spendRepositoryProvider = spendRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  // Arguments are evaluated left to right, so userRepositoryProvider is queried first and
  // savedStateHandleProvider seventh. An exception from any provider stops the later ones and no
  // ViewModel is returned.
  @Override
  public EnterDstvDetailsViewModel get() {
    return newInstance(userRepositoryProvider.get(), spendRepositoryProvider.get(), resourcesProvider.get(), configurationRepositoryProvider.get(), analyticsEventProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get());
  }

  // Equivalent to the constructor and returns a new factory on each call. The argument order must
  // match the constructor, since all seven parameters are passed through in place.
  public static EnterDstvDetailsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EnterDstvDetailsViewModel_Factory(userRepositoryProvider, spendRepositoryProvider, resourcesProvider, configurationRepositoryProvider, analyticsEventProvider, connectivityServiceProvider, savedStateHandleProvider);
  }

  // Builds the ViewModel directly from ready values. The parameter order mirrors the
  // EnterDstvDetailsViewModel constructor, and get() depends on that order to put each value in
  // the right slot.
  public static EnterDstvDetailsViewModel newInstance(UserRepository userRepository,
      SpendRepository spendRepository, ResourcesProvider resourcesProvider,
      ConfigurationRepository configurationRepository, AnalyticsEvent analyticsEvent,
      ConnectivityService connectivityService, SavedStateHandle savedStateHandle) {
    return new EnterDstvDetailsViewModel(userRepository, spendRepository, resourcesProvider, configurationRepository, analyticsEvent, connectivityService, savedStateHandle);
  }
}
