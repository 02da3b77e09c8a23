/*
 * Builds OrderTypeViewModel from three providers. Each get() reads an AddressRepository, a
 * ShopRepository and a SavedStateHandle, casts them and passes them to newInstance, which
 * constructs a new view model every time.
 */
package com.symelix.qwilihub.ui.sell.mall;

import androidx.lifecycle.SavedStateHandle;

import repository.AddressRepository;
import com.symelix.qwilihub.data.repo.ShopRepository;

public final class OrderTypeViewModel_Factory implements tr.b_2 {
  private final tr.d_2 addressRepoProvider;

  private final tr.d_2 shopRepoProvider;

  private final tr.d_2 handleProvider;

  private OrderTypeViewModel_Factory(tr.d_2 addressRepoProvider,
      tr.d_2 shopRepoProvider, tr.d_2 handleProvider) {
    this.addressRepoProvider = addressRepoProvider;
    this.shopRepoProvider = shopRepoProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public OrderTypeViewModel get() {
    // Providers are queried in constructor order on every call. A provider of the wrong type makes
    // its cast throw ClassCastException before construction.
    return newInstance((AddressRepository) addressRepoProvider.get(), (ShopRepository) shopRepoProvider.get(), (SavedStateHandle) handleProvider.get());
  }

  public static OrderTypeViewModel_Factory create(
      tr.d_2 addressRepoProvider,
      tr.d_2 shopRepoProvider,
      tr.d_2 handleProvider) {
    return new OrderTypeViewModel_Factory(addressRepoProvider, shopRepoProvider, handleProvider);
  }

  public static OrderTypeViewModel newInstance(AddressRepository addressRepo,
      ShopRepository shopRepo, SavedStateHandle handle) {
    return new OrderTypeViewModel(addressRepo, shopRepo, handle);
  }
}
