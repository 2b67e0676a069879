/*
 * Turns a PagesOverviewPresenter into the PagesOverview.Presenter interface by passing the
 * instance from its provider to the module's providesPagesOverviewPresenter. The provider is asked
 * afresh on each get(), and the module's result must be non-null or a NullPointerException is
 * thrown.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverview;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrochureViewerUiModule_ProvidesPagesOverviewPresenterFactory implements Factory<PagesOverview.Presenter> {
  private final BrochureViewerUiModule module;
  private final Provider<PagesOverviewPresenter> presenterProvider;

  public BrochureViewerUiModule_ProvidesPagesOverviewPresenterFactory(BrochureViewerUiModule module, Provider<PagesOverviewPresenter> presenterProvider) {  
    assert module != null;
    this.module = module;
    // Without JVM assertions enabled, these checks are skipped and null arguments are accepted.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override 
  public final PagesOverview.Presenter get() {  
    return Preconditions.checkNotNull(
    module.providesPagesOverviewPresenter(presenterProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PagesOverview.Presenter> create(BrochureViewerUiModule module, Provider<PagesOverviewPresenter> presenterProvider) {  
    return new BrochureViewerUiModule_ProvidesPagesOverviewPresenterFactory(module, presenterProvider);
  }

  /**
   * A direct call for code that already holds a presenter; no null check applies.
   */
  public static PagesOverview.Presenter proxyProvidesPagesOverviewPresenter(BrochureViewerUiModule instance, PagesOverviewPresenter presenter) {
    return instance.providesPagesOverviewPresenter(presenter);
  }
}
