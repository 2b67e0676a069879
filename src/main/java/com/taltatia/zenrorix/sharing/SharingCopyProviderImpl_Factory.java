/*
 * Dagger factory that builds a new SharingCopyProviderImpl on every get call, passing the Context
 * the injected provider returns at that moment.
 */
package com.taltatia.zenrorix.sharing;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharingCopyProviderImpl_Factory implements Factory<SharingCopyProviderImpl> {
  private final Provider<Context> contextProvider;

  public SharingCopyProviderImpl_Factory(Provider<Context> contextProvider) {  
    // This null check runs only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharingCopyProviderImpl get() {  
    return new SharingCopyProviderImpl(contextProvider.get());
  }

  public static Factory<SharingCopyProviderImpl> create(Provider<Context> contextProvider) {  
    return new SharingCopyProviderImpl_Factory(contextProvider);
  }
}
