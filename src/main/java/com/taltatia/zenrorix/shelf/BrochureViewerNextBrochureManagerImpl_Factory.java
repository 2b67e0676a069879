/*
 * Dagger factory that creates a new BrochureViewerNextBrochureManagerImpl on each get call from
 * the BrochuresRepository its provider supplies, with no caching of its own.
 */
package com.taltatia.zenrorix.shelf;

import com.taltatia.zenrorix.repository.brochures.BrochuresRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochureViewerNextBrochureManagerImpl_Factory
    implements Factory<BrochureViewerNextBrochureManagerImpl> {
  private final Provider<BrochuresRepository> brochuresRepositoryProvider;

  public BrochureViewerNextBrochureManagerImpl_Factory(
      Provider<BrochuresRepository> brochuresRepositoryProvider) {  
    // Checked only with assertions enabled; otherwise a null provider fails at the first get.
    assert brochuresRepositoryProvider != null;
    this.brochuresRepositoryProvider = brochuresRepositoryProvider;
  }

  @Override
  public BrochureViewerNextBrochureManagerImpl get() {  
    // The repository is resolved on each call, not at construction.
    return new BrochureViewerNextBrochureManagerImpl(brochuresRepositoryProvider.get());
  }

  public static Factory<BrochureViewerNextBrochureManagerImpl> create(
      Provider<BrochuresRepository> brochuresRepositoryProvider) {  
    return new BrochureViewerNextBrochureManagerImpl_Factory(brochuresRepositoryProvider);
  }
}
