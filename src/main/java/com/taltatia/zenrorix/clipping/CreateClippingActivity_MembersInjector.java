package com.taltatia.zenrorix.clipping;

import com.squareup.picasso.Picasso;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.shoppinglist.operations.ShoppingListRepository;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateClippingActivity_MembersInjector implements MembersInjector<CreateClippingActivity> {
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  private final Provider<GcmManager> mTokenProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ShoppingListRepository> shoppingListManagerProvider;

  public CreateClippingActivity_MembersInjector(Provider<BasePresenter> mBasePresenterProvider, Provider<SettingsStorage> mSettingsStorageProvider, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<GcmManager> mTokenProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, Provider<AgofManager> mAgofManagerProvider, Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider, Provider<Picasso> picassoProvider, Provider<ShoppingListRepository> shoppingListManagerProvider) {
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
    assert shoppingListManagerProvider != null;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
  }

  public static MembersInjector<CreateClippingActivity> create(Provider<BasePresenter> mBasePresenterProvider, Provider<SettingsStorage> mSettingsStorageProvider, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<GcmManager> mTokenProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, Provider<AgofManager> mAgofManagerProvider, Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider, Provider<Picasso> picassoProvider, Provider<ShoppingListRepository> shoppingListManagerProvider) {
    return new CreateClippingActivity_MembersInjector(mBasePresenterProvider, mSettingsStorageProvider, mGoogleAnalyticsManagerProvider, mFavoriteManagerProvider, mTokenProvider, mTrackingEventNotifierProvider, mAgofManagerProvider, zenrorixApptimizeProvider, picassoProvider, shoppingListManagerProvider);
  }

  @Override
  public void injectMembers(CreateClippingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, zenrorixApptimizeProvider);
    instance.picasso = picassoProvider.get();
    instance.shoppingListManager = shoppingListManagerProvider.get();
  }

  public static void injectPicasso(CreateClippingActivity instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectShoppingListManager(CreateClippingActivity instance, Provider<ShoppingListRepository> shoppingListManagerProvider) {
    instance.shoppingListManager = shoppingListManagerProvider.get();
  }
}

