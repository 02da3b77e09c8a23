/*
 * Builds ConfirmBankDetailsViewModel instances from four injected dependencies: a UserRepository,
 * Preferences, a ResourcesProvider and a SavedStateHandle. The constructor only stores providers,
 * and nothing is resolved until get runs. get then fetches each dependency and passes them through
 * newInstance into the view model constructor. Here the SavedStateHandle comes last, unlike in
 * CommissionsPayoutViewModel_Factory, so the order must follow this view model's own constructor.
 */
package com.symelix.qwilihub.ui.commissions.payout;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfirmBankDetailsViewModel_Factory implements Factory<ConfirmBankDetailsViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public ConfirmBankDetailsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<ResourcesProvider> resourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.resourcesProvider = resourcesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ConfirmBankDetailsViewModel get() {
    // Providers are called in parameter order, and a new view model is returned on every call;
    // nothing is cached.
    return newInstance(userRepositoryProvider.get(), preferencesProvider.get(), resourcesProvider.get(), savedStateHandleProvider.get());
  }

  public static ConfirmBankDetailsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<Preferences> preferencesProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ConfirmBankDetailsViewModel_Factory(userRepositoryProvider, preferencesProvider, resourcesProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies construct the view model directly,
   * skipping the providers.
   */
  public static ConfirmBankDetailsViewModel newInstance(UserRepository userRepository,
      Preferences preferences, ResourcesProvider resourcesProvider,
      SavedStateHandle savedStateHandle) {
    return new ConfirmBankDetailsViewModel(userRepository, preferences, resourcesProvider, savedStateHandle);
  }
}
