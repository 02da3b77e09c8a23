/*
 * Supplies a HelpRepository built from the database, Firebase Functions and Preferences. get()
 * resolves the three providers in that order and passes the results to
 * RepositoryModule.provideHelpRepository through the static helper. The helper's non-null check
 * turns a null return into a NullPointerException. Nothing beyond the module and the providers is
 * kept, so every get() reaches the module method.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.local.SymelixDatabase;
import com.symelix.qwilihub.data.repo.HelpRepository;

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
public final class RepositoryModule_ProvideHelpRepositoryFactory implements Factory<HelpRepository> {
  public final RepositoryModule module;

  public final Provider<SymelixDatabase> databaseProvider;

  public final Provider<FirebaseFunctions> functionsProvider;

  public final Provider<Preferences> preferencesProvider;

  // Only references are stored here. A null provider would show up as a NullPointerException at
  // the first get(), not at construction.
  public RepositoryModule_ProvideHelpRepositoryFactory(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<FirebaseFunctions> functionsProvider,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.functionsProvider = functionsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HelpRepository get() {
    // The argument order must match the parameters of provideHelpRepository: database, then
    // functions, then preferences.
    return provideHelpRepository(module, databaseProvider.get(), functionsProvider.get(), preferencesProvider.get());
  }

  public static RepositoryModule_ProvideHelpRepositoryFactory create(RepositoryModule module,
      Provider<SymelixDatabase> databaseProvider, Provider<FirebaseFunctions> functionsProvider,
      Provider<Preferences> preferencesProvider) {
    return new RepositoryModule_ProvideHelpRepositoryFactory(module, databaseProvider, functionsProvider, preferencesProvider);
  }

  public static HelpRepository provideHelpRepository(RepositoryModule instance,
      SymelixDatabase database, FirebaseFunctions functions, Preferences preferences) {
    // Static entry point for callers that already hold the three dependencies. It applies the same
    // null check as get().
    return Preconditions.checkNotNullFromProvides(instance.provideHelpRepository(database, functions, preferences));
  }
}
