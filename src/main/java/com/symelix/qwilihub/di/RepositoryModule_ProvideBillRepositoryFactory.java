/*
 * Builds a BillRepository by taking a database, Preferences, a TimeUtil, a UserRepository and a
 * FirebaseFunctions instance from five providers and passing them to
 * RepositoryModule.provideBillRepository. The constructor or create() stores the module and the
 * providers. get() resolves each provider and hands the results to the static
 * provideBillRepository, which rejects a null return. No built repository is kept, so every get()
 * call reaches the module method again.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.repo.BillRepository;
import com.symelix.qwilihub.data.repo.UserRepository;
import com.symelix.qwilihub.util.TimeUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata is empty, so this binding records no scope; the marketing factory in this set
 * records javax.inject.Singleton instead.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideBillRepositoryFactory implements Factory<BillRepository> {
  // This is the module whose provideBillRepository method actually builds the repository. It is
  // held by reference and used on every get().
  public final RepositoryModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<TimeUtil> timeUtilProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<FirebaseFunctions> functionsProvider;

  public RepositoryModule_ProvideBillRepositoryFactory(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<Preferences> preferencesProvider,
      Provider<TimeUtil> timeUtilProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseFunctions> functionsProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.functionsProvider = functionsProvider;
  }

  @Override
  public BillRepository get() {
    // Java evaluates the five provider calls left to right before the module runs. If any provider
    // throws, the later providers and the module method are never reached.
    return provideBillRepository(module, databaseProvider.get(), preferencesProvider.get(), timeUtilProvider.get(), userRepositoryProvider.get(), functionsProvider.get());
  }

  public static RepositoryModule_ProvideBillRepositoryFactory create(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<Preferences> preferencesProvider,
      Provider<TimeUtil> timeUtilProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseFunctions> functionsProvider) {
    return new RepositoryModule_ProvideBillRepositoryFactory(module, databaseProvider, preferencesProvider, timeUtilProvider, userRepositoryProvider, functionsProvider);
  }

  public static BillRepository provideBillRepository(RepositoryModule instance,
      SymelixDatabase database, Preferences preferences, TimeUtil timeUtil,
      UserRepository userRepository, FirebaseFunctions functions) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideBillRepository(database, preferences, timeUtil, userRepository, functions));
  }
}
