/*
 * Builds a TransactionsViewModel from a transaction repository, preferences, a points repository
 * and a user repository. The factory keeps the four Provider references as its only state. get()
 * resolves all four on every call, then passes them to newInstance, which invokes the constructor.
 * create() wraps providers without touching them, and newInstance() serves callers that already
 * hold resolved values. Because nothing is cached here, each get() yields a new view model.
 */
package com.symelix.qwilihub.ui.transactions;

import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.repo.PointsRepository;
import com.symelix.qwilihub.data.repo.TransactionRepository;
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
public final class TransactionsViewModel_Factory implements Factory<TransactionsViewModel> {
  // Provider references are kept instead of values so that resolution is deferred to each get()
  // call.
  public final Provider<TransactionRepository> transactionRepositoryProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<PointsRepository> pointsRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public TransactionsViewModel_Factory(Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PointsRepository> pointsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.pointsRepositoryProvider = pointsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public TransactionsViewModel get() {
    // Providers are evaluated in constructor order: transactions, preferences, points, user. The
    // first one that throws prevents construction.
    return newInstance(transactionRepositoryProvider.get(), preferencesProvider.get(), pointsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static TransactionsViewModel_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PointsRepository> pointsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new TransactionsViewModel_Factory(transactionRepositoryProvider, preferencesProvider, pointsRepositoryProvider, userRepositoryProvider);
  }

  // Arguments are positional, so this order must mirror the TransactionsViewModel constructor and
  // the call in get().
  public static TransactionsViewModel newInstance(TransactionRepository transactionRepository,
      Preferences preferences, PointsRepository pointsRepository, UserRepository userRepository) {
    return new TransactionsViewModel(transactionRepository, preferences, pointsRepository, userRepository);
  }
}
