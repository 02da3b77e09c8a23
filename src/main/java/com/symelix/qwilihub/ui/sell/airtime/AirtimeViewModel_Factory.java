/*
 * Builds AirtimeViewModel instances for Dagger from eight dependencies: user, spend and
 * configuration repositories, a resources provider, an AnalyticsEvent, a connectivity service, a
 * SavedStateHandle and preferences. The constructor stores one provider per dependency without
 * resolving any of them. get() resolves all eight and hands them to the static newInstance, which
 * alone calls the view model's constructor. create builds a factory from the same providers, and
 * newInstance serves callers that already hold the dependencies.
 */
package com.symelix.qwilihub.ui.sell.airtime;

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
public final class AirtimeViewModel_Factory implements Factory<AirtimeViewModel> {
  // There is one provider per constructor argument. Resolution waits until get(), so building the
  // factory creates none of the dependencies.
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SpendRepository> spendRepositoryProvider;

  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<AnalyticsEvent> analyticsEventProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  // Resolved like the others on each get(), so every view model receives whatever SavedStateHandle
  // the provider yields at that moment.
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<Preferences> preferencesProvider;

  public AirtimeViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Preferences> preferencesProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.spendRepositoryProvider = spendRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AirtimeViewModel get() {
    // Arguments are passed in the view model constructor's parameter order, user repository first
    // and preferences last. The order of the fields does not matter, but a change to that
    // constructor means this call and newInstance must change together. A new view model is
    // returned on every call.
    return newInstance(userRepositoryProvider.get(), spendRepositoryProvider.get(), configurationRepositoryProvider.get(), resourcesProvider.get(), analyticsEventProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get(), preferencesProvider.get());
  }

  // Takes the providers in the same order as the constructor, so callers wiring this factory must
  // keep that order.
  public static AirtimeViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Preferences> preferencesProvider) {
    return new AirtimeViewModel_Factory(userRepositoryProvider, spendRepositoryProvider, configurationRepositoryProvider, resourcesProvider, analyticsEventProvider, connectivityServiceProvider, savedStateHandleProvider, preferencesProvider);
  }

  // Calls the view model constructor directly, so an AirtimeViewModel can be built from
  // dependencies supplied by hand, without any providers.
  public static AirtimeViewModel newInstance(UserRepository userRepository,
      SpendRepository spendRepository, ConfigurationRepository configurationRepository,
      ResourcesProvider resourcesProvider, AnalyticsEvent analyticsEvent,
      ConnectivityService connectivityService, SavedStateHandle savedStateHandle,
      Preferences preferences) {
    return new AirtimeViewModel(userRepository, spendRepository, configurationRepository, resourcesProvider, analyticsEvent, connectivityService, savedStateHandle, preferences);
  }
}
