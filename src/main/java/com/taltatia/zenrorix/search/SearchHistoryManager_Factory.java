/*
 * Creates SearchHistoryManager instances for dependency injection from a Context provider. get()
 * does not cache, so each call builds a new manager. The static create method wraps a provider in
 * a new factory, and newSearchHistoryManager calls the constructor directly with a given Context.
 */
package com.taltatia.zenrorix.search;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchHistoryManager_Factory implements Factory<SearchHistoryManager> {
  private final Provider<Context> contextProvider;

  public SearchHistoryManager_Factory(Provider<Context> contextProvider) {  
    // This check only runs when assertions are enabled in the JVM.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final SearchHistoryManager get() {  
    return new SearchHistoryManager(contextProvider.get());
  }

  public static Factory<SearchHistoryManager> create(Provider<Context> contextProvider) {  
    return new SearchHistoryManager_Factory(contextProvider);
  }

  /** Proxies {@link SearchHistoryManager#SearchHistoryManager(Context)}. */
  public static SearchHistoryManager newSearchHistoryManager(Context context) {  
    return new SearchHistoryManager(context);
  }
}
