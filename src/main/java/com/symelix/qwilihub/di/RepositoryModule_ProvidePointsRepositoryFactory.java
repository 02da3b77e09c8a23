/*
 * Supplies a PointsRepository from the database, Preferences and Firebase Functions. get()
 * resolves the three providers in that order and passes the results to
 * RepositoryModule.providePointsRepository via the static helper, which rejects a null return. The
 * factory keeps only the module and the providers, so each get() builds through the module again.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.repo.PointsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class RepositoryModule_ProvidePointsRepositoryFactory implements Factory<PointsRepository> {
  public final RepositoryModule module;

  // Resolved first in get(). If this provider throws, neither Preferences nor Functions is
  // requested.
  public final Provider<SymelixDatabase> databaseProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<FirebaseFunctions> functionsProvider;

  // Here Preferences comes before Functions, unlike the help factory. Arguments are matched by
  // type, so that difference cannot be swapped silently.
  public RepositoryModule_ProvidePointsRepositoryFactory(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<Preferences> preferencesProvider,
      Provider<FirebaseFunctions> functionsProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.functionsProvider = functionsProvider;
  }

  @Override
  public PointsRepository get() {
    // The argument order follows providePointsRepository's parameters: database, then preferences,
    // then functions.
    return providePointsRepository(module, databaseProvider.get(), preferencesProvider.get(), functionsProvider.get());
  }

  public static RepositoryModule_ProvidePointsRepositoryFactory create(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<Preferences> preferencesProvider,
      Provider<FirebaseFunctions> functionsProvider) {
    return new RepositoryModule_ProvidePointsRepositoryFactory(module, databaseProvider, preferencesProvider, functionsProvider);
  }

  public static PointsRepository providePointsRepository(RepositoryModule instance,
      SymelixDatabase database, Preferences preferences, FirebaseFunctions functions) {
    // A null from the module method becomes a NullPointerException, so get() always returns a
    // repository or throws.
    return Preconditions.checkNotNullFromProvides(instance.providePointsRepository(database, preferences, functions));
  }
}
