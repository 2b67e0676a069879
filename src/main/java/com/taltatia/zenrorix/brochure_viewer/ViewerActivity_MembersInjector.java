/*
 * Fills the injected fields of a ViewerActivity from sixteen javax.inject providers, acting as its
 * Dagger MembersInjector. The providers are captured once, through create or the constructor, and
 * injectMembers can then be run on any number of activity instances. Each run first hands eight
 * providers to the static methods of BaseFragmentActivity_MembersInjector and then assigns the
 * activity's own fields by calling get() on the remaining and shared providers. Five providers
 * (settings storage, Google Analytics, tracking notifier, AGOF and Apptimize) are used in both
 * steps. The public static inject methods each set one field from one provider, so single fields
 * can be injected without building the whole injector.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.gcm.StatefulNotificationGenerator;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.shelf.BrochureViewerNotificationManager;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewerActivity_MembersInjector implements MembersInjector<ViewerActivity> {
    /**
     * Providers are stored instead of the values they produce, so get() is deferred until
     * injectMembers runs and is repeated on every call, once for each field it feeds.
     */
    private final Provider<BasePresenter> mBasePresenterProvider;
    private final Provider<SettingsStorage> mSettingsStorageProvider;
    private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;
    private final Provider<FavoriteManager> mFavoriteManagerProvider;
    /**
     * Despite its name this supplies a GcmManager; it is used only in the base step, through
     * injectMTokenProvider.
     */
    private final Provider<GcmManager> mTokenProvider;
    private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;
    private final Provider<AgofManager> mAgofManagerProvider;
    private final Provider<ZenrorixApptimizeProvider> mApptimizeProvider;
    private final Provider<StatefulNotificationGenerator> notificationGeneratorProvider;
    private final Provider<ViewTrackingManager> viewTrackingManagerProvider;
    private final Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider;
    private final Provider<Picasso> picassoProvider;
    private final Provider<BrochureViewer.Presenter> presenterProvider;
    private final Provider<CouponManager> couponManagerProvider;
    private final Provider<MamTrackingStarter> mamTrackingStarterProvider;
    private final Provider<BrochureViewerNotificationManager> brochureViewerNotificationManagerProvider;

    /**
     * The assert statements are only evaluated when the JVM runs with assertions enabled;
     * otherwise a null provider is stored silently and fails later with a NullPointerException at
     * its first get() during injection.
     */
    public ViewerActivity_MembersInjector(Provider<BasePresenter> mBasePresenterProvider, Provider<SettingsStorage> mSettingsStorageProvider, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<GcmManager> mTokenProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, Provider<AgofManager> mAgofManagerProvider, Provider<ZenrorixApptimizeProvider> mApptimizeProvider, Provider<StatefulNotificationGenerator> notificationGeneratorProvider, Provider<ViewTrackingManager> viewTrackingManagerProvider, Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider, Provider<Picasso> picassoProvider, Provider<BrochureViewer.Presenter> presenterProvider, Provider<CouponManager> couponManagerProvider, Provider<MamTrackingStarter> mamTrackingStarterProvider, Provider<BrochureViewerNotificationManager> brochureViewerNotificationManagerProvider) {  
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
        assert mApptimizeProvider != null;
        this.mApptimizeProvider = mApptimizeProvider;
        assert notificationGeneratorProvider != null;
        this.notificationGeneratorProvider = notificationGeneratorProvider;
        assert viewTrackingManagerProvider != null;
        this.viewTrackingManagerProvider = viewTrackingManagerProvider;
        assert brochureViewStatsSettingsProvider != null;
        this.brochureViewStatsSettingsProvider = brochureViewStatsSettingsProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert couponManagerProvider != null;
        this.couponManagerProvider = couponManagerProvider;
        assert mamTrackingStarterProvider != null;
        this.mamTrackingStarterProvider = mamTrackingStarterProvider;
        assert brochureViewerNotificationManagerProvider != null;
        this.brochureViewerNotificationManagerProvider = brochureViewerNotificationManagerProvider;
    }

    /**
     * Static factory that simply forwards all sixteen providers, in the same order, to the
     * constructor; callers must keep that positional order because several parameters share
     * generic-looking names.
     */
    public static MembersInjector<ViewerActivity> create(Provider<BasePresenter> mBasePresenterProvider, Provider<SettingsStorage> mSettingsStorageProvider, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<GcmManager> mTokenProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, Provider<AgofManager> mAgofManagerProvider, Provider<ZenrorixApptimizeProvider> mApptimizeProvider, Provider<StatefulNotificationGenerator> notificationGeneratorProvider, Provider<ViewTrackingManager> viewTrackingManagerProvider, Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider, Provider<Picasso> picassoProvider, Provider<BrochureViewer.Presenter> presenterProvider, Provider<CouponManager> couponManagerProvider, Provider<MamTrackingStarter> mamTrackingStarterProvider, Provider<BrochureViewerNotificationManager> brochureViewerNotificationManagerProvider) {  
        return new ViewerActivity_MembersInjector(mBasePresenterProvider, mSettingsStorageProvider, mGoogleAnalyticsManagerProvider, mFavoriteManagerProvider, mTokenProvider, mTrackingEventNotifierProvider, mAgofManagerProvider, mApptimizeProvider, notificationGeneratorProvider, viewTrackingManagerProvider, brochureViewStatsSettingsProvider, picassoProvider, presenterProvider, couponManagerProvider, mamTrackingStarterProvider, brochureViewerNotificationManagerProvider);
    }

    @Override
    public final void injectMembers(ViewerActivity instance) {
        // Rejecting null up front gives a clear message instead of a NullPointerException from the
        // first field write further down.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base step: the eight providers consumed by the parent activity's injector are passed as
        // providers rather than values, leaving the get() calls to that injector.
        BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
        BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
        BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, mGoogleAnalyticsManagerProvider);
        BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, mFavoriteManagerProvider);
        BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
        BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierProvider);
        BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
        BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, mApptimizeProvider);
        // Own-field step, which runs only after every base-step call has returned; each line calls
        // get() on its provider exactly once per injectMembers run.
        instance.notificationGenerator = notificationGeneratorProvider.get();
                // This provider and the settings, analytics, tracking notifier and AGOF providers
                // below were already passed to the base step, and get() is called on them again
                // here, so whether the parent's field and this field share one object depends on
                // how each provider is bound.
                instance.apptimizeProvider = mApptimizeProvider.get();
                instance.settingsStorage = mSettingsStorageProvider.get();
                instance.viewTrackingManager = viewTrackingManagerProvider.get();
                instance.brochureViewStatsSettings = brochureViewStatsSettingsProvider.get();
                instance.googleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
                instance.picasso = picassoProvider.get();
                instance.presenter = presenterProvider.get();
                instance.couponManager = couponManagerProvider.get();
                instance.trackingEventNotifier = mTrackingEventNotifierProvider.get();
                instance.mamTrackingStarter = mamTrackingStarterProvider.get();
                instance.agofManager = mAgofManagerProvider.get();
                instance.brochureViewerNotificationManager = brochureViewerNotificationManagerProvider.get();
  }

  /**
   * The static helpers mirror the assignments in injectMembers one field at a time and perform no
   * null check, so a null instance or provider fails with a NullPointerException at the field
   * write or the get() call.
   */
  public static void injectNotificationGenerator(ViewerActivity instance, Provider<StatefulNotificationGenerator> notificationGeneratorProvider) {
    instance.notificationGenerator = notificationGeneratorProvider.get();
  }

  public static void injectApptimizeProvider(ViewerActivity instance, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    instance.apptimizeProvider = apptimizeProvider.get();
  }

  public static void injectSettingsStorage(ViewerActivity instance, Provider<SettingsStorage> settingsStorageProvider) {
    instance.settingsStorage = settingsStorageProvider.get();
  }

  public static void injectViewTrackingManager(ViewerActivity instance, Provider<ViewTrackingManager> viewTrackingManagerProvider) {
    instance.viewTrackingManager = viewTrackingManagerProvider.get();
  }

  public static void injectBrochureViewStatsSettings(ViewerActivity instance, Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {
    instance.brochureViewStatsSettings = brochureViewStatsSettingsProvider.get();
  }

  public static void injectGoogleAnalyticsManager(ViewerActivity instance, Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {
    instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
  }

  public static void injectPicasso(ViewerActivity instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  /**
   * Sets the brochure viewer presenter, which is a separate field from the BasePresenter injected
   * in the base step.
   */
  public static void injectPresenter(ViewerActivity instance, Provider<BrochureViewer.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectCouponManager(ViewerActivity instance, Provider<CouponManager> couponManagerProvider) {
    instance.couponManager = couponManagerProvider.get();
  }

  public static void injectTrackingEventNotifier(ViewerActivity instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  public static void injectMamTrackingStarter(ViewerActivity instance, Provider<MamTrackingStarter> mamTrackingStarterProvider) {
    instance.mamTrackingStarter = mamTrackingStarterProvider.get();
  }

  public static void injectAgofManager(ViewerActivity instance, Provider<AgofManager> agofManagerProvider) {
    instance.agofManager = agofManagerProvider.get();
  }

  /**
   * Last of the single-field helpers; like the others it takes its value from get(), so it sets
   * whatever that provider yields at the moment of the call.
   */
  public static void injectBrochureViewerNotificationManager(ViewerActivity instance, Provider<BrochureViewerNotificationManager> brochureViewerNotificationManagerProvider) {
    instance.brochureViewerNotificationManager = brochureViewerNotificationManagerProvider.get();
  }
}
