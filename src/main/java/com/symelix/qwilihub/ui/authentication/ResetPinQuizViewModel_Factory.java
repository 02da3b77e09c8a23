/*
 * Builds ResetPinQuizViewModel for Dagger from five dependency providers: resources, the
 * verification and user repositories, the connectivity service and saved state. The constructor
 * and create() only store the providers, and nothing is resolved until get(). get() pulls one
 * value from each provider and hands them to newInstance, which builds a fresh view model. Adding
 * or reordering a dependency means changing the fields, constructor, create(), get() and
 * newInstance together.
 */
package com.symelix.qwilihub.ui.authentication;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.UserRepository;
import com.symelix.qwilihub.data.repo.VerificationRepository;
import com.symelix.qwilihub.service.ConnectivityService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ResetPinQuizViewModel_Factory implements Factory<ResetPinQuizViewModel> {
  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<VerificationRepository> verificationRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public ResetPinQuizViewModel_Factory(Provider<ResourcesProvider> resourcesProvider,
      Provider<VerificationRepository> verificationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.resourcesProvider = resourcesProvider;
    this.verificationRepositoryProvider = verificationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ResetPinQuizViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in the order
    // resources, verification, user, connectivity, saved state; if one throws, the later ones are
    // not called and no view model is built.
    return newInstance(resourcesProvider.get(), verificationRepositoryProvider.get(), userRepositoryProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static ResetPinQuizViewModel_Factory create(
      Provider<ResourcesProvider> resourcesProvider,
      Provider<VerificationRepository> verificationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Same as calling the constructor; each call returns a new factory.
    return new ResetPinQuizViewModel_Factory(resourcesProvider, verificationRepositoryProvider, userRepositoryProvider, connectivityServiceProvider, savedStateHandleProvider);
  }

  /**
   * Parameter order must match the ResetPinQuizViewModel constructor; passing already-built
   * objects here skips the providers entirely.
   */
  public static ResetPinQuizViewModel newInstance(ResourcesProvider resources,
      VerificationRepository verificationRepository, UserRepository userRepository,
      ConnectivityService connectivityService, SavedStateHandle savedStateHandle) {
    return new ResetPinQuizViewModel(resources, verificationRepository, userRepository, connectivityService, savedStateHandle);
  }
}
