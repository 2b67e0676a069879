/*
 * Dagger factory that builds BitmapLoaderUtil from a Picasso provider. Each call to get() makes a
 * new BitmapLoaderUtil and asks the provider for Picasso at that moment, so whether instances
 * share one Picasso depends on the provider's scope.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BitmapLoaderUtil_Factory implements Factory<BitmapLoaderUtil> {
  private final Provider<Picasso> picassoProvider;

  public BitmapLoaderUtil_Factory(Provider<Picasso> picassoProvider) {  
    // The assert only runs when JVM assertions are enabled; otherwise a null provider fails later
    // in get().
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public BitmapLoaderUtil get() {  
    return new BitmapLoaderUtil(picassoProvider.get());
  }

  public static Factory<BitmapLoaderUtil> create(Provider<Picasso> picassoProvider) {  
    return new BitmapLoaderUtil_Factory(picassoProvider);
  }

  /** Proxies {@link BitmapLoaderUtil#BitmapLoaderUtil(Picasso)}. */
  public static BitmapLoaderUtil newBitmapLoaderUtil(Picasso picasso) {  
    return new BitmapLoaderUtil(picasso);
  }
}
