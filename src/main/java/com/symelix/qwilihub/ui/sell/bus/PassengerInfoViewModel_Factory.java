/*
 * Builds PassengerInfoViewModel instances for Dagger from one SavedStateHandle provider, which the
 * constructor stores and every get() resolves anew before newInstance creates the view model.
 */
package com.symelix.qwilihub.ui.sell.bus;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PassengerInfoViewModel_Factory implements Factory<PassengerInfoViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public PassengerInfoViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PassengerInfoViewModel get() {
    // Each call asks the provider again, so each new view model receives whatever handle the
    // provider returns at that moment.
    return newInstance(savedStateHandleProvider.get());
  }

  public static PassengerInfoViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PassengerInfoViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Creates the view model from a handle that is already resolved, without going through the
   * provider.
   */
  public static PassengerInfoViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PassengerInfoViewModel(savedStateHandle);
  }
}
