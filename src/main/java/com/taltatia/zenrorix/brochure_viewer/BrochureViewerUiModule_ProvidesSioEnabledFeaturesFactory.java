/*
 * Resolves the SioEnabledFeatures interface: get() obtains a SioEnabledFeaturesImpl from its
 * provider and returns what the module's providesSioEnabledFeatures gives back for it. The module
 * and provider are fixed at construction. The module's answer must not be null, or
 * Preconditions.checkNotNull throws a NullPointerException with the message shown.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.zenrorix.sio.sio_ab_test.SioEnabledFeatures;
import com.taltatia.zenrorix.sio.sio_ab_test.SioEnabledFeaturesImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrochureViewerUiModule_ProvidesSioEnabledFeaturesFactory implements Factory<SioEnabledFeatures> {
  private final BrochureViewerUiModule module;
  private final Provider<SioEnabledFeaturesImpl> sioEnabledFeaturesProvider;

  public BrochureViewerUiModule_ProvidesSioEnabledFeaturesFactory(BrochureViewerUiModule module, Provider<SioEnabledFeaturesImpl> sioEnabledFeaturesProvider) {  
    assert module != null;
    this.module = module;
    assert sioEnabledFeaturesProvider != null;
    this.sioEnabledFeaturesProvider = sioEnabledFeaturesProvider;
  }

  @Override 
  public final SioEnabledFeatures get() {  
    return Preconditions.checkNotNull(
    module.providesSioEnabledFeatures(sioEnabledFeaturesProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory, equivalent to calling the constructor with the same two arguments.
   */
  public static Factory<SioEnabledFeatures> create(BrochureViewerUiModule module, Provider<SioEnabledFeaturesImpl> sioEnabledFeaturesProvider) {  
    return new BrochureViewerUiModule_ProvidesSioEnabledFeaturesFactory(module, sioEnabledFeaturesProvider);
  }

  /**
   * Invokes the module method on a supplied implementation, with no null check.
   */
  public static SioEnabledFeatures proxyProvidesSioEnabledFeatures(BrochureViewerUiModule instance, SioEnabledFeaturesImpl sioEnabledFeatures) {
    return instance.providesSioEnabledFeatures(sioEnabledFeatures);
  }
}
