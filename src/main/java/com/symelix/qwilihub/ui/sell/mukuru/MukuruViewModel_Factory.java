/*
 * Builds MukuruViewModel instances for dependency injection from seven providers: user and spend
 * repositories, resources, preferences, an AnalyticsEvent, a ConnectivityService and a
 * SavedStateHandle. create stores the providers. get pulls one value from each in constructor
 * order and passes them to newInstance, which calls the constructor directly. The providers are
 * the factory's only state and are fixed at construction.
 */
package com.symelix.qwilihub.ui.sell.mukuru;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.common.ResourcesProvider;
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
public final class MukuruViewModel_Factory implements Factory<MukuruViewModel> {
  /**
   * All seven provider fields must be non-null, because get dereferences every one of them without
   * a check.
   */
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SpendRepository> spendRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<AnalyticsEvent> analyticsEventProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public MukuruViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider, Provider<Preferences> preferencesProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.spendRepositoryProvider = spendRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MukuruViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in declaration order,
    // from the user repository to the saved state handle. If any provider throws, the call ends
    // before the view model is built.
    return newInstance(userRepositoryProvider.get(), spendRepositoryProvider.get(), resourcesProvider.get(), preferencesProvider.get(), analyticsEventProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static MukuruViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SpendRepository> spendRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider, Provider<Preferences> preferencesProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Wraps the providers without querying any of them, so no dependency is resolved until get
    // runs.
    return new MukuruViewModel_Factory(userRepositoryProvider, spendRepositoryProvider, resourcesProvider, preferencesProvider, analyticsEventProvider, connectivityServiceProvider, savedStateHandleProvider);
  }

  public static MukuruViewModel newInstance(UserRepository userRepository,
      SpendRepository spendRepository, ResourcesProvider resourcesProvider,
      Preferences preferences, AnalyticsEvent analyticsEvent,
      ConnectivityService connectivityService, SavedStateHandle savedStateHandle) {
    // Passes the seven dependencies straight to the constructor in the order they arrive.
    return new MukuruViewModel(userRepository, spendRepository, resourcesProvider, preferences, analyticsEvent, connectivityService, savedStateHandle);
  }
}
