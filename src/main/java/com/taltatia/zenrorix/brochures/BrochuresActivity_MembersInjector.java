/*
 * Fills the injectable fields of a BrochuresActivity from ten providers that are stored at
 * construction. Eight of the providers feed fields of the base fragment activity, each through a
 * static helper of BaseFragmentActivity_MembersInjector. The activity's own four fields are filled
 * from the last two providers plus a second read of the tracking-notifier and Apptimize providers.
 * create only forwards its arguments to the constructor, so the parameter order of both must stay
 * identical. The static inject methods each set one activity field, for callers that inject field
 * by field.
 */
package com.taltatia.zenrorix.brochures;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected dependency; the constructor only stores them, and no get() call
 * happens until injectMembers runs.
 */
public final class BrochuresActivity_MembersInjector implements MembersInjector<BrochuresActivity> {
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  /**
   * Although named as a token provider, this supplies a GcmManager, which is handed to the
   * base-class injectMTokenProvider helper.
   */
  private final Provider<GcmManager> mTokenProvider;

  /**
   * Read twice in injectMembers: once for the base-class notifier field through the helper, and
   * once for the activity's own trackingEventNotifier field.
   */
  private final Provider<TrackingEventNotifier> mTrackingEventNotifierAndTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  /**
   * Like the notifier provider, this is used twice: for the base-class Apptimize field and for the
   * activity's own apptimizeProvider field.
   */
  private final Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider;

  private final Provider<BrochuresPresenter> brochuresPresenterProvider;

  private final Provider<BrochuresRecyclerAdapter> brochuresRecyclerAdapterProvider;

  public BrochuresActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierAndTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider,
      Provider<BrochuresPresenter> brochuresPresenterProvider,
      Provider<BrochuresRecyclerAdapter> brochuresRecyclerAdapterProvider) {  
    // Each assert checks one provider before it is stored, but only when Java assertions are
    // enabled. Without them a null provider is stored and fails with a NullPointerException at its
    // get() call in injectMembers.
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
    assert brochuresPresenterProvider != null;
    this.brochuresPresenterProvider = brochuresPresenterProvider;
    assert brochuresRecyclerAdapterProvider != null;
    this.brochuresRecyclerAdapterProvider = brochuresRecyclerAdapterProvider;
  }

  public static MembersInjector<BrochuresActivity> create(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierAndTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider,
      Provider<BrochuresPresenter> brochuresPresenterProvider,
      Provider<BrochuresRecyclerAdapter> brochuresRecyclerAdapterProvider) {  
    return new BrochuresActivity_MembersInjector(
        mBasePresenterProvider,
        mSettingsStorageProvider,
        mGoogleAnalyticsManagerProvider,
        mFavoriteManagerProvider,
        mTokenProvider,
        mTrackingEventNotifierAndTrackingEventNotifierProvider,
        mAgofManagerProvider,
        apptimizeProviderAndZenrorixApptimizeProvider,
        brochuresPresenterProvider,
        brochuresRecyclerAdapterProvider);
  }

  /**
   * Fills base-class fields first, then the activity's own fields. Each provider is queried at
   * injection time, not when this injector is built.
   */
  @Override
  public void injectMembers(BrochuresActivity instance) {
    // Rejects a null activity before any provider is queried, so no dependency is created for a
    // call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierAndTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, apptimizeProviderAndZenrorixApptimizeProvider);
    // From here the activity's own fields are assigned directly from another class, so they must
    // not be private for these lines to compile.
    instance.brochuresPresenter = brochuresPresenterProvider.get();
    instance.brochuresRecyclerAdapter = brochuresRecyclerAdapterProvider.get();
    // get() is called again on the provider already passed to the base-class helper. This field
    // and the base-class notifier field hold the same object only if that provider returns one
    // shared instance.
    instance.trackingEventNotifier = mTrackingEventNotifierAndTrackingEventNotifierProvider.get();
    instance.apptimizeProvider = apptimizeProviderAndZenrorixApptimizeProvider.get();
  }

  /**
   * Sets only the presenter field; a caller injecting this way must call the other helpers itself
   * to fill the remaining fields.
   */
  public static void injectBrochuresPresenter(
      BrochuresActivity instance, Provider<BrochuresPresenter> brochuresPresenterProvider) {
    instance.brochuresPresenter = brochuresPresenterProvider.get();
  }

  public static void injectBrochuresRecyclerAdapter(
      BrochuresActivity instance, Provider<BrochuresRecyclerAdapter> brochuresRecyclerAdapterProvider) {
    instance.brochuresRecyclerAdapter = brochuresRecyclerAdapterProvider.get();
  }

  public static void injectTrackingEventNotifier(
      BrochuresActivity instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  public static void injectApptimizeProvider(
      BrochuresActivity instance, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    instance.apptimizeProvider = apptimizeProvider.get();
  }
}
