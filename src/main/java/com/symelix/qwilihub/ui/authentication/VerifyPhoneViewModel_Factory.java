/*
 * Builds VerifyPhoneViewModel for Dagger from six providers: resources, the verification and user
 * repositories, the connectivity service, saved state and the configuration repository. The
 * providers are only stored at construction. Each get() resolves all six and passes them to
 * newInstance, which constructs a new view model every time. The configuration repository comes
 * last in the fields, constructor, create(), get() and newInstance alike, and all five places must
 * change together when a dependency is added.
 */
package com.symelix.qwilihub.ui.authentication;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.ConfigurationRepository;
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
public final class VerifyPhoneViewModel_Factory implements Factory<VerifyPhoneViewModel> {
  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<VerificationRepository> verificationRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Last in every parameter list here, after the saved-state provider; the first five follow the
   * same order as in ResetPinQuizViewModel_Factory.
   */
  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public VerifyPhoneViewModel_Factory(Provider<ResourcesProvider> resourcesProvider,
      Provider<VerificationRepository> verificationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.verificationRepositoryProvider = verificationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public VerifyPhoneViewModel get() {
    // Arguments evaluate left to right, so configurationRepositoryProvider is resolved last; an
    // exception from any earlier provider stops the chain before it is queried, and no view model
    // is created.
    return newInstance(resourcesProvider.get(), verificationRepositoryProvider.get(), userRepositoryProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get(), configurationRepositoryProvider.get());
  }

  public static VerifyPhoneViewModel_Factory create(Provider<ResourcesProvider> resourcesProvider,
      Provider<VerificationRepository> verificationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    // Returns a new factory on each call, unlike the key-module factories' shared instance.
    return new VerifyPhoneViewModel_Factory(resourcesProvider, verificationRepositoryProvider, userRepositoryProvider, connectivityServiceProvider, savedStateHandleProvider, configurationRepositoryProvider);
  }

  /**
   * Bypasses the providers; argument positions must line up with the VerifyPhoneViewModel
   * constructor, for example savedStateHandle fifth and configurationRepository sixth.
   */
  public static VerifyPhoneViewModel newInstance(ResourcesProvider resources,
      VerificationRepository verificationRepository, UserRepository userRepository,
      ConnectivityService connectivityService, SavedStateHandle savedStateHandle,
      ConfigurationRepository configurationRepository) {
    return new VerifyPhoneViewModel(resources, verificationRepository, userRepository, connectivityService, savedStateHandle, configurationRepository);
  }
}
