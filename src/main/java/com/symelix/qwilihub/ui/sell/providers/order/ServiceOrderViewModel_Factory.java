/*
 * Creates ServiceOrderViewModel objects from a SavedStateHandle provider. get fetches a handle
 * from the stored provider and passes it to the static newInstance, so each call constructs a new
 * view model; create only wraps the constructor.
 */
package com.symelix.qwilihub.ui.sell.providers.order;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceOrderViewModel_Factory implements Factory<ServiceOrderViewModel> {
  /**
   * Stored as a provider rather than a handle, so a handle is fetched on every get call instead of
   * once at construction.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public ServiceOrderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ServiceOrderViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static ServiceOrderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ServiceOrderViewModel_Factory(savedStateHandleProvider);
  }

  public static ServiceOrderViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ServiceOrderViewModel(savedStateHandle);
  }
}
