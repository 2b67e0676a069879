/*
 * Injects the dependencies of a StoreFinderActivity into an activity that already exists. The
 * injector holds one Provider per dependency, fixed when it is constructed. injectMembers passes
 * the first eight providers to the static helpers of BaseFragmentActivity_MembersInjector, which
 * fill the fields inherited from the fragment-activity base. It then passes the screen's container
 * presenter to BaseMVPActivity_MembersInjector, last. The same injector can serve many activity
 * instances, because it keeps no per-activity state.
 */
package com.taltatia.zenrorix.storefinder;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.architecture.BaseMVPActivity_MembersInjector;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreFinderActivity_MembersInjector implements MembersInjector<StoreFinderActivity> {
  /**
   * Supplies the base-navigation presenter, which is a different BasePresenter type from the
   * architecture one that the container contract extends.
   */
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  /**
   * Supplies the GcmManager that injectMTokenProvider sets on the activity; the field keeps the
   * name of its injection target.
   */
  private final Provider<GcmManager> mTokenProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  /**
   * The only dependency specific to this screen; it is typed to the store finder container
   * contract and handed to the MVP base helper.
   */
  private final Provider<StoreFinderContainerContract.Presenter> presenterProvider;

  /**
   * Parameter order matters: create and callers must pass providers in exactly this order, because
   * several share no type that would make a swap fail to compile.
   */
  public StoreFinderActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<StoreFinderContainerContract.Presenter> presenterProvider) {
    // These asserts run only when the runtime enables assertions; otherwise a null provider is
    // stored unchanged.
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
  }

  /**
   * Static entry point that builds the injector; it is equivalent to calling the constructor with
   * the same arguments in the same order.
   */
  public static MembersInjector<StoreFinderActivity> create(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<StoreFinderContainerContract.Presenter> presenterProvider) {
    return new StoreFinderActivity_MembersInjector(
        mBasePresenterProvider,
        mSettingsStorageProvider,
        mGoogleAnalyticsManagerProvider,
        mFavoriteManagerProvider,
        mTokenProvider,
        mTrackingEventNotifierProvider,
        mAgofManagerProvider,
        zenrorixApptimizeProvider,
        presenterProvider);
  }

  @Override
  public final void injectMembers(StoreFinderActivity instance) {
    // Rejects a null activity before any provider is touched, so no helper runs on a missing
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fragment-activity fields come first, in the order the providers are declared; the
    // helpers receive the providers themselves, not resolved values.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(
        instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(
        instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(
        instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(
        instance, mTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(
        instance, zenrorixApptimizeProvider);
    // The MVP presenter is set last, through the helper of the MVP activity base rather than the
    // fragment-activity one.
    BaseMVPActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
