/*
 * Builds PaymentSuccessViewModel instances by holding one provider for each constructor dependency
 * and resolving them only when asked. The constructor and create just store the five providers, so
 * nothing is resolved until get runs. Each get call asks the providers for values in a fixed
 * order: preferences, bus booking repository, resources, connectivity, then saved state. It passes
 * them to newInstance, which calls the view model constructor in that same order.
 */
package com.symelix.qwilihub.ui.sell.bus;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.BusBookingRepository;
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
public final class PaymentSuccessViewModel_Factory implements Factory<PaymentSuccessViewModel> {
  // Stored without a null check, so a null provider fails with a NullPointerException only when
  // get dereferences it.
  public final Provider<Preferences> preferencesProvider;

  public final Provider<BusBookingRepository> busBookingRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public PaymentSuccessViewModel_Factory(Provider<Preferences> preferencesProvider,
      Provider<BusBookingRepository> busBookingRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.preferencesProvider = preferencesProvider;
    this.busBookingRepositoryProvider = busBookingRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  // Returns a new view model on every call because newInstance always invokes the constructor.
  // Whether the dependencies themselves are shared depends on what each provider returns.
  @Override
  public PaymentSuccessViewModel get() {
    return newInstance(preferencesProvider.get(), busBookingRepositoryProvider.get(), resourcesProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static PaymentSuccessViewModel_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<BusBookingRepository> busBookingRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PaymentSuccessViewModel_Factory(preferencesProvider, busBookingRepositoryProvider, resourcesProvider, connectivityServiceProvider, savedStateHandleProvider);
  }

  // Static, so a caller that already holds the dependencies can build the view model without
  // wrapping them in providers.
  public static PaymentSuccessViewModel newInstance(Preferences preferences,
      BusBookingRepository busBookingRepository, ResourcesProvider resourcesProvider,
      ConnectivityService connectivityService, SavedStateHandle savedStateHandle) {
    return new PaymentSuccessViewModel(preferences, busBookingRepository, resourcesProvider, connectivityService, savedStateHandle);
  }
}
