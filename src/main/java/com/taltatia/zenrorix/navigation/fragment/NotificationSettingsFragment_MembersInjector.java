/*
 * Sets the mLocalyticsTracker field of a NotificationSettingsFragment from a provider captured at
 * construction. This happens either through injectMembers on an instance or through the static
 * injectMLocalyticsTracker with a provider the caller supplies.
 */
package com.taltatia.zenrorix.navigation.fragment;

import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsFragment_MembersInjector
    implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<LocalyticsTracker> mLocalyticsTrackerProvider;

  public NotificationSettingsFragment_MembersInjector(
      Provider<LocalyticsTracker> mLocalyticsTrackerProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider fails later inside
    // injectMembers.
    assert mLocalyticsTrackerProvider != null;
    this.mLocalyticsTrackerProvider = mLocalyticsTrackerProvider;
  }

  public static MembersInjector<NotificationSettingsFragment> create(
      Provider<LocalyticsTracker> mLocalyticsTrackerProvider) {
    return new NotificationSettingsFragment_MembersInjector(mLocalyticsTrackerProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    // A null fragment is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLocalyticsTracker = mLocalyticsTrackerProvider.get();
  }

  public static void injectMLocalyticsTracker(
      NotificationSettingsFragment instance,
      Provider<LocalyticsTracker> mLocalyticsTrackerProvider) {
    instance.mLocalyticsTracker = mLocalyticsTrackerProvider.get();
  }
}
