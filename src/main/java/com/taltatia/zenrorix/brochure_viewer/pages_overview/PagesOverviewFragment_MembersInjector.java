package com.taltatia.zenrorix.brochure_viewer.pages_overview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PagesOverviewFragment_MembersInjector implements MembersInjector<PagesOverviewFragment> {
  private final Provider<PagesOverview.Presenter> presenterProvider;

  private final Provider<PagesOverviewCoverAdapter> adapterProvider;

  public PagesOverviewFragment_MembersInjector(
      Provider<PagesOverview.Presenter> presenterProvider,
      Provider<PagesOverviewCoverAdapter> adapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<PagesOverviewFragment> create(
      Provider<PagesOverview.Presenter> presenterProvider,
      Provider<PagesOverviewCoverAdapter> adapterProvider) {
    return new PagesOverviewFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(PagesOverviewFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }

  public static void injectPresenter(
      PagesOverviewFragment instance, Provider<PagesOverview.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAdapter(
      PagesOverviewFragment instance, Provider<PagesOverviewCoverAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }
}
