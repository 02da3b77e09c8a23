/*
 * Builds a DeliveryDetailsViewModel from six dependencies that are held as Providers. The
 * constructor and create() only store the providers, and nothing is resolved until get(). get()
 * takes one value from each provider and passes them to newInstance, which calls the ViewModel
 * constructor. Because values are fetched on every get(), each call makes a new ViewModel from
 * whatever the providers return at that moment.
 */
package com.symelix.qwilihub.ui.sell.delivery;

import android.location.Geocoder;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.DeliveryAddressRepository;
import com.symelix.qwilihub.util.GMSHelper;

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
public final class DeliveryDetailsViewModel_Factory implements Factory<DeliveryDetailsViewModel> {
  // Providers are kept instead of resolved values, so a dependency is fetched only when a
  // ViewModel is actually built.
  public final Provider<PlacesClient> placesClientProvider;

  public final Provider<Geocoder> geocoderProvider;

  public final Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<GMSHelper> gmsHelperProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  // Only stores references and queries no provider, so building the factory has no side effects on
  // the dependencies.
  public DeliveryDetailsViewModel_Factory(Provider<PlacesClient> placesClientProvider,
      Provider<Geocoder> geocoderProvider,
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider, Provider<GMSHelper> gmsHelperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.placesClientProvider = placesClientProvider;
    this.geocoderProvider = geocoderProvider;
    this.deliveryAddressRepositoryProvider = deliveryAddressRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.gmsHelperProvider = gmsHelperProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  // Java evaluates arguments left to right, so placesClientProvider is queried first and
  // savedStateHandleProvider last. If one throws, the later ones are not called and no ViewModel
  // is made.
  @Override
  public DeliveryDetailsViewModel get() {
    return newInstance(placesClientProvider.get(), geocoderProvider.get(), deliveryAddressRepositoryProvider.get(), resourcesProvider.get(), gmsHelperProvider.get(), savedStateHandleProvider.get());
  }

  // Does the same as the constructor and returns a new factory on each call, not a shared one.
  public static DeliveryDetailsViewModel_Factory create(
      Provider<PlacesClient> placesClientProvider, Provider<Geocoder> geocoderProvider,
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider, Provider<GMSHelper> gmsHelperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DeliveryDetailsViewModel_Factory(placesClientProvider, geocoderProvider, deliveryAddressRepositoryProvider, resourcesProvider, gmsHelperProvider, savedStateHandleProvider);
  }

  // Lets a caller that already holds the dependencies build the ViewModel directly. The parameter
  // order must match the DeliveryDetailsViewModel constructor, because get() relies on it.
  public static DeliveryDetailsViewModel newInstance(PlacesClient placesClient, Geocoder geocoder,
      DeliveryAddressRepository deliveryAddressRepository, ResourcesProvider resourcesProvider,
      GMSHelper gmsHelper, SavedStateHandle savedStateHandle) {
    return new DeliveryDetailsViewModel(placesClient, geocoder, deliveryAddressRepository, resourcesProvider, gmsHelper, savedStateHandle);
  }
}
