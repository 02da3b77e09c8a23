/*
 * Builds DeliveryAddressViewModel objects for dependency injection. Five providers are kept at
 * construction and read again on every get call, which casts each result and passes them to
 * newInstance in a fixed order.
 */
package com.symelix.qwilihub.ui.sell.mall.delivery;

import android.location.Geocoder;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.libraries.places.api.net.PlacesClient;

import repository.DeliveryRepository;

import tr.b_2;
import tr.d_2;

import mapper.CategoryMapper;

public final class DeliveryAddressViewModel_Factory implements b_2 {
  private final d_2 placesClientProvider;

  private final d_2 geocoderProvider;

  private final d_2 repositoryProvider;

  private final d_2 resourcesProvider;

  private final d_2 handleProvider;

  private DeliveryAddressViewModel_Factory(d_2 placesClientProvider,
      d_2 geocoderProvider, d_2 repositoryProvider,
      d_2 resourcesProvider, d_2 handleProvider) {
    this.placesClientProvider = placesClientProvider;
    this.geocoderProvider = geocoderProvider;
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public DeliveryAddressViewModel get() {
    // Each call asks all five providers anew, so whether dependencies are shared is up to the
    // providers. A provider whose value is not of the cast type throws ClassCastException here.
    return newInstance((PlacesClient) placesClientProvider.get(), (Geocoder) geocoderProvider.get(), (DeliveryRepository) repositoryProvider.get(), (CategoryMapper) resourcesProvider.get(), (SavedStateHandle) handleProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to get a factory; arguments go in the same
   * order as the fields.
   */
  public static DeliveryAddressViewModel_Factory create(
      d_2 placesClientProvider, d_2 geocoderProvider,
      d_2 repositoryProvider,
      d_2 resourcesProvider, d_2 handleProvider) {
    return new DeliveryAddressViewModel_Factory(placesClientProvider, geocoderProvider, repositoryProvider, resourcesProvider, handleProvider);
  }

  public static DeliveryAddressViewModel newInstance(PlacesClient placesClient, Geocoder geocoder,
      DeliveryRepository repository, CategoryMapper resources, SavedStateHandle handle) {
    return new DeliveryAddressViewModel(placesClient, geocoder, repository, resources, handle);
  }
}
