/*
 * Builds RegisterSelfieViewModel for Dagger from a PreferencesRepository provider: get() resolves
 * the repository, then newInstance constructs a fresh view model around it.
 */
package com.symelix.qwilihub.ui.authentication;

import com.symelix.qwilihub.data.repo.PreferencesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegisterSelfieViewModel_Factory implements Factory<RegisterSelfieViewModel> {
  /**
   * Resolved on every get(); whether the repository is shared across view models depends on how
   * the provider is bound.
   */
  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public RegisterSelfieViewModel_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public RegisterSelfieViewModel get() {
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static RegisterSelfieViewModel_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new RegisterSelfieViewModel_Factory(preferencesRepositoryProvider);
  }

  /**
   * Static entry that skips the provider, for callers that already hold a repository.
   */
  public static RegisterSelfieViewModel newInstance(PreferencesRepository preferencesRepository) {
    return new RegisterSelfieViewModel(preferencesRepository);
  }
}
