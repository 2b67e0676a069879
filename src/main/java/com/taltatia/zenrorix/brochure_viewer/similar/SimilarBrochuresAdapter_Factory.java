/*
 * Builds a new SimilarBrochuresAdapter on each get() call. It takes a fresh Picasso and source
 * string from its providers and passes them to the constructor. It then hands the adapter to the
 * members injector, so field injection runs after construction. The static create method is
 * shorthand for the constructor.
 */
package com.taltatia.zenrorix.brochure_viewer.similar;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SimilarBrochuresAdapter_Factory
  implements Factory<SimilarBrochuresAdapter>
{
  private final MembersInjector<SimilarBrochuresAdapter> similarBrochuresAdapterMembersInjector;
  private final Provider<Picasso> picassoProvider;
  private final Provider<String> sourceProvider;
  
  public SimilarBrochuresAdapter_Factory(MembersInjector<SimilarBrochuresAdapter> similarBrochuresAdapterMembersInjector, Provider<Picasso> picassoProvider, Provider<String> sourceProvider)
  {
    // These asserts only check when the JVM has assertions enabled; otherwise a null argument is
    // stored as is.
    assert (similarBrochuresAdapterMembersInjector != null);
    this.similarBrochuresAdapterMembersInjector = similarBrochuresAdapterMembersInjector;
    assert (picassoProvider != null);
    this.picassoProvider = picassoProvider;
    assert (sourceProvider != null);
    this.sourceProvider = sourceProvider;
  }
  
  @Override
  public final SimilarBrochuresAdapter get()
  {
    // Construction comes first and member injection second, so injected fields are not yet set
    // while the constructor runs.
    return MembersInjectors.injectMembers(this.similarBrochuresAdapterMembersInjector, new SimilarBrochuresAdapter(this.picassoProvider.get(), this.sourceProvider.get()));
  }
  
  public static Factory<SimilarBrochuresAdapter> create(MembersInjector<SimilarBrochuresAdapter> similarBrochuresAdapterMembersInjector, Provider<Picasso> picassoProvider, Provider<String> sourceProvider)
  {
    return new SimilarBrochuresAdapter_Factory(similarBrochuresAdapterMembersInjector, picassoProvider, sourceProvider);
  }
}
