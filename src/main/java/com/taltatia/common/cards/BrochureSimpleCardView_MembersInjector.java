/*
 * Sets the picasso field of a BrochureSimpleCardView from a Provider, implementing Dagger's
 * MembersInjector. The instance method rejects a null target, while the static helper writes the
 * field without that check.
 */
package com.taltatia.common.cards;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrochureSimpleCardView_MembersInjector
    implements MembersInjector<BrochureSimpleCardView> {
  private final Provider<Picasso> picassoProvider;

  public BrochureSimpleCardView_MembersInjector(Provider<Picasso> picassoProvider) {  
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<BrochureSimpleCardView> create(
      Provider<Picasso> picassoProvider) {  
    return new BrochureSimpleCardView_MembersInjector(picassoProvider);
  }

  @Override
  public final void injectMembers(BrochureSimpleCardView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider on every injection, so whether cards share one Picasso depends on the
    // provider's scope.
    instance.picasso = picassoProvider.get();
  }

  public static void injectPicasso(BrochureSimpleCardView instance,
      Provider<Picasso> picassoProvider) {  
    instance.picasso = picassoProvider.get();
  }
}
