/*
 * Builds a MakeDstvPaymentViewModel from eight dependencies that are held as Providers. The
 * constructor and create() only record the providers. get() resolves all eight and forwards them
 * to newInstance, which calls the ViewModel constructor. Nothing is cached, so each get() produces
 * a distinct ViewModel. The parameter order differs from the similar factory for entering DSTV
 * details: configuration comes before resources, and preferences is last. Code that builds this
 * ViewModel by hand must follow this file's order.
 */
package com.symelix.qwilihub.ui.sell.dstv;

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
    "rawtypes"
})
public final class MakeDstvPaymentViewModel_Factory implements Factory<MakeDstvPaymentViewModel> {
  // Kept as a provider, so the repository is fetched only when get() builds a ViewModel.
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SpendRepository> spendRepositoryProvider;

  // Third in every parameter list here, ahead of resourcesProvider. Swapping the two would fail to
  // compile only if their types differ, which they do here.
  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<AnalyticsEvent> analyticsEventProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  // The eighth and last dependency. It appears in the constructor, create(), get() and newInstance
  // in the same final position.
  public final Provider<Preferences> preferencesProvider;

  // Stores the eight providers without resolving any of them.
  public MakeDstvPaymentViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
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

  // Arguments are evaluated left to right, so userRepositoryProvider is queried first and
  // preferencesProvider eighth. If any provider throws, the remaining ones are not called and no
  // ViewModel is made.
  @Override
  public MakeDstvPaymentViewModel get() {
    return newInstance(userRepositoryProvider.get(), spendRepositoryProvider.get(), configurationRepositoryProvider.get(), resourcesProvider.get(), analyticsEventProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get(), preferencesProvider.get());
  }

  // Equivalent to calling the constructor, and returns a new factory on each call rather than a
  // shared one.
  public static MakeDstvPaymentViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Preferences> preferencesProvider) {
    return new MakeDstvPaymentViewModel_Factory(userRepositoryProvider, spendRepositoryProvider, configurationRepositoryProvider, resourcesProvider, analyticsEventProvider, connectivityServiceProvider, savedStateHandleProvider, preferencesProvider);
  }

  // Builds the ViewModel from values the caller already has. The parameter order must match the
  // MakeDstvPaymentViewModel constructor, because get() passes resolved values in exactly this
  // order.
  public static MakeDstvPaymentViewModel newInstance(UserRepository userRepository,
      SpendRepository spendRepository, ConfigurationRepository configurationRepository,
      ResourcesProvider resourcesProvider, AnalyticsEvent analyticsEvent,
      ConnectivityService connectivityService, SavedStateHandle savedStateHandle,
      Preferences preferences) {
    return new MakeDstvPaymentViewModel(userRepository, spendRepository, configurationRepository, resourcesProvider, analyticsEvent, connectivityService, savedStateHandle, preferences);
  }
}
