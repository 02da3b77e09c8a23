/*
 * Builds SearchBusViewModel instances from four stored providers: user repository, bus booking
 * repository, resources and saved state. The constructor and create only keep the providers. Each
 * get call resolves all four in that order and passes them to newInstance, which invokes the view
 * model constructor in the same order. Nothing is cached, so every get yields a distinct view
 * model.
 */
package com.symelix.qwilihub.ui.sell.bus;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.BusBookingRepository;
import com.symelix.qwilihub.data.repo.UserRepository;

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
public final class SearchBusViewModel_Factory implements Factory<SearchBusViewModel> {
  // Unlike the other bus view model factories in this package, this one also takes the user
  // repository, and it comes first in every argument list.
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<BusBookingRepository> busBookingRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public SearchBusViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<BusBookingRepository> busBookingRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.busBookingRepositoryProvider = busBookingRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  // If a provider throws, construction stops before newInstance runs, and the providers after it
  // in the order are never called.
  @Override
  public SearchBusViewModel get() {
    return newInstance(userRepositoryProvider.get(), busBookingRepositoryProvider.get(), resourcesProvider.get(), savedStateHandleProvider.get());
  }

  public static SearchBusViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<BusBookingRepository> busBookingRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SearchBusViewModel_Factory(userRepositoryProvider, busBookingRepositoryProvider, resourcesProvider, savedStateHandleProvider);
  }

  // Direct entry point for callers that already hold all four dependencies.
  public static SearchBusViewModel newInstance(UserRepository userRepository,
      BusBookingRepository busBookingRepository, ResourcesProvider resourcesProvider,
      SavedStateHandle savedStateHandle) {
    return new SearchBusViewModel(userRepository, busBookingRepository, resourcesProvider, savedStateHandle);
  }
}
