/*
 * Fills the Picasso, presenter and tracking notifier of an EnterNewCustomCardDetailsFragment from
 * three providers fixed at construction. It sets no field itself: injectMembers hands each
 * provider to a static inject method of BaseNewCardFragment_MembersInjector, so the same code
 * fills these members for every fragment that shares that base.
 */
package com.taltatia.zenrorix.loyaltycards.add.enter_details;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterNewCustomCardDetailsFragment_MembersInjector implements MembersInjector<EnterNewCustomCardDetailsFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<NewCardContract.Presenter> presenterProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  /**
   * The asserts reject null providers only when the JVM runs with assertions enabled; otherwise a
   * null provider is stored as is.
   */
  public EnterNewCustomCardDetailsFragment_MembersInjector(Provider<Picasso> picassoProvider, Provider<NewCardContract.Presenter> presenterProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<EnterNewCustomCardDetailsFragment> create(Provider<Picasso> picassoProvider, Provider<NewCardContract.Presenter> presenterProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new EnterNewCustomCardDetailsFragment_MembersInjector(picassoProvider, presenterProvider, trackingEventNotifierProvider);
  }

  @Override
  public void injectMembers(EnterNewCustomCardDetailsFragment instance) {
    // A null fragment fails at once, before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order is Picasso, presenter, tracking notifier; each helper receives the provider itself
    // rather than a value, so getting the instance happens inside the helper.
    BaseNewCardFragment_MembersInjector.injectPicasso(instance, picassoProvider);
    BaseNewCardFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    BaseNewCardFragment_MembersInjector.injectTrackingEventNotifier(instance, trackingEventNotifierProvider);
  }
}
