/*
 * Creates OrderDetailsViewModel from two providers. get() reads a ConfigurationRepository and a
 * SavedStateHandle, casts them and passes them to newInstance, which builds a new view model on
 * every call.
 */
package com.symelix.qwilihub.ui.sell.mall;

import dagger.internal.Factory;
import javax.inject.Provider;
import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.data.repo.ConfigurationRepository;

public final class OrderDetailsViewModel_Factory implements Factory<OrderDetailsViewModel> {
  private final Provider configRepoProvider;

  private final Provider handleProvider;

  private OrderDetailsViewModel_Factory(Provider configRepoProvider,
      Provider handleProvider) {
    this.configRepoProvider = configRepoProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public OrderDetailsViewModel get() {
    // A provider yielding the wrong type makes its cast throw ClassCastException. Values are
    // fetched anew on each get() and are never cached here.
    return newInstance((ConfigurationRepository) configRepoProvider.get(), (SavedStateHandle) handleProvider.get());
  }

  public static OrderDetailsViewModel_Factory create(
      Provider configRepoProvider,
      Provider handleProvider) {
    return new OrderDetailsViewModel_Factory(configRepoProvider, handleProvider);
  }

  public static OrderDetailsViewModel newInstance(ConfigurationRepository configRepo,
      SavedStateHandle handle) {
    return new OrderDetailsViewModel(configRepo, handle);
  }
}
