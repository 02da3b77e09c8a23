/*
 * Builds PaymentDetailsViewModel instances. When get is called, it resolves a CardsRepository and
 * Preferences from their providers and passes them to the view model constructor in that order.
 */
package com.symelix.qwilihub.ui.deposit.card;

import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.repo.CardsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentDetailsViewModel_Factory implements Factory<PaymentDetailsViewModel> {
  public final Provider<CardsRepository> cardsRepositoryProvider;

  public final Provider<Preferences> preferencesProvider;

  /**
   * Only stores the two providers; lookups wait until get.
   */
  public PaymentDetailsViewModel_Factory(Provider<CardsRepository> cardsRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    this.cardsRepositoryProvider = cardsRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PaymentDetailsViewModel get() {
    // Each call resolves both providers again, so repeated calls produce separate view models.
    return newInstance(cardsRepositoryProvider.get(), preferencesProvider.get());
  }

  public static PaymentDetailsViewModel_Factory create(
      Provider<CardsRepository> cardsRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new PaymentDetailsViewModel_Factory(cardsRepositoryProvider, preferencesProvider);
  }

  /**
   * Direct construction path for callers with resolved dependencies; each call builds a new view
   * model.
   */
  public static PaymentDetailsViewModel newInstance(CardsRepository cardsRepository,
      Preferences preferences) {
    return new PaymentDetailsViewModel(cardsRepository, preferences);
  }
}
