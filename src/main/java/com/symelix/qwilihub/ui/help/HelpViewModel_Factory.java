/*
 * Builds HelpViewModel instances from three providers: help, configuration and user repositories.
 * get reads each provider on every call and passes the results to newInstance, which calls the
 * constructor with them in that order. Callers that already hold the three repositories can call
 * newInstance directly.
 */
package com.symelix.qwilihub.ui.help;

import com.symelix.qwilihub.data.repo.ConfigurationRepository;
import com.symelix.qwilihub.data.repo.HelpRepository;
import com.symelix.qwilihub.data.repo.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class HelpViewModel_Factory implements Factory<HelpViewModel> {
  public final Provider<HelpRepository> helpRepositoryProvider;

  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public HelpViewModel_Factory(Provider<HelpRepository> helpRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.helpRepositoryProvider = helpRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public HelpViewModel get() {
    // The order is help, configuration, then user, and it must stay aligned with newInstance and
    // the constructor. Each provider is read once per call, so whether the repositories are shared
    // depends on how each provider is scoped.
    return newInstance(helpRepositoryProvider.get(), configurationRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static HelpViewModel_Factory create(Provider<HelpRepository> helpRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new HelpViewModel_Factory(helpRepositoryProvider, configurationRepositoryProvider, userRepositoryProvider);
  }

  public static HelpViewModel newInstance(HelpRepository helpRepository,
      ConfigurationRepository configurationRepository, UserRepository userRepository) {
    // No checks are applied; each argument is passed straight to the constructor.
    return new HelpViewModel(helpRepository, configurationRepository, userRepository);
  }
}
