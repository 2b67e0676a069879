/*
 * Builds a new Pikasso on every get() from the current Context and InstallationManager. Pikasso
 * reads the installation or session id in its constructor, so the User-Agent value is fixed at the
 * moment get() runs.
 */
package com.taltatia.common.network;

import android.content.Context;

import com.taltatia.common.installation.InstallationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Pikasso_Factory implements Factory<Pikasso> {
  private final Provider<Context> contextProvider;
  private final Provider<InstallationManager> installationManagerProvider;

  public Pikasso_Factory(Provider<Context> contextProvider, Provider<InstallationManager> installationManagerProvider) {  
    // Null providers are caught here only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
  }

  @Override
  public final Pikasso get() {  
    return new Pikasso(contextProvider.get(), installationManagerProvider.get());
  }

  public static Factory<Pikasso> create(Provider<Context> contextProvider, Provider<InstallationManager> installationManagerProvider) {  
    return new Pikasso_Factory(contextProvider, installationManagerProvider);
  }
}
