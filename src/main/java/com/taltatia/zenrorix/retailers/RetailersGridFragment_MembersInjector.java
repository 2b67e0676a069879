/*
 * Fills the tracking notifier and presenter fields of RetailersGridFragment from two providers.
 * injectMembers assigns both fields after rejecting a null target, and the static helpers assign
 * one field each without that check. The providers are checked only by assertions when the
 * injector is built.
 */
package com.taltatia.zenrorix.retailers;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetailersGridFragment_MembersInjector implements MembersInjector<RetailersGridFragment> {
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
  private final Provider<RetailersPresenter> retailersPresenterProvider;

  public RetailersGridFragment_MembersInjector(Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<RetailersPresenter> retailersPresenterProvider) {  
    // Assertions run only when the runtime enables them, so otherwise a null provider would first
    // fail at get.
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert retailersPresenterProvider != null;
    this.retailersPresenterProvider = retailersPresenterProvider;
  }

  public static MembersInjector<RetailersGridFragment> create(Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<RetailersPresenter> retailersPresenterProvider) {  
      return new RetailersGridFragment_MembersInjector(trackingEventNotifierProvider, retailersPresenterProvider);
  }

  @Override
  public final void injectMembers(RetailersGridFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
    // Each injection calls get again, so a recreated fragment may or may not receive the same
    // presenter, depending on the provider's scope.
    instance.retailersPresenter = retailersPresenterProvider.get();
  }

  public static void injectTrackingEventNotifier(RetailersGridFragment instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  public static void injectRetailersPresenter(RetailersGridFragment instance, Provider<RetailersPresenter> retailersPresenterProvider) {  
    instance.retailersPresenter = retailersPresenterProvider.get();
  }
}
