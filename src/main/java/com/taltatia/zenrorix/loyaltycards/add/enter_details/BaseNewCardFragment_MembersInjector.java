/*
 * Sets the presenter, Picasso and tracking notifier fields of a BaseNewCardFragment from Dagger
 * providers. injectMembers fills all three at once, and the static inject methods each set one
 * field. The presenter must be in place before onViewCreated, which calls it.
 */
package com.taltatia.zenrorix.loyaltycards.add.enter_details;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseNewCardFragment_MembersInjector implements MembersInjector<BaseNewCardFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<NewCardContract.Presenter> presenterProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public BaseNewCardFragment_MembersInjector(Provider<Picasso> picassoProvider, Provider<NewCardContract.Presenter> presenterProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider first
    // fails with a NullPointerException in injectMembers.
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  public static MembersInjector<BaseNewCardFragment> create(Provider<Picasso> picassoProvider, Provider<NewCardContract.Presenter> presenterProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
      return new BaseNewCardFragment_MembersInjector(picassoProvider, presenterProvider, trackingEventNotifierProvider);
  }

  @Override
  public void injectMembers(BaseNewCardFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether the fragment gets a shared or a new instance
    // depends on each provider's scope.
    instance.picasso = picassoProvider.get();
    instance.presenter = presenterProvider.get();
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  /**
   * Sets a single field and skips the null check that injectMembers makes on the instance.
   */
  public static void injectPicasso(BaseNewCardFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectPresenter(BaseNewCardFragment instance, Provider<NewCardContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectTrackingEventNotifier(BaseNewCardFragment instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }
}
