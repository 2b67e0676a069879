/*
 * Builds BasePresenter instances for Dagger by holding one Provider per constructor argument and
 * resolving all of them on each get(). Callers can get a factory through create(...) with the
 * providers. If they already hold the dependency values, newBasePresenter(...) builds a presenter
 * directly without any providers.
 */
package com.taltatia.zenrorix.navigation.base;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsInAppMessageQueue;
import com.taltatia.zenrorix.app_rating.RatingDialogManager;
import com.taltatia.zenrorix.surveys.SurveyManager;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustEventRegisterer;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasePresenter_Factory implements Factory<BasePresenter> {
  /**
   * Holds one provider for each BasePresenter constructor parameter, in the same order as the
   * constructor's arguments.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RatingDialogManager> ratingDialogManagerProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  /**
   * The AdjustEventRegisterer is resolved and passed on each get(), like every other dependency.
   */
  private final Provider<AdjustEventRegisterer> adjustEventRegistererProvider;

  private final Provider<TrackingEventNotifier> eventNotifierProvider;

  private final Provider<LocalyticsTracker> localyticsTrackerProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<FacebookWrapper> facebookWrapperProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<MamTrackingStarter> mamTrackingStarterProvider;

  private final Provider<LocalyticsInAppMessageQueue> inAppMessageQueueProvider;

  /**
   * Each assert checks only when Java assertions are enabled. Without them, a null provider is
   * stored and shows up later as a NullPointerException in get().
   */
  public BasePresenter_Factory(Provider<Context> contextProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<AdjustEventRegisterer> adjustEventRegistererProvider,
      Provider<TrackingEventNotifier> eventNotifierProvider,
      Provider<LocalyticsTracker> localyticsTrackerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<FacebookWrapper> facebookWrapperProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<MamTrackingStarter> mamTrackingStarterProvider,
      Provider<LocalyticsInAppMessageQueue> inAppMessageQueueProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert ratingDialogManagerProvider != null;
    this.ratingDialogManagerProvider = ratingDialogManagerProvider;  
    assert surveyManagerProvider != null;
    this.surveyManagerProvider = surveyManagerProvider;  
    assert adjustEventRegistererProvider != null;
    this.adjustEventRegistererProvider = adjustEventRegistererProvider;  
    assert eventNotifierProvider != null;
    this.eventNotifierProvider = eventNotifierProvider;  
    assert localyticsTrackerProvider != null;
    this.localyticsTrackerProvider = localyticsTrackerProvider;  
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;  
    assert facebookWrapperProvider != null;
    this.facebookWrapperProvider = facebookWrapperProvider;  
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;  
    assert mamTrackingStarterProvider != null;
    this.mamTrackingStarterProvider = mamTrackingStarterProvider;  
    assert inAppMessageQueueProvider != null;
    this.inAppMessageQueueProvider = inAppMessageQueueProvider;
  }

  @Override
  public final BasePresenter get() {  
    // Queries every provider on each call, so each get() builds a new BasePresenter; whether its
    // dependencies are shared depends on the providers' own scoping. The arguments must follow the
    // order of the constructor's eleven parameters.
    return new BasePresenter(contextProvider.get(), ratingDialogManagerProvider.get(), surveyManagerProvider.get(), adjustEventRegistererProvider.get(), eventNotifierProvider.get(), localyticsTrackerProvider.get(), locationHelperProvider.get(), facebookWrapperProvider.get(), settingsStorageProvider.get(), mamTrackingStarterProvider.get(), inAppMessageQueueProvider.get());
  }

  /**
   * Works the same as calling the constructor, but returns the Factory interface type so callers
   * don't depend on this class.
   */
  public static Factory<BasePresenter> create(Provider<Context> contextProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<AdjustEventRegisterer> adjustEventRegistererProvider,
      Provider<TrackingEventNotifier> eventNotifierProvider,
      Provider<LocalyticsTracker> localyticsTrackerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<FacebookWrapper> facebookWrapperProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<MamTrackingStarter> mamTrackingStarterProvider,
      Provider<LocalyticsInAppMessageQueue> inAppMessageQueueProvider) {  
    return new BasePresenter_Factory(contextProvider, ratingDialogManagerProvider, surveyManagerProvider, adjustEventRegistererProvider, eventNotifierProvider, localyticsTrackerProvider, locationHelperProvider, facebookWrapperProvider, settingsStorageProvider, mamTrackingStarterProvider, inAppMessageQueueProvider);
  }

  /**
   * Builds a presenter from values already in hand, with no providers and no null checks on the
   * arguments.
   */
  public static BasePresenter newBasePresenter(Context context, RatingDialogManager ratingDialogManager, SurveyManager surveyManager, AdjustEventRegisterer adjustEventRegisterer, TrackingEventNotifier eventNotifier, LocalyticsTracker localyticsTracker, LocationHelper locationHelper, FacebookWrapper facebookWrapper, SettingsStorage settingsStorage, MamTrackingStarter mamTrackingStarter, LocalyticsInAppMessageQueue inAppMessageQueue) {  
    return new BasePresenter(context, ratingDialogManager, surveyManager, adjustEventRegisterer, eventNotifier, localyticsTracker, locationHelper, facebookWrapper, settingsStorage, mamTrackingStarter, inAppMessageQueue);
  }
}
