/*
 * Supplies FirebaseFunctions by calling the held RepositoryModule's provideFirebaseFunctions every
 * time get() runs; this class keeps no instance of its own. Preconditions.checkNotNullFromProvides
 * turns a null result into an exception. The static create and provideFirebaseFunctions methods
 * build the factory, or get the value directly from a module instance.
 */
package com.symelix.qwilihub.di;

import com.google.firebase.functions.FirebaseFunctions;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideFirebaseFunctionsFactory implements Factory<FirebaseFunctions> {
  public final RepositoryModule module;

  public RepositoryModule_ProvideFirebaseFunctionsFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public FirebaseFunctions get() {
    return provideFirebaseFunctions(module);
  }

  public static RepositoryModule_ProvideFirebaseFunctionsFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideFirebaseFunctionsFactory(module);
  }

  public static FirebaseFunctions provideFirebaseFunctions(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseFunctions());
  }
}
