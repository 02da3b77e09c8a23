/*
 * Builds CheckoutSummaryViewModel instances for Dagger from five providers: bus booking
 * repository, resources provider, connectivity service, user repository and saved state handle.
 * The constructor or create() stores them unresolved. Each get() pulls one value from every
 * provider and passes the five to newInstance, which invokes the view model constructor. No
 * instance is cached here, so each get() creates a fresh view model.
 */
package com.symelix.qwilihub.ui.sell.bus;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.BusBookingRepository;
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
public final class CheckoutSummaryViewModel_Factory implements Factory<CheckoutSummaryViewModel> {
  /**
   * The providers are held unresolved so that no repository or service is requested until a view
   * model is actually needed.
   */
  public final Provider<BusBookingRepository> busBookingRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProviderProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public CheckoutSummaryViewModel_Factory(
      Provider<BusBookingRepository> busBookingRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.busBookingRepositoryProvider = busBookingRepositoryProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CheckoutSummaryViewModel get() {
    // Argument evaluation runs left to right, so the bus booking repository is requested first and
    // the saved state handle last; a provider that throws prevents the remaining calls and the
    // construction.
    return newInstance(busBookingRepositoryProvider.get(), resourcesProviderProvider.get(), connectivityServiceProvider.get(), userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Only forwards to the constructor; it performs no null checks, so a missing provider surfaces
   * as a NullPointerException on the first get().
   */
  public static CheckoutSummaryViewModel_Factory create(
      Provider<BusBookingRepository> busBookingRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CheckoutSummaryViewModel_Factory(busBookingRepositoryProvider, resourcesProviderProvider, connectivityServiceProvider, userRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model from already-resolved values in constructor order, letting callers skip
   * providers. The five parameter types all differ, so accidentally reordering them fails to
   * compile instead of silently swapping dependencies.
   */
  public static CheckoutSummaryViewModel newInstance(BusBookingRepository busBookingRepository,
      ResourcesProvider resourcesProvider, ConnectivityService connectivityService,
      UserRepository userRepository, SavedStateHandle savedStateHandle) {
    return new CheckoutSummaryViewModel(busBookingRepository, resourcesProvider, connectivityService, userRepository, savedStateHandle);
  }
}
