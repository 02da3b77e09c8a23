/*
 * Builds a SendRepository on demand by handing a FirebaseFunctions and a Preferences instance to
 * RepositoryModule.provideSendRepository. get() asks each provider for a value on every call, in
 * argument order (functions first, then preferences), and routes the values through the static
 * provideSendRepository, which rejects a null result. The factory keeps no repository of its own,
 * so whether callers share one instance depends on the module and the providers.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.data.repo.SendRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideSendRepositoryFactory implements Factory<SendRepository> {
  public final RepositoryModule module;

  public final Provider<FirebaseFunctions> functionsProvider;

  public final Provider<Preferences> preferencesProvider;

  public RepositoryModule_ProvideSendRepositoryFactory(RepositoryModule module,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.functionsProvider = functionsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SendRepository get() {
    return provideSendRepository(module, functionsProvider.get(), preferencesProvider.get());
  }

  public static RepositoryModule_ProvideSendRepositoryFactory create(RepositoryModule module,
      Provider<FirebaseFunctions> functionsProvider, Provider<Preferences> preferencesProvider) {
    return new RepositoryModule_ProvideSendRepositoryFactory(module, functionsProvider, preferencesProvider);
  }

  public static SendRepository provideSendRepository(RepositoryModule instance,
      FirebaseFunctions functions, Preferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null repository never reaches a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSendRepository(functions, preferences));
  }
}
