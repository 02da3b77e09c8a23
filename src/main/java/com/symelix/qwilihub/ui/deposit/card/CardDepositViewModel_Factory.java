/*
 * Creates CardDepositViewModel instances for injection from seven dependencies: the configuration,
 * user, cards and deposit repositories, plus a ResourcesProvider, Preferences and a
 * SavedStateHandle. The factory keeps one Provider per dependency and resolves all seven only when
 * get is called. It then passes them through newInstance to the view model constructor, in the
 * constructor's parameter order. create and the public constructor are two equal ways to build the
 * factory from providers, and newInstance serves callers that already hold concrete values.
 */
package com.symelix.qwilihub.ui.deposit.card;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.CardsRepository;
import com.symelix.qwilihub.data.repo.ConfigurationRepository;
import com.symelix.qwilihub.data.repo.DepositRepository;
import com.symelix.qwilihub.data.repo.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CardDepositViewModel_Factory implements Factory<CardDepositViewModel> {
  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<CardsRepository> cardsRepositoryProvider;

  public final Provider<DepositRepository> depositRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores providers only; none is invoked here, so a dependency is not touched until a view model
   * is requested.
   */
  public CardDepositViewModel_Factory(Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CardsRepository> cardsRepositoryProvider,
      Provider<DepositRepository> depositRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider, Provider<Preferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cardsRepositoryProvider = cardsRepositoryProvider;
    this.depositRepositoryProvider = depositRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CardDepositViewModel get() {
    // All seven providers are invoked on every call, left to right, and a new view model is
    // returned each time; nothing is cached between calls.
    return newInstance(configurationRepositoryProvider.get(), userRepositoryProvider.get(), cardsRepositoryProvider.get(), depositRepositoryProvider.get(), resourcesProvider.get(), preferencesProvider.get(), savedStateHandleProvider.get());
  }

  public static CardDepositViewModel_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CardsRepository> cardsRepositoryProvider,
      Provider<DepositRepository> depositRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider, Provider<Preferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CardDepositViewModel_Factory(configurationRepositoryProvider, userRepositoryProvider, cardsRepositoryProvider, depositRepositoryProvider, resourcesProvider, preferencesProvider, savedStateHandleProvider);
  }

  /**
   * Makes one constructor call with the given values and does no checks of its own, so a null
   * argument reaches the view model unchanged.
   */
  public static CardDepositViewModel newInstance(ConfigurationRepository configurationRepository,
      UserRepository userRepository, CardsRepository cardsRepository,
      DepositRepository depositRepository, ResourcesProvider resourcesProvider,
      Preferences preferences, SavedStateHandle savedStateHandle) {
    return new CardDepositViewModel(configurationRepository, userRepository, cardsRepository, depositRepository, resourcesProvider, preferences, savedStateHandle);
  }
}
