/*
 * Sets the repository field of a MessagingService to a UserRepository taken from the stored
 * provider. injectMembers resolves one value per call and passes it to the static
 * injectRepository. That static method can also be called directly to assign an instance the
 * caller already holds.
 */
package com.symelix.qwilihub.service;

import com.symelix.qwilihub.data.repo.UserRepository;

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
public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  public final Provider<UserRepository> userRepositoryProvider;

  public MessagingService_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MessagingService> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new MessagingService_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(MessagingService instance) {
    // The provider is read on every injection, and this class keeps nothing between calls.
    injectRepository(instance, userRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.symelix.qwilihub.service.MessagingService.repository")
  public static void injectRepository(MessagingService instance, UserRepository repository) {
    // Plain field assignment, so MessagingService.repository must remain accessible from this
    // package.
    instance.repository = repository;
  }
}
