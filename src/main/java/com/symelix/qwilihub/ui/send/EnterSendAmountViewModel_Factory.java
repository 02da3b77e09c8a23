/*
 * Builds an EnterSendAmountViewModel from six injected dependencies: resources, preferences, the
 * user and send repositories, the connectivity service and a saved-state handle. The factory
 * stores only Provider references, and get() resolves every one of them on each call and passes
 * the results to newInstance, which calls the constructor. create() is the static entry that wraps
 * the providers, and newInstance() lets callers that already hold the values build the view model
 * directly. The factory keeps no other state, and each get() constructs a new view model.
 */
package com.symelix.qwilihub.ui.send;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.SendRepository;
import com.symelix.qwilihub.data.repo.UserRepository;
import com.symelix.qwilihub.service.ConnectivityService;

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
        "KotlinInternalInJava"
})
public final class EnterSendAmountViewModel_Factory implements Factory<EnterSendAmountViewModel> {
  // Each provider field is read again on every get(), so values are never cached by this factory;
  // any reuse of an instance comes from the provider.
  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SendRepository> sendRepositoryProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public EnterSendAmountViewModel_Factory(Provider<ResourcesProvider> resourcesProvider,
      Provider<Preferences> preferencesProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<SendRepository> sendRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sendRepositoryProvider = sendRepositoryProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EnterSendAmountViewModel get() {
    // Resolution runs left to right in constructor order: resources, preferences, user repository,
    // send repository, connectivity, saved state. If a later provider throws, the earlier ones
    // have already been resolved, but no view model is built.
    return newInstance(resourcesProvider.get(), preferencesProvider.get(), userRepositoryProvider.get(), sendRepositoryProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static EnterSendAmountViewModel_Factory create(Provider<ResourcesProvider> resourcesProvider,
      Provider<Preferences> preferencesProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<SendRepository> sendRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Only stores the six providers, so creating the factory triggers no dependency work.
    return new EnterSendAmountViewModel_Factory(resourcesProvider, preferencesProvider, userRepositoryProvider, sendRepositoryProvider, connectivityServiceProvider, savedStateHandleProvider);
  }

  // Parameter order must stay aligned with EnterSendAmountViewModel's constructor and with get();
  // swapping two parameters of the same type would not be caught by the compiler.
  public static EnterSendAmountViewModel newInstance(ResourcesProvider resourcesProvider,
      Preferences preferences, UserRepository userRepository, SendRepository sendRepository,
      ConnectivityService connectivityService, SavedStateHandle savedStateHandle) {
    return new EnterSendAmountViewModel(resourcesProvider, preferences, userRepository, sendRepository, connectivityService, savedStateHandle);
  }
}
