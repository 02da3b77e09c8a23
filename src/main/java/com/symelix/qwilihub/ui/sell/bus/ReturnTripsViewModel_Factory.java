/*
 * Builds ReturnTripsViewModel instances from three stored providers, resolved on each get call in
 * this order: saved state, bus booking repository, then resources. The constructor and create only
 * keep the providers, so a missing or failing dependency shows up at get, not at construction.
 * newInstance makes the constructor call and can also be used directly with arguments the caller
 * already has.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReturnTripsViewModel_Factory implements Factory<ReturnTripsViewModel> {
  // Comes first to match the view model constructor, whose first parameter is the saved state
  // handle. The argument order in get and newInstance must keep following that signature.
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<BusBookingRepository> busBookingRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public ReturnTripsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BusBookingRepository> busBookingRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.busBookingRepositoryProvider = busBookingRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  // Each call builds a fresh view model and never caches or reuses an earlier result.
  @Override
  public ReturnTripsViewModel get() {
    return newInstance(savedStateHandleProvider.get(), busBookingRepositoryProvider.get(), resourcesProvider.get());
  }

  public static ReturnTripsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BusBookingRepository> busBookingRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new ReturnTripsViewModel_Factory(savedStateHandleProvider, busBookingRepositoryProvider, resourcesProvider);
  }

  public static ReturnTripsViewModel newInstance(SavedStateHandle savedStateHandle,
      BusBookingRepository busBookingRepository, ResourcesProvider resourcesProvider) {
    return new ReturnTripsViewModel(savedStateHandle, busBookingRepository, resourcesProvider);
  }
}
