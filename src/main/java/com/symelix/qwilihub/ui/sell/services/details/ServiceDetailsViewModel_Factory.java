/*
 * Creates ServiceDetailsViewModel objects from a provider of SavedStateHandle. get obtains a
 * handle and forwards it to the static newInstance, so each call constructs a distinct view model;
 * create is a static alias for the constructor.
 */
package com.symelix.qwilihub.ui.sell.services.details;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceDetailsViewModel_Factory implements Factory<ServiceDetailsViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public ServiceDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ServiceDetailsViewModel get() {
    // The handle is fetched on each get call and is never cached by the factory.
    return newInstance(savedStateHandleProvider.get());
  }

  public static ServiceDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ServiceDetailsViewModel_Factory(savedStateHandleProvider);
  }

  public static ServiceDetailsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ServiceDetailsViewModel(savedStateHandle);
  }
}
