/*
 * Builds a TransactionDetailsViewModel from a transaction repository, a saved-state handle and a
 * bus-booking repository. The three Provider references are the factory's only state, and get()
 * resolves each of them on every call before passing the values to newInstance. create() wraps the
 * providers without resolving them, and newInstance() is the one call site of the constructor.
 * Note the argument order, transaction repository, then saved state, then bus booking; it differs
 * from the import order and must match the constructor.
 */
package com.symelix.qwilihub.ui.transactions;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.data.repo.BusBookingRepository;
import com.symelix.qwilihub.data.repo.TransactionRepository;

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
public final class TransactionDetailsViewModel_Factory implements Factory<TransactionDetailsViewModel> {
  public final Provider<TransactionRepository> transactionRepositoryProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  // Although declared last, this provider is resolved last in get() as well, because get() follows
  // constructor order, not field order.
  public final Provider<BusBookingRepository> busBookingRepositoryProvider;

  public TransactionDetailsViewModel_Factory(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BusBookingRepository> busBookingRepositoryProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.busBookingRepositoryProvider = busBookingRepositoryProvider;
  }

  @Override
  public TransactionDetailsViewModel get() {
    // Evaluation order is transaction repository, saved-state handle, then bus-booking repository;
    // a provider failure aborts before construction.
    return newInstance(transactionRepositoryProvider.get(), savedStateHandleProvider.get(), busBookingRepositoryProvider.get());
  }

  public static TransactionDetailsViewModel_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BusBookingRepository> busBookingRepositoryProvider) {
    return new TransactionDetailsViewModel_Factory(transactionRepositoryProvider, savedStateHandleProvider, busBookingRepositoryProvider);
  }

  // Keep this parameter list in the same order as the TransactionDetailsViewModel constructor;
  // get() passes arguments positionally.
  public static TransactionDetailsViewModel newInstance(TransactionRepository transactionRepository,
      SavedStateHandle savedStateHandle, BusBookingRepository busBookingRepository) {
    return new TransactionDetailsViewModel(transactionRepository, savedStateHandle, busBookingRepository);
  }
}
