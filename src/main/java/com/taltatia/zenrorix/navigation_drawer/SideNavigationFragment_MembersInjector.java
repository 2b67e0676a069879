/*
 * Injects a SideNavigationFragment's presenter and Picasso fields from Dagger providers.
 * injectMembers fetches a value from each provider on every call and rejects a null target. The
 * static helpers each set a single field from a given provider.
 */
package com.taltatia.zenrorix.navigation_drawer;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SideNavigationFragment_MembersInjector implements MembersInjector<SideNavigationFragment> {
  private final Provider<SideNavigation.Presenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public SideNavigationFragment_MembersInjector(
      Provider<SideNavigation.Presenter> presenterProvider, Provider<Picasso> picassoProvider) {
    // These assertions run only when the JVM has assertions enabled; otherwise null providers are
    // stored unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<SideNavigationFragment> create(
      Provider<SideNavigation.Presenter> presenterProvider, Provider<Picasso> picassoProvider) {
    return new SideNavigationFragment_MembersInjector(presenterProvider, picassoProvider);
  }

  @Override
  public final void injectMembers(SideNavigationFragment instance) {
    // Rejects a null target explicitly rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes package-private fields directly, which is why the fragment's injected fields are not
    // private.
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
  }

  public static void injectPresenter(
      SideNavigationFragment instance, Provider<SideNavigation.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectPicasso(
      SideNavigationFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
