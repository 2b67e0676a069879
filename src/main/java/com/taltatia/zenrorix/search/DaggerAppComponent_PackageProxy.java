package com.taltatia.zenrorix.search;

import javax.inject.Provider;

/** Holds the providers for the package-private classes of this package. */
public final class DaggerAppComponent_PackageProxy {
  public Provider<SearchMainPresenterImpl> searchMainPresenterImplProvider;
  public Provider<SearchInteractorImpl> searchInteractorImplProvider;
  public Provider<SearchRepositoryImpl> searchRepositoryImplProvider;
}
