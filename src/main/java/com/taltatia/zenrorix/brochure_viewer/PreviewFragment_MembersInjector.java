/*
 * Fills the injected fields of a PreviewFragment from the providers passed in at construction. The
 * constructor, which create wraps, takes a supertype injector plus one provider for each field.
 * injectMembers first runs the supertype injector on the instance, then assigns mPikasso and
 * mTrackingEventNotifier from a get() call on each provider.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.support.v4.app.Fragment;

import com.taltatia.common.network.Pikasso;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewFragment_MembersInjector implements MembersInjector<PreviewFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<Pikasso> mPikassoProvider;
  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  public PreviewFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Pikasso> mPikassoProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // without complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPikassoProvider != null;
    this.mPikassoProvider = mPikassoProvider;
    assert mTrackingEventNotifierProvider != null;
    this.mTrackingEventNotifierProvider = mTrackingEventNotifierProvider;
  }

  @Override
  public final void injectMembers(PreviewFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Fragment-level injection happens before this class's own fields are assigned, so the
    // subclass fields are set last.
    supertypeInjector.injectMembers(instance);
    instance.mPikasso = mPikassoProvider.get();
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
  }

  /**
   * Static factory that forwards to the constructor, so callers hold the result only as a
   * MembersInjector of PreviewFragment.
   */
  public static MembersInjector<PreviewFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Pikasso> mPikassoProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {
    return new PreviewFragment_MembersInjector(
        supertypeInjector, mPikassoProvider, mTrackingEventNotifierProvider);
  }
}
