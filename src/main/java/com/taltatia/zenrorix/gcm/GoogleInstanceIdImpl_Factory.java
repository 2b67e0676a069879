/*
 * Dagger factory that creates a new GoogleInstanceIdImpl on each get call, from the Context its
 * provider supplies.
 */
package com.taltatia.zenrorix.gcm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleInstanceIdImpl_Factory implements Factory<GoogleInstanceIdImpl> {
  private final Provider<Context> contextProvider;

  public GoogleInstanceIdImpl_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final GoogleInstanceIdImpl get() {  
    return new GoogleInstanceIdImpl(contextProvider.get());
  }

  public static Factory<GoogleInstanceIdImpl> create(
      Provider<Context> contextProvider) {    return new GoogleInstanceIdImpl_Factory(contextProvider);
  }

  /**
   * Constructs the instance directly from a Context the caller already holds, without a provider.
   * It can reach the package-private class because it is in the same package.
   */
  public static GoogleInstanceIdImpl newGoogleInstanceIdImpl(Context context) {
    return new GoogleInstanceIdImpl(context);
  }
}
