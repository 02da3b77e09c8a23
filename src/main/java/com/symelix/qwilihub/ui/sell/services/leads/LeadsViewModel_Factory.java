/*
 * Builds LeadsViewModel instances for Dagger from six providers: a user repository, a leads
 * repository, a resources provider, an analytics event object, a connectivity service and a
 * SavedStateHandle. The static create method wraps the providers in a new factory. Each call to
 * get pulls one value from every provider and hands them to newInstance, which calls the view
 * model constructor directly. Nothing is cached, so every call to get yields a new view model.
 */
package com.symelix.qwilihub.ui.sell.services.leads;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent;
import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.LeadsRepository;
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
public final class LeadsViewModel_Factory implements Factory<LeadsViewModel> {
  /**
   * Held for the factory's lifetime and read only inside get. The same order of the six providers
   * is kept in the constructor, in create and in newInstance.
   */
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<LeadsRepository> leadsRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProviderProvider;

  public final Provider<AnalyticsEvent> analyticsEventProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public LeadsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<LeadsRepository> leadsRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.leadsRepositoryProvider = leadsRepositoryProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Asks each provider for a value at call time, in constructor parameter order. Whether the
   * repositories are shared or fresh is decided by how each provider is bound, not here.
   */
  @Override
  public LeadsViewModel get() {
    return newInstance(userRepositoryProvider.get(), leadsRepositoryProvider.get(), resourcesProviderProvider.get(), analyticsEventProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static LeadsViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<LeadsRepository> leadsRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LeadsViewModel_Factory(userRepositoryProvider, leadsRepositoryProvider, resourcesProviderProvider, analyticsEventProvider, connectivityServiceProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers build the view model from dependencies they already hold, without providers. The
   * argument order must match the LeadsViewModel constructor.
   */
  public static LeadsViewModel newInstance(UserRepository userRepository,
      LeadsRepository leadsRepository, ResourcesProvider resourcesProvider,
      AnalyticsEvent analyticsEvent, ConnectivityService connectivityService,
      SavedStateHandle savedStateHandle) {
    return new LeadsViewModel(userRepository, leadsRepository, resourcesProvider, analyticsEvent, connectivityService, savedStateHandle);
  }
}
