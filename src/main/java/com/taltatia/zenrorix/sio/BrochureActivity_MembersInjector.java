/*
 * Fills a BrochureActivity in two layers. The first eight providers go to
 * BaseFragmentActivity_MembersInjector for the members of the base activity. Then the screen's own
 * providers, plus the apptimize one, are resolved with get() and written straight into the
 * activity's fields, which therefore must not be private. Each static injectX method repeats one
 * of those writes, so a single member can be set without building the whole injector.
 */
package com.taltatia.zenrorix.sio;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.platforms.viewtracking.BrochureViewerTracker;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides its twelve final providers, so one instance can fill any number of
 * activities.
 */
public final class BrochureActivity_MembersInjector implements MembersInjector<BrochureActivity> {
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  private final Provider<GcmManager> mTokenProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  /**
   * Typed by the contract interface, so the activity receives whatever Presenter implementation
   * the graph binds to it.
   */
  private final Provider<BrochureContract.Presenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  /**
   * The last of the screen's own providers, and it is resolved last in injectMembers as well.
   */
  private final Provider<BrochureViewerTracker> brochureViewerTrackerProvider;

  /**
   * Takes the eight base-activity providers first, in the same order the other activity injectors
   * use, and then this screen's four.
   */
  public BrochureActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<BrochureContract.Presenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<BrochureViewerTracker> brochureViewerTrackerProvider) {
    // These checks exist only when assertions are enabled; otherwise a null provider is stored
    // and, for the screen's own fields, only fails when injectMembers calls get() on it.
    assert mBasePresenterProvider != null;
    this.mBasePresenterProvider = mBasePresenterProvider;
    assert mSettingsStorageProvider != null;
    this.mSettingsStorageProvider = mSettingsStorageProvider;
    assert mGoogleAnalyticsManagerProvider != null;
    this.mGoogleAnalyticsManagerProvider = mGoogleAnalyticsManagerProvider;
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;
    assert mTokenProvider != null;
    this.mTokenProvider = mTokenProvider;
    assert mTrackingEventNotifierProvider != null;
    this.mTrackingEventNotifierProvider = mTrackingEventNotifierProvider;
    assert mAgofManagerProvider != null;
    this.mAgofManagerProvider = mAgofManagerProvider;
    assert zenrorixApptimizeProvider != null;
    this.zenrorixApptimizeProvider = zenrorixApptimizeProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert brochureViewerTrackerProvider != null;
    this.brochureViewerTrackerProvider = brochureViewerTrackerProvider;
  }

  /**
   * A static entry that calls the constructor with the same twelve arguments in the same order.
   */
  public static MembersInjector<BrochureActivity> create(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<BrochureContract.Presenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<BrochureViewerTracker> brochureViewerTrackerProvider) {
    return new BrochureActivity_MembersInjector(
        mBasePresenterProvider,
        mSettingsStorageProvider,
        mGoogleAnalyticsManagerProvider,
        mFavoriteManagerProvider,
        mTokenProvider,
        mTrackingEventNotifierProvider,
        mAgofManagerProvider,
        zenrorixApptimizeProvider,
        presenterProvider,
        picassoProvider,
        schedulersProvider,
        brochureViewerTrackerProvider);
  }

  @Override
  public void injectMembers(BrochureActivity instance) {
    // Because null is rejected first, no provider is touched and no field is written when there is
    // nothing to fill.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled before the screen's own, so a failure in this block leaves
    // presenter, picasso and the rest unset.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, zenrorixApptimizeProvider);
    // From here on get() is called on each provider, so each of these lines may create a new
    // object, depending on how that provider is scoped.
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
    instance.schedulersProvider = schedulersProvider.get();
    // zenrorixApptimizeProvider is used a second time here: it was handed to the base injector
    // above, and now it is resolved into this activity's apptimizeProvider field. Whether both
    // places hold the same object depends on the provider's scope.
    instance.apptimizeProvider = zenrorixApptimizeProvider.get();
    instance.brochureViewerTracker = brochureViewerTrackerProvider.get();
  }

  /**
   * Sets only the presenter with a single get(). There is no null check on instance, so a null
   * activity throws a NullPointerException.
   */
  public static void injectPresenter(BrochureActivity instance, Provider<BrochureContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectPicasso(BrochureActivity instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectSchedulersProvider(BrochureActivity instance, Provider<SchedulersProvider> schedulersProvider) {
    instance.schedulersProvider = schedulersProvider.get();
  }

  /**
   * Writes the same field as the get() call in injectMembers, so calling both resolves the
   * provider twice.
   */
  public static void injectApptimizeProvider(BrochureActivity instance, Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider) {
    instance.apptimizeProvider = zenrorixApptimizeProvider.get();
  }

  public static void injectBrochureViewerTracker(BrochureActivity instance, Provider<BrochureViewerTracker> brochureViewerTrackerProvider) {
    instance.brochureViewerTracker = brochureViewerTrackerProvider.get();
  }
}
