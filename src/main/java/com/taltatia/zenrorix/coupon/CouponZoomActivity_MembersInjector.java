/*
 * Injects CouponZoomActivity. Eight of its nine providers feed fields declared on the base
 * activity, and these are set through the static helpers of BaseFragmentActivity_MembersInjector.
 * Only the Picasso provider fills a field of this class directly. The constructor and create take
 * the providers in one fixed order, and injectMembers queries each provider once per call in that
 * order.
 */
package com.taltatia.zenrorix.coupon;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponZoomActivity_MembersInjector implements MembersInjector<CouponZoomActivity> {
  /**
   * One provider per injected field, named after the field it fills. That is why mTokenProvider
   * supplies a GcmManager and feeds the base field through injectMTokenProvider.
   */
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  private final Provider<GcmManager> mTokenProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  /**
   * The one provider for a field declared in CouponZoomActivity itself.
   */
  private final Provider<Picasso> picassoProvider;

  /**
   * All nine parameter types differ, so passing two providers in swapped positions fails to
   * compile rather than injecting the wrong object.
   */
  public CouponZoomActivity_MembersInjector(Provider<BasePresenter> mBasePresenterProvider, Provider<SettingsStorage> mSettingsStorageProvider, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<GcmManager> mTokenProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, Provider<AgofManager> mAgofManagerProvider, Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider, Provider<Picasso> picassoProvider) {  
    // Each provider is stored without being queried; nothing is fetched until injectMembers runs.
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
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<CouponZoomActivity> create(Provider<BasePresenter> mBasePresenterProvider, Provider<SettingsStorage> mSettingsStorageProvider, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<GcmManager> mTokenProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, Provider<AgofManager> mAgofManagerProvider, Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider, Provider<Picasso> picassoProvider) {  
      // Forwards its nine arguments to the constructor in the same order.
      return new CouponZoomActivity_MembersInjector(mBasePresenterProvider, mSettingsStorageProvider, mGoogleAnalyticsManagerProvider, mFavoriteManagerProvider, mTokenProvider, mTrackingEventNotifierProvider, mAgofManagerProvider, zenrorixApptimizeProvider, picassoProvider);
  }

  @Override
  public final void injectMembers(CouponZoomActivity instance) {  
    // A null target is rejected before any provider is queried, so no field is half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are set first and picasso last. Each helper calls get() on its provider,
    // so every call here fetches one value per provider.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, zenrorixApptimizeProvider);
    // Written directly because picasso is package-private and this injector shares the activity's
    // package.
    instance.picasso = picassoProvider.get();
  }

  /**
   * Lets other code set only picasso, leaving the base class fields untouched.
   */
  public static void injectPicasso(CouponZoomActivity instance, Provider<Picasso> picassoProvider) {  
    instance.picasso = picassoProvider.get();
  }
}
