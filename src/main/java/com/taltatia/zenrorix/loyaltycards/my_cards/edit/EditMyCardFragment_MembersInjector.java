/*
 * Fills the presenter, Picasso and tracking-notifier fields of an EditMyCardFragment from three
 * Dagger providers. The providers are kept from construction, and every injectMembers call asks
 * each of them for a value again, so whether two fragments share an instance depends only on how
 * the providers are scoped.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.edit;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMyCardFragment_MembersInjector implements MembersInjector<EditMyCardFragment> {
  private final Provider<EditMyCardContract.Presenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public EditMyCardFragment_MembersInjector(Provider<EditMyCardContract.Presenter> presenterProvider, Provider<Picasso> picassoProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // Asserts run only when assertions are enabled; otherwise a null provider is stored here and
    // fails at the first injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  public static MembersInjector<EditMyCardFragment> create(Provider<EditMyCardContract.Presenter> presenterProvider, Provider<Picasso> picassoProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new EditMyCardFragment_MembersInjector(presenterProvider, picassoProvider, trackingEventNotifierProvider);
  }

  @Override
  public void injectMembers(EditMyCardFragment instance) {
    // The null check comes before any provider is asked, so no provider's get runs for a missing
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }
}
