/*
 * Creates CommissionsPayoutViewModel instances from a UserRepository, a SavedStateHandle and a
 * ResourcesProvider, resolving all three providers on each get call. create wraps the constructor
 * for callers that hold providers, while newInstance takes values that are already resolved. Both
 * paths end in the same constructor call, with the arguments in the same order.
 */
package com.symelix.qwilihub.ui.commissions.payout;

import androidx.lifecycle.SavedStateHandle;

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
public final class CommissionsPayoutViewModel_Factory implements Factory<CommissionsPayoutViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public CommissionsPayoutViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public CommissionsPayoutViewModel get() {
    // Each call resolves every provider again and returns a separate view model, so the
    // SavedStateHandle is whatever its provider yields at that moment.
    return newInstance(userRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  public static CommissionsPayoutViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new CommissionsPayoutViewModel_Factory(userRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  public static CommissionsPayoutViewModel newInstance(UserRepository userRepository,
      SavedStateHandle savedStateHandle, ResourcesProvider resourcesProvider) {
    return new CommissionsPayoutViewModel(userRepository, savedStateHandle, resourcesProvider);
  }
}
