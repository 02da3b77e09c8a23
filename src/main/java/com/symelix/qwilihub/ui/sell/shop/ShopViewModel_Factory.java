/*
 * Builds ShopViewModel instances for Dagger from a ShopRepository provider and a SavedStateHandle
 * provider. get reads both providers on each call and passes the values through newInstance to the
 * constructor, so each call returns a new view model. create is a static shortcut to this
 * factory's constructor.
 */
package com.symelix.qwilihub.ui.sell.shop;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.data.repo.ShopRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShopViewModel_Factory implements Factory<ShopViewModel> {
  public final Provider<ShopRepository> shopRepositoryProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public ShopViewModel_Factory(Provider<ShopRepository> shopRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ShopViewModel get() {
    return newInstance(shopRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ShopViewModel_Factory create(Provider<ShopRepository> shopRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ShopViewModel_Factory(shopRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Usable without providers, with arguments in the order of the ShopViewModel constructor.
   */
  public static ShopViewModel newInstance(ShopRepository shopRepository,
      SavedStateHandle savedStateHandle) {
    return new ShopViewModel(shopRepository, savedStateHandle);
  }
}
