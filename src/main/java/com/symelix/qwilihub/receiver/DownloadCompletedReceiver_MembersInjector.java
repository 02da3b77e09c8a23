/*
 * Sets the marketingRepository field on a DownloadCompletedReceiver instance that already exists.
 * injectMembers takes one MarketingRepository from the stored provider on each call. It then hands
 * that value to the static injectMarketingRepository, which does the field write. Code that
 * already holds a repository can call the static method directly and skip the provider.
 */
package com.symelix.qwilihub.receiver;

import com.symelix.qwilihub.data.repo.MarketingRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DownloadCompletedReceiver_MembersInjector implements MembersInjector<DownloadCompletedReceiver> {
  public final Provider<MarketingRepository> marketingRepositoryProvider;

  public DownloadCompletedReceiver_MembersInjector(
      Provider<MarketingRepository> marketingRepositoryProvider) {
    this.marketingRepositoryProvider = marketingRepositoryProvider;
  }

  public static MembersInjector<DownloadCompletedReceiver> create(
      Provider<MarketingRepository> marketingRepositoryProvider) {
    return new DownloadCompletedReceiver_MembersInjector(marketingRepositoryProvider);
  }

  @Override
  public void injectMembers(DownloadCompletedReceiver instance) {
    // The provider is read per call, so each injected receiver gets whatever the binding yields at
    // that moment; this class does no caching.
    injectMarketingRepository(instance, marketingRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.symelix.qwilihub.receiver.DownloadCompletedReceiver.marketingRepository")
  public static void injectMarketingRepository(DownloadCompletedReceiver instance,
      MarketingRepository marketingRepository) {
    // This is a direct field write, so the receiver's marketingRepository field must stay visible
    // to this package or this line stops compiling.
    instance.marketingRepository = marketingRepository;
  }
}
