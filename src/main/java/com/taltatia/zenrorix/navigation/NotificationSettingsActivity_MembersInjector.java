/*
 * Fills every injectable field of a NotificationSettingsActivity, including fields declared in its
 * base classes, by pulling one value from each stored javax.inject.Provider. The eight providers
 * are handed in once, through the constructor or create, and kept for the injector's lifetime.
 * injectMembers then runs once per activity instance and overwrites the fields each time. Two
 * providers each serve two fields. The static inject methods set a single field without building
 * an injector at all.
 */
package com.taltatia.zenrorix.navigation;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsActivity_MembersInjector implements MembersInjector<NotificationSettingsActivity> {

  /**
   * Each provider field backs one or more activity fields in injectMembers. The field names follow
   * the target field, except gcmManagerProvider and zenrorixApptimizeProviderProvider, which each
   * feed two targets.
   */
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  private final Provider<GcmManager> gcmManagerProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProviderProvider;

  public NotificationSettingsActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> gcmManagerProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProviderProvider) {
    // Java assert statements only run when assertions are enabled; with them off, a null provider
    // is stored here and fails later at get() inside injectMembers.
    assert mBasePresenterProvider != null;
    this.mBasePresenterProvider = mBasePresenterProvider;
    assert mSettingsStorageProvider != null;
    this.mSettingsStorageProvider = mSettingsStorageProvider;
    assert mGoogleAnalyticsManagerProvider != null;
    this.mGoogleAnalyticsManagerProvider = mGoogleAnalyticsManagerProvider;
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;
    assert gcmManagerProvider != null;
    this.gcmManagerProvider = gcmManagerProvider;
    assert mTrackingEventNotifierProvider != null;
    this.mTrackingEventNotifierProvider = mTrackingEventNotifierProvider;
    assert mAgofManagerProvider != null;
    this.mAgofManagerProvider = mAgofManagerProvider;
    assert zenrorixApptimizeProviderProvider != null;
    this.zenrorixApptimizeProviderProvider = zenrorixApptimizeProviderProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, taking its arguments in the
   * same order, and returns it typed as the MembersInjector interface.
   */
  public static MembersInjector<NotificationSettingsActivity> create(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> gcmManagerProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProviderProvider) {  
      return new NotificationSettingsActivity_MembersInjector(mBasePresenterProvider, mSettingsStorageProvider, mGoogleAnalyticsManagerProvider, mFavoriteManagerProvider, gcmManagerProvider, mTrackingEventNotifierProvider, mAgofManagerProvider, zenrorixApptimizeProviderProvider);
  }

  @Override
  public final void injectMembers(NotificationSettingsActivity instance) {
    // Rejects a null target up front with an explicit message, rather than failing on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every field gets its own get() call, so scoping inside each provider decides whether
    // repeated injections share an instance.
    instance.mBasePresenter = mBasePresenterProvider.get();
    instance.mSettingsStorage = mSettingsStorageProvider.get();
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
    // gcmManagerProvider is queried twice, here for mTokenProvider and again for gcmManager below;
    // the two fields hold one object only if the provider returns the same instance on both calls.
    instance.mTokenProvider = gcmManagerProvider.get();
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
    instance.mAgofManager = mAgofManagerProvider.get();
    instance.zenrorixApptimizeProvider = zenrorixApptimizeProviderProvider.get();
    // Second get() on the same provider as the line above, filling the activity's own
    // apptimizeProvider field separately from the inherited zenrorixApptimizeProvider.
    instance.apptimizeProvider = zenrorixApptimizeProviderProvider.get();
    instance.gcmManager = gcmManagerProvider.get();
  }

  /**
   * Sets only apptimizeProvider from a caller-supplied provider and leaves every other field
   * untouched.
   */
  public static void injectApptimizeProvider(NotificationSettingsActivity instance,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    instance.apptimizeProvider = apptimizeProvider.get();
  }

  /**
   * Sets only gcmManager, independently of the mTokenProvider assignment done in injectMembers.
   */
  public static void injectGcmManager(NotificationSettingsActivity instance,
      Provider<GcmManager> gcmManagerProvider) {
    instance.gcmManager = gcmManagerProvider.get();
  }
}
