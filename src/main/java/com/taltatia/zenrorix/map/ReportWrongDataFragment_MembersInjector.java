/*
 * Dagger members injector for the fragment's single injected field. injectMembers and the static
 * injectPicasso both assign a value freshly read from the Picasso provider to the package-visible
 * picasso field.
 */
package com.taltatia.zenrorix.map;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportWrongDataFragment_MembersInjector
    implements MembersInjector<ReportWrongDataFragment> {
  private final Provider<Picasso> picassoProvider;

  public ReportWrongDataFragment_MembersInjector(Provider<Picasso> picassoProvider) {
    // Enforced only when JVM assertions are enabled.
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ReportWrongDataFragment> create(Provider<Picasso> picassoProvider) {
    return new ReportWrongDataFragment_MembersInjector(picassoProvider);
  }

  @Override
  public final void injectMembers(ReportWrongDataFragment instance) {
    // injectMembers rejects a null target explicitly. injectPicasso has no such check, so a null
    // instance there fails on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.get();
  }

  public static void injectPicasso(
      ReportWrongDataFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
