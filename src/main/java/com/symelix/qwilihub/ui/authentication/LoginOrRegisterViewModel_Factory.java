/*
 * Builds LoginOrRegisterViewModel from a single SavedStateHandle provider. create and the
 * constructor store the provider. get resolves a handle at call time and passes it to newInstance,
 * which calls the constructor.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LoginOrRegisterViewModel_Factory implements Factory<LoginOrRegisterViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public LoginOrRegisterViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LoginOrRegisterViewModel get() {
    // The provider is read on every call and a new ViewModel is built each time. If the provider
    // throws, nothing is created.
    return newInstance(savedStateHandleProvider.get());
  }

  public static LoginOrRegisterViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LoginOrRegisterViewModel_Factory(savedStateHandleProvider);
  }

  public static LoginOrRegisterViewModel newInstance(SavedStateHandle savedStateHandle) {
    // Direct construction for callers that already have a SavedStateHandle.
    return new LoginOrRegisterViewModel(savedStateHandle);
  }
}
