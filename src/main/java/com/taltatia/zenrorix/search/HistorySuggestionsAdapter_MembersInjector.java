/*
 * Dagger members injector for HistorySuggestionsAdapter. It keeps a provider, and on injection it
 * writes the SearchHistoryManager that the provider returns into the adapter's package-visible
 * field.
 */
package com.taltatia.zenrorix.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistorySuggestionsAdapter_MembersInjector
    implements MembersInjector<HistorySuggestionsAdapter> {
  private final Provider<SearchHistoryManager> mSearchHistoryManagerProvider;

  public HistorySuggestionsAdapter_MembersInjector(
      Provider<SearchHistoryManager> mSearchHistoryManagerProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider is stored and
    // surfaces only at injection.
    assert mSearchHistoryManagerProvider != null;
    this.mSearchHistoryManagerProvider = mSearchHistoryManagerProvider;
  }

  public static MembersInjector<HistorySuggestionsAdapter> create(
      Provider<SearchHistoryManager> mSearchHistoryManagerProvider) {
    return new HistorySuggestionsAdapter_MembersInjector(mSearchHistoryManagerProvider);
  }

  @Override
  public final void injectMembers(HistorySuggestionsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSearchHistoryManager = mSearchHistoryManagerProvider.get();
  }

  /**
   * Static form that sets the field directly, without needing an injector instance.
   */
  public static void injectMSearchHistoryManager(
      HistorySuggestionsAdapter instance,
      Provider<SearchHistoryManager> mSearchHistoryManagerProvider) {
    instance.mSearchHistoryManager = mSearchHistoryManagerProvider.get();
  }
}
