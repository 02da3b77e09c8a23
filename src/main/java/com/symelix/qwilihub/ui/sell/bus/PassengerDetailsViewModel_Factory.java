/*
 * Builds PassengerDetailsViewModel instances for Dagger from providers of a BusBookingRepository,
 * a ResourcesProvider and a SavedStateHandle. The providers are stored by the constructor or
 * create(). Each get() resolves all three and forwards them to newInstance, which creates a new
 * view model on every call.
 */
package com.symelix.qwilihub.ui.sell.bus;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.BusBookingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PassengerDetailsViewModel_Factory implements Factory<PassengerDetailsViewModel> {
  /**
   * Held as a provider so that the repository is not requested until get() is called.
   */
  public final Provider<BusBookingRepository> busBookingRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProviderProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public PassengerDetailsViewModel_Factory(
      Provider<BusBookingRepository> busBookingRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.busBookingRepositoryProvider = busBookingRepositoryProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PassengerDetailsViewModel get() {
    // The three providers are called left to right; if any throws, the following ones are skipped
    // and no view model is returned.
    return newInstance(busBookingRepositoryProvider.get(), resourcesProviderProvider.get(), savedStateHandleProvider.get());
  }

  public static PassengerDetailsViewModel_Factory create(
      Provider<BusBookingRepository> busBookingRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PassengerDetailsViewModel_Factory(busBookingRepositoryProvider, resourcesProviderProvider, savedStateHandleProvider);
  }

  /**
   * Constructs the view model directly from resolved values in constructor order, without going
   * through providers.
   */
  public static PassengerDetailsViewModel newInstance(BusBookingRepository busBookingRepository,
      ResourcesProvider resourcesProvider, SavedStateHandle savedStateHandle) {
    return new PassengerDetailsViewModel(busBookingRepository, resourcesProvider, savedStateHandle);
  }
}
