/*
 * Builds HelpArticleViewModel instances from a help repository and a SavedStateHandle. get reads
 * both providers each time it is called, and newInstance accepts values that are already resolved.
 * Because the handle is read per call, each new view model can receive the saved state of its own
 * screen.
 */
package com.symelix.qwilihub.ui.help;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.data.repo.HelpRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class HelpArticleViewModel_Factory implements Factory<HelpArticleViewModel> {
  public final Provider<HelpRepository> helpRepositoryProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public HelpArticleViewModel_Factory(Provider<HelpRepository> helpRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.helpRepositoryProvider = helpRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HelpArticleViewModel get() {
    // The repository comes first and the state handle second. That order must match newInstance
    // and the view model constructor.
    return newInstance(helpRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static HelpArticleViewModel_Factory create(Provider<HelpRepository> helpRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new HelpArticleViewModel_Factory(helpRepositoryProvider, savedStateHandleProvider);
  }

  public static HelpArticleViewModel newInstance(HelpRepository helpRepository,
      SavedStateHandle savedStateHandle) {
    // No null checks are made; the arguments pass straight to the constructor.
    return new HelpArticleViewModel(helpRepository, savedStateHandle);
  }
}
