/*
 * Builds LoginUsingPhoneNumberViewModel for Dagger from a SavedStateHandle provider. get() asks
 * the provider for a handle and passes it to newInstance, which always constructs a new view
 * model, so no instance is kept between calls.
 */
package com.symelix.qwilihub.ui.authentication;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginUsingPhoneNumberViewModel_Factory implements Factory<LoginUsingPhoneNumberViewModel> {
  /**
   * Queried once per get() call; the handle it yields goes straight to the view model constructor.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public LoginUsingPhoneNumberViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LoginUsingPhoneNumberViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static LoginUsingPhoneNumberViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LoginUsingPhoneNumberViewModel_Factory(savedStateHandleProvider);
  }

  public static LoginUsingPhoneNumberViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new LoginUsingPhoneNumberViewModel(savedStateHandle);
  }
}
