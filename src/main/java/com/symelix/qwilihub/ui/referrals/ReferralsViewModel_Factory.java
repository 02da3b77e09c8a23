/*
 * Builds ReferralsViewModel instances for Dagger from a user repository and a configuration
 * repository, each supplied through a provider. The constructor only stores the two providers.
 * get() resolves both and passes them to newInstance, and create wraps the same providers in a new
 * factory.
 */
package com.symelix.qwilihub.ui.referrals;

import com.symelix.qwilihub.data.repo.ConfigurationRepository;
import com.symelix.qwilihub.data.repo.UserRepository;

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
public final class ReferralsViewModel_Factory implements Factory<ReferralsViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public ReferralsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public ReferralsViewModel get() {
    // Both dependencies are resolved on every call, the user repository first, to match the view
    // model constructor's parameter order. Nothing is cached, so each call returns a new view
    // model.
    return newInstance(userRepositoryProvider.get(), configurationRepositoryProvider.get());
  }

  public static ReferralsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new ReferralsViewModel_Factory(userRepositoryProvider, configurationRepositoryProvider);
  }

  public static ReferralsViewModel newInstance(UserRepository userRepository,
      ConfigurationRepository configurationRepository) {
    // The only call to the view model constructor, so a change to its parameters must be made here
    // and in get() and create.
    return new ReferralsViewModel(userRepository, configurationRepository);
  }
}
