/*
 * Builds InStoreDepositViewModel instances from a single UserRepository provider. get reads that
 * provider on every call, and newInstance builds directly from a repository the caller already
 * has.
 */
package com.symelix.qwilihub.ui.deposit.instore;

import com.symelix.qwilihub.data.repo.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class InStoreDepositViewModel_Factory implements Factory<InStoreDepositViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public InStoreDepositViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public InStoreDepositViewModel get() {
    // Reading the provider on each call means sharing of the repository depends on the provider's
    // scope.
    return newInstance(userRepositoryProvider.get());
  }

  public static InStoreDepositViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new InStoreDepositViewModel_Factory(userRepositoryProvider);
  }

  public static InStoreDepositViewModel newInstance(UserRepository userRepository) {
    return new InStoreDepositViewModel(userRepository);
  }
}
