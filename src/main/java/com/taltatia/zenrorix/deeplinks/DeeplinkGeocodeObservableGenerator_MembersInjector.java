/*
 * Dagger members injector that fills the exception logger field of a
 * DeeplinkGeocodeObservableGenerator that has already been built elsewhere. The provider is kept
 * and asked for a value on every injectMembers call, so whether the logger is shared depends on
 * how that provider is scoped.
 */
package com.taltatia.zenrorix.deeplinks;

import com.taltatia.common.tracking.GenericExceptionLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeeplinkGeocodeObservableGenerator_MembersInjector implements MembersInjector<DeeplinkGeocodeObservableGenerator> {
  private final Provider<GenericExceptionLogger> mExceptionLoggerProvider;

  public DeeplinkGeocodeObservableGenerator_MembersInjector(Provider<GenericExceptionLogger> mExceptionLoggerProvider) {  
    assert mExceptionLoggerProvider != null;
    this.mExceptionLoggerProvider = mExceptionLoggerProvider;
  }

  @Override
  public final void injectMembers(DeeplinkGeocodeObservableGenerator instance) {  
    // A null target is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mExceptionLogger = mExceptionLoggerProvider.get();
  }

  public static MembersInjector<DeeplinkGeocodeObservableGenerator> create(Provider<GenericExceptionLogger> mExceptionLoggerProvider) {  
      return new DeeplinkGeocodeObservableGenerator_MembersInjector(mExceptionLoggerProvider);
  }
}
