/*
 * A Dagger members injector for the push receiver. It keeps one provider per injected field, and
 * injectMembers takes a value from each provider and writes it straight into the receiver's
 * package-private fields, which is why it sits in the same package. The static inject methods each
 * set a single field from a given provider. The constructor's null checks are asserts, so they
 * only take effect when assertions are enabled.
 */
package com.taltatia.zenrorix.gcm;

import com.taltatia.common.settings.UserSettings;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalyticsGCMBroadcastReceiver_MembersInjector implements MembersInjector<LocalyticsGCMBroadcastReceiver> {
  private final Provider<Picasso> picassoProvider;
  private final Provider<LocalyticsTracker> localyticsTrackerProvider;
  private final Provider<UserSettings> userSettingsProvider;

  public LocalyticsGCMBroadcastReceiver_MembersInjector(Provider<Picasso> picassoProvider, Provider<LocalyticsTracker> localyticsTrackerProvider, Provider<UserSettings> userSettingsProvider) {  
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert localyticsTrackerProvider != null;
    this.localyticsTrackerProvider = localyticsTrackerProvider;
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
  }

  public static MembersInjector<LocalyticsGCMBroadcastReceiver> create(Provider<Picasso> picassoProvider, Provider<LocalyticsTracker> localyticsTrackerProvider, Provider<UserSettings> userSettingsProvider) {  
      return new LocalyticsGCMBroadcastReceiver_MembersInjector(picassoProvider, localyticsTrackerProvider, userSettingsProvider);
  }

  @Override
  public final void injectMembers(LocalyticsGCMBroadcastReceiver instance) {  
    // Rejected explicitly, since the field writes below would otherwise fail with a less
    // descriptive error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The picasso field is the one the receiver checks to decide whether injection has already
    // happened.
    instance.picasso = picassoProvider.get();
    instance.localyticsTracker = localyticsTrackerProvider.get();
    instance.userSettings = userSettingsProvider.get();
  }

  /**
   * Sets only this one field, without the null check that injectMembers performs.
   */
  public static void injectPicasso(LocalyticsGCMBroadcastReceiver instance, Provider<Picasso> picassoProvider) {  
    instance.picasso = picassoProvider.get();
  }

  public static void injectLocalyticsTracker(LocalyticsGCMBroadcastReceiver instance, Provider<LocalyticsTracker> localyticsTrackerProvider) {  
    instance.localyticsTracker = localyticsTrackerProvider.get();
  }

  public static void injectUserSettings(LocalyticsGCMBroadcastReceiver instance, Provider<UserSettings> userSettingsProvider) {  
    instance.userSettings = userSettingsProvider.get();
  }
}
