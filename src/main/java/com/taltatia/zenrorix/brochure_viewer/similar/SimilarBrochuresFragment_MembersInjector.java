/*
 * Fills the presenter and picasso fields of a SimilarBrochuresFragment from two providers.
 * injectMembers sets both fields in one call and rejects a null fragment. The static
 * injectPresenter and injectPicasso each set a single field. Every call takes a new value from its
 * provider, so whether instances are shared depends on how those providers are scoped.
 */
package com.taltatia.zenrorix.brochure_viewer.similar;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimilarBrochuresFragment_MembersInjector
  implements MembersInjector<SimilarBrochuresFragment>
{
  private final Provider<SimilarBrochures.Presenter> presenterProvider;
  private final Provider<Picasso> picassoProvider;
  
  public SimilarBrochuresFragment_MembersInjector(Provider<SimilarBrochures.Presenter> presenterProvider, Provider<Picasso> picassoProvider)
  {
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
    assert (picassoProvider != null);
    this.picassoProvider = picassoProvider;
  }
  
  public static MembersInjector<SimilarBrochuresFragment> create(Provider<SimilarBrochures.Presenter> presenterProvider, Provider<Picasso> picassoProvider)
  {
    return new SimilarBrochuresFragment_MembersInjector(presenterProvider, picassoProvider);
  }
  
  @Override
  public final void injectMembers(SimilarBrochuresFragment instance)
  {
    // Unlike the static helpers, this method checks the target first and throws with an explicit
    // message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.presenterProvider.get();
    instance.picasso = this.picassoProvider.get();
  }
  
  /**
   * This method has no null check, so a null instance fails with a NullPointerException on the
   * field write.
   */
  public static void injectPresenter(SimilarBrochuresFragment instance, Provider<SimilarBrochures.Presenter> presenterProvider)
  {
    instance.presenter = presenterProvider.get();
  }
  
  public static void injectPicasso(SimilarBrochuresFragment instance, Provider<Picasso> picassoProvider)
  {
    instance.picasso = picassoProvider.get();
  }
}
