/*
 * Injects HomeActivity's dependencies from seventeen providers held in final fields. injectMembers
 * first hands the first eight providers to the BaseFragmentActivity helpers so the inherited
 * fields are set, then assigns fourteen fields through HomeActivity itself; five providers serve
 * both steps, so their get() runs twice per injection. The static helpers at the end each set one
 * HomeActivity field on their own. The injector keeps no mutable state, so one injector can fill
 * any number of activities, and each call draws fresh values from the providers.
 */
package com.taltatia.zenrorix.navigation.home;

import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.pilgrim.Pilgrim;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.search.SearchHistoryManager;
import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManager;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * The first eight providers feed the inherited BaseFragmentActivity fields; this one,
   * mFavoriteManagerProvider and mTokenProvider are used only there.
   */
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  /**
   * Holds a GcmManager provider and is passed only to the base helper injectMTokenProvider.
   */
  private final Provider<GcmManager> mTokenProvider;

  /**
   * Serves two targets: the inherited notifier through the base helper and HomeActivity's own
   * trackingEventNotifier field, so its get() is called twice per injectMembers.
   */
  private final Provider<TrackingEventNotifier> mTrackingEventNotifierAndTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  /**
   * Like the tracking provider, feeds both the inherited apptimize field and HomeActivity's
   * apptimizeProvider field.
   */
  private final Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider;

  /**
   * This provider and every one after it feed only fields assigned directly on HomeActivity.
   */
  private final Provider<LocationHelper> mLocationHelperProvider;

  private final Provider<InAppMessagesManager> mInAppMessagesManagerProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<HomeSectionsProvider> homeSectionsProvider;

  private final Provider<HomeSectionEventBus> homeSectionEventBusProvider;

  private final Provider<Pilgrim> pilgrimProvider;

  private final Provider<LocalyticsWrapper> localyticsWrapperProvider;

  private final Provider<BrochureViewerNextBrochureManager> nextBrochureManagerProvider;

  private final Provider<SearchHistoryManager> mSearchHistoryManagerProvider;

  /**
   * Arguments must follow the same order as create; the asserts catch a null provider only when
   * the JVM runs with assertions enabled.
   */
  public HomeActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierAndTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<InAppMessagesManager> mInAppMessagesManagerProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<HomeSectionsProvider> homeSectionsProvider,
      Provider<HomeSectionEventBus> homeSectionEventBusProvider,
      Provider<Pilgrim> pilgrimProvider,
      Provider<LocalyticsWrapper> localyticsWrapperProvider,
      Provider<BrochureViewerNextBrochureManager> nextBrochureManagerProvider,
      Provider<SearchHistoryManager> mSearchHistoryManagerProvider) {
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
    assert mTrackingEventNotifierAndTrackingEventNotifierProvider != null;
    this.mTrackingEventNotifierAndTrackingEventNotifierProvider = mTrackingEventNotifierAndTrackingEventNotifierProvider;
    assert mAgofManagerProvider != null;
    this.mAgofManagerProvider = mAgofManagerProvider;
    assert apptimizeProviderAndZenrorixApptimizeProvider != null;
    this.apptimizeProviderAndZenrorixApptimizeProvider = apptimizeProviderAndZenrorixApptimizeProvider;
    assert mLocationHelperProvider != null;
    this.mLocationHelperProvider = mLocationHelperProvider;
    assert mInAppMessagesManagerProvider != null;
    this.mInAppMessagesManagerProvider = mInAppMessagesManagerProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert homeSectionsProvider != null;
    this.homeSectionsProvider = homeSectionsProvider;
    assert homeSectionEventBusProvider != null;
    this.homeSectionEventBusProvider = homeSectionEventBusProvider;
    assert pilgrimProvider != null;
    this.pilgrimProvider = pilgrimProvider;
    assert localyticsWrapperProvider != null;
    this.localyticsWrapperProvider = localyticsWrapperProvider;
    assert nextBrochureManagerProvider != null;
    this.nextBrochureManagerProvider = nextBrochureManagerProvider;
    assert mSearchHistoryManagerProvider != null;
    this.mSearchHistoryManagerProvider = mSearchHistoryManagerProvider;
  }

  /**
   * All seventeen parameters have distinct Provider types, so passing them in the wrong order
   * fails to compile instead of wiring one dependency into another's slot.
   */
  public static MembersInjector<HomeActivity> create(Provider<BasePresenter> mBasePresenterProvider, Provider<SettingsStorage> mSettingsStorageProvider, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<GcmManager> mTokenProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierAndTrackingEventNotifierProvider, Provider<AgofManager> mAgofManagerProvider, Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider, Provider<LocationHelper> mLocationHelperProvider, Provider<InAppMessagesManager> mInAppMessagesManagerProvider, Provider<SchedulersProvider> schedulersProvider, Provider<HomeSectionsProvider> homeSectionsProvider, Provider<HomeSectionEventBus> homeSectionEventBusProvider, Provider<Pilgrim> pilgrimProvider, Provider<LocalyticsWrapper> localyticsWrapperProvider, Provider<BrochureViewerNextBrochureManager> nextBrochureManagerProvider, Provider<SearchHistoryManager> mSearchHistoryManagerProvider) {     return new HomeActivity_MembersInjector(mBasePresenterProvider, mSettingsStorageProvider, mGoogleAnalyticsManagerProvider, mFavoriteManagerProvider, mTokenProvider, mTrackingEventNotifierAndTrackingEventNotifierProvider, mAgofManagerProvider, apptimizeProviderAndZenrorixApptimizeProvider, mLocationHelperProvider, mInAppMessagesManagerProvider, schedulersProvider, homeSectionsProvider, homeSectionEventBusProvider, pilgrimProvider, localyticsWrapperProvider, nextBrochureManagerProvider, mSearchHistoryManagerProvider);
  }

  @Override
  public final void injectMembers(HomeActivity instance) {
    // A null activity is rejected before any provider is called, so a failed call leaves nothing
    // partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields go first, through BaseFragmentActivity's own static helpers; the
    // HomeActivity assignments below run only after all eight of them.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierAndTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, apptimizeProviderAndZenrorixApptimizeProvider);
    // mSettingsStorage, mGoogleAnalyticsManager and mAgofManager were also passed to the base
    // helpers above, so their providers are called a second time here; if these names are the
    // inherited fields, this later write is the one that stays, and if they are separate fields an
    // unscoped binding can leave base and subclass holding different objects.
    instance.mSettingsStorage = mSettingsStorageProvider.get();
    instance.mLocationHelper = mLocationHelperProvider.get();
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
    instance.mInAppMessagesManager = mInAppMessagesManagerProvider.get();
    instance.schedulersProvider = schedulersProvider.get();
    instance.mAgofManager = mAgofManagerProvider.get();
    // homeSectionsProvider here is the injected HomeSectionsProvider object, not the Provider
    // wrapper field of the same name, which get() unwraps.
    instance.homeSectionsProvider = homeSectionsProvider.get();
    instance.homeSectionEventBus = homeSectionEventBusProvider.get();
    instance.pilgrim = pilgrimProvider.get();
    instance.localyticsWrapper = localyticsWrapperProvider.get();
    instance.nextBrochureManager = nextBrochureManagerProvider.get();
    // Second get() on the shared tracking provider; the apptimize provider on the next line is
    // called twice in the same way.
    instance.trackingEventNotifier = mTrackingEventNotifierAndTrackingEventNotifierProvider.get();
    instance.apptimizeProvider = apptimizeProviderAndZenrorixApptimizeProvider.get();
    instance.mSearchHistoryManager = mSearchHistoryManagerProvider.get();
  }

  /**
   * Each static helper sets one HomeActivity field from its provider's get() and, unlike
   * injectMembers, performs no null check on the instance.
   */
  public static void injectMSettingsStorage(HomeActivity instance,
      Provider<SettingsStorage> mSettingsStorageProvider) {
    instance.mSettingsStorage = mSettingsStorageProvider.get();
  }

  public static void injectMLocationHelper(HomeActivity instance,
      Provider<LocationHelper> mLocationHelperProvider) {
    instance.mLocationHelper = mLocationHelperProvider.get();
  }

  public static void injectMGoogleAnalyticsManager(HomeActivity instance,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider) {
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
  }

  public static void injectMInAppMessagesManager(HomeActivity instance,
      Provider<InAppMessagesManager> mInAppMessagesManagerProvider) {
    instance.mInAppMessagesManager = mInAppMessagesManagerProvider.get();
  }

  public static void injectSchedulersProvider(HomeActivity instance,
      Provider<SchedulersProvider> schedulersProvider) {
    instance.schedulersProvider = schedulersProvider.get();
  }

  public static void injectMAgofManager(HomeActivity instance,
      Provider<AgofManager> mAgofManagerProvider) {
    instance.mAgofManager = mAgofManagerProvider.get();
  }

  public static void injectHomeSectionsProvider(HomeActivity instance,
      Provider<HomeSectionsProvider> homeSectionsProvider) {
    instance.homeSectionsProvider = homeSectionsProvider.get();
  }

  public static void injectHomeSectionEventBus(HomeActivity instance,
      Provider<HomeSectionEventBus> homeSectionEventBusProvider) {
    instance.homeSectionEventBus = homeSectionEventBusProvider.get();
  }

  public static void injectPilgrim(HomeActivity instance, Provider<Pilgrim> pilgrimProvider) {
    instance.pilgrim = pilgrimProvider.get();
  }

  public static void injectLocalyticsWrapper(HomeActivity instance,
      Provider<LocalyticsWrapper> localyticsWrapperProvider) {
    instance.localyticsWrapper = localyticsWrapperProvider.get();
  }

  public static void injectNextBrochureManager(HomeActivity instance,
      Provider<BrochureViewerNextBrochureManager> nextBrochureManagerProvider) {
    instance.nextBrochureManager = nextBrochureManagerProvider.get();
  }

  /**
   * The parameter name differs from the stored provider field's, but the helper writes the same
   * trackingEventNotifier field that injectMembers fills.
   */
  public static void injectTrackingEventNotifier(HomeActivity instance,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  /**
   * Writes the same apptimizeProvider field that injectMembers fills from the shared apptimize
   * provider.
   */
  public static void injectApptimizeProvider(HomeActivity instance,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    instance.apptimizeProvider = apptimizeProvider.get();
  }

  public static void injectMSearchHistoryManager(HomeActivity instance,
      Provider<SearchHistoryManager> mSearchHistoryManagerProvider) {
    instance.mSearchHistoryManager = mSearchHistoryManagerProvider.get();
  }
}
