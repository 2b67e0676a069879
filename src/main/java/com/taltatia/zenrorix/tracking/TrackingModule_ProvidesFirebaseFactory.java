/*
 * Supplies the Firebase binding by passing a FirebaseImpl from firebaseImplProvider to
 * TrackingModule.providesFirebase. The constructor and create take the same pair of dependencies.
 * On each call, get resolves the implementation, calls the module and checks the result for null,
 * without caching anything.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.firebase.Firebase;
import com.taltatia.zenrorix.tracking.firebase.FirebaseImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesFirebaseFactory implements Factory<Firebase> {
  private final TrackingModule module;
  private final Provider<FirebaseImpl> firebaseImplProvider;

  public TrackingModule_ProvidesFirebaseFactory(
      TrackingModule module, Provider<FirebaseImpl> firebaseImplProvider) {
    assert module != null;
    this.module = module;
    assert firebaseImplProvider != null;
    this.firebaseImplProvider = firebaseImplProvider;
  }

  @Override
  public Firebase get() {
    // A null from providesFirebase throws NullPointerException with the message below, so the
    // failure points at the module method's non-null contract rather than appearing later at a use
    // site.
    return Preconditions.checkNotNull(
        module.providesFirebase(firebaseImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Firebase> create(
      TrackingModule module, Provider<FirebaseImpl> firebaseImplProvider) {
    return new TrackingModule_ProvidesFirebaseFactory(module, firebaseImplProvider);
  }

  /** Proxies {@link TrackingModule#providesFirebase(FirebaseImpl)}. */
  public static Firebase proxyProvidesFirebase(
      TrackingModule instance, FirebaseImpl firebaseImpl) {
    return instance.providesFirebase(firebaseImpl);
  }
}
