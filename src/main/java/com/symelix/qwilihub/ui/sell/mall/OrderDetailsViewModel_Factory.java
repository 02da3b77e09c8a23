package com.symelix.qwilihub.ui.sell.mall;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.data.repo.ConfigurationRepository;

/**
 * Instances come only from create, because the constructor is private.
 */
public final class OrderDetailsViewModel_Factory implements tr.b_2 {
  private final tr.d_2 configRepoProvider;

  private final tr.d_2 handleProvider;

  private OrderDetailsViewModel_Factory(tr.d_2 configRepoProvider,
      tr.d_2 handleProvider) {
    this.configRepoProvider = configRepoProvider;
    this.handleProvider = handleProvider;
  }

  /**
   * Fetches both dependencies on every call and returns a new OrderDetailsViewModel. A source of
   * another type throws ClassCastException here.
   */
  @Override
  public OrderDetailsViewModel get() {
    return newInstance((ConfigurationRepository) configRepoProvider.get(), (SavedStateHandle) handleProvider.get());
  }

  public static OrderDetailsViewModel_Factory create(
      tr.d_2 configRepoProvider,
      tr.d_2 handleProvider) {
    return new OrderDetailsViewModel_Factory(configRepoProvider, handleProvider);
  }

  public static OrderDetailsViewModel newInstance(ConfigurationRepository configRepo,
      SavedStateHandle handle) {
    return new OrderDetailsViewModel(configRepo, handle);
  }
}
