/*
 * Dagger injector that fills the fragment's presenter field from a provider.
 */
package com.taltatia.zenrorix.dynamic_viewer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicBrochureViewerFragment_MembersInjector implements MembersInjector<DynamicBrochureViewerFragment> {  private final Provider<DynamicBrochureViewer.Presenter> presenterProvider;

  public DynamicBrochureViewerFragment_MembersInjector(Provider<DynamicBrochureViewer.Presenter> presenterProvider)  {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DynamicBrochureViewerFragment> create(Provider<DynamicBrochureViewer.Presenter> presenterProvider) {  
      return new DynamicBrochureViewerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(DynamicBrochureViewerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every injection, so each call may yield a new presenter, depending on
    // how the provider is bound.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant for the injectors of subclasses; unlike injectMembers, it performs no null
   * check on the instance.
   */
  public static void injectPresenter(DynamicBrochureViewerFragment instance, Provider<DynamicBrochureViewer.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
