/*
 * Builds InsuranceViewModel objects from providers of a ConfigurationRepository, Preferences, a
 * UserRepository and a SavedStateHandle. The constructor and create only store the four providers.
 * get resolves each provider and passes the values to the static newInstance, which invokes the
 * view model constructor. Every get call therefore produces a new InsuranceViewModel, and no
 * dependency is looked up before get runs.
 */
package com.symelix.qwilihub.ui.sell.services.insurance;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.Preferences;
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
public final class InsuranceViewModel_Factory implements Factory<InsuranceViewModel> {
  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public InsuranceViewModel_Factory(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InsuranceViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in field order. Their
    // results, including null, reach the constructor unchanged and in the constructor's parameter
    // order.
    return newInstance(configurationRepositoryProvider.get(), preferencesProvider.get(), userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static InsuranceViewModel_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new InsuranceViewModel_Factory(configurationRepositoryProvider, preferencesProvider, userRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Accepts already resolved dependencies, so the view model can be built without wrapping them in
   * providers.
   */
  public static InsuranceViewModel newInstance(ConfigurationRepository configurationRepository,
      Preferences preferences, UserRepository userRepository, SavedStateHandle savedStateHandle) {
    return new InsuranceViewModel(configurationRepository, preferences, userRepository, savedStateHandle);
  }
}
