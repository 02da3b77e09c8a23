/*
 * Supplies WorkManager from AppModule.provideWorkManager, which receives the application-qualified
 * Context and a HiltWorkerFactory. get() resolves both providers, Context first and then the
 * worker factory, and forwards them with the stored module to the static provideWorkManager, which
 * null-checks the result.
 */
package com.symelix.qwilihub.di;

import android.content.Context;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded as metadata here; get() itself keeps no instance and calls
 * the module on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideWorkManagerFactory implements Factory<WorkManager> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<HiltWorkerFactory> hiltWorkerFactoryProvider;

  public AppModule_ProvideWorkManagerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<HiltWorkerFactory> hiltWorkerFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.hiltWorkerFactoryProvider = hiltWorkerFactoryProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(module, contextProvider.get(), hiltWorkerFactoryProvider.get());
  }

  public static AppModule_ProvideWorkManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<HiltWorkerFactory> hiltWorkerFactoryProvider) {
    return new AppModule_ProvideWorkManagerFactory(module, contextProvider, hiltWorkerFactoryProvider);
  }

  public static WorkManager provideWorkManager(AppModule instance, Context context,
      HiltWorkerFactory hiltWorkerFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing WorkManager fails at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkManager(context, hiltWorkerFactory));
  }
}
