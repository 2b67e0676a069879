/*
 * A Dagger factory for ManifestValidator. get() takes a context from the provider and creates a
 * new validator on every call, while newManifestValidator builds one from a context passed in
 * directly.
 */
package com.taltatia.zenrorix.gcm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManifestValidator_Factory implements Factory<ManifestValidator> {
  private final Provider<Context> contextProvider;

  public ManifestValidator_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final ManifestValidator get() {  
    return new ManifestValidator(contextProvider.get());  
  }

  public static Factory<ManifestValidator> create(Provider<Context> contextProvider) {  
      return new ManifestValidator_Factory(contextProvider);
  }

  public static ManifestValidator newManifestValidator(Context context) {  
    return new ManifestValidator(context);  
  }
}
