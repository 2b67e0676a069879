/*
 * Dagger factory for IOLSessionWrapperImpl. get reads the context provider and constructs a new
 * wrapper on every call, create builds the factory from a provider, and newIOLSessionWrapperImpl
 * constructs a wrapper directly from a context.
 */
package com.taltatia.zenrorix.tracking.platforms.agof;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IOLSessionWrapperImpl_Factory implements Factory<IOLSessionWrapperImpl> {
  private final Provider<Context> contextProvider;

  public IOLSessionWrapperImpl_Factory(Provider<Context> contextProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider fails later, in
    // get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final IOLSessionWrapperImpl get() {  
    return new IOLSessionWrapperImpl(contextProvider.get());
  }

  public static Factory<IOLSessionWrapperImpl> create(Provider<Context> contextProvider) {  
    return new IOLSessionWrapperImpl_Factory(contextProvider);
  }

  /**
   * Proxies {@link IOLSessionWrapperImpl#IOLSessionWrapperImpl(Context)}.
   */
  public static IOLSessionWrapperImpl newIOLSessionWrapperImpl(Context context) {  
    return new IOLSessionWrapperImpl(context);
  }
}
