/*
 * Builds BasePresenterImpl objects for Dagger from twelve providers, one per constructor argument.
 * The constructor only stores the providers. Every get() call then asks each provider for a value
 * and passes them, in constructor order, to a new presenter. So each call yields a separate
 * presenter, while whether the collaborators are shared depends on how each provider is bound.
 * create is a static shortcut for the constructor.
 */
package com.taltatia.zenrorix.navigation.base;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.GenericExceptionLogger;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceEventRegisterer;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.zenrorix.app_rating.RatingDialogManager;
import com.taltatia.zenrorix.surveys.SurveyManager;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustEventRegisterer;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasePresenterImpl_Factory implements Factory<BasePresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<RatingDialogManager> ratingDialogManagerProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<GenericExceptionLogger> crashlyticsExceptionLoggerProvider;

  private final Provider<DynatraceEventRegisterer> dynatraceEventRegistererProvider;

  private final Provider<AdjustEventRegisterer> adjustEventRegistererProvider;

  /**
   * This provider feeds the constructor's trackingEventNotifier argument; the names differ, but
   * the position decides which value goes where.
   */
  private final Provider<TrackingEventNotifier> eventNotifierProvider;

  private final Provider<LocalyticsTracker> localyticsTrackerProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<FacebookWrapper> facebookWrapperProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<MamTrackingStarter> mamTrackingStarterProvider;

  public BasePresenterImpl_Factory(
      Provider<Context> contextProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<GenericExceptionLogger> crashlyticsExceptionLoggerProvider,
      Provider<DynatraceEventRegisterer> dynatraceEventRegistererProvider,
      Provider<AdjustEventRegisterer> adjustEventRegistererProvider,
      Provider<TrackingEventNotifier> eventNotifierProvider,
      Provider<LocalyticsTracker> localyticsTrackerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<FacebookWrapper> facebookWrapperProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<MamTrackingStarter> mamTrackingStarterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is kept and
    // fails with a NullPointerException at the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert ratingDialogManagerProvider != null;
    this.ratingDialogManagerProvider = ratingDialogManagerProvider;
    assert surveyManagerProvider != null;
    this.surveyManagerProvider = surveyManagerProvider;
    assert crashlyticsExceptionLoggerProvider != null;
    this.crashlyticsExceptionLoggerProvider = crashlyticsExceptionLoggerProvider;
    assert dynatraceEventRegistererProvider != null;
    this.dynatraceEventRegistererProvider = dynatraceEventRegistererProvider;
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
  }

  /**
   * It never caches. Two calls give two presenters, each with its own mView, so the caller must
   * attach the view to the same instance it later resumes.
   */
  @Override
  public final BasePresenterImpl get() {
    // The order must match BasePresenterImpl's constructor exactly. Swapping two providers of the
    // same type, such as two registerers, would still compile but give each field the other's
    // object.
    return new BasePresenterImpl(
        contextProvider.get(),
        ratingDialogManagerProvider.get(),
        surveyManagerProvider.get(),
        crashlyticsExceptionLoggerProvider.get(),
        dynatraceEventRegistererProvider.get(),
        adjustEventRegistererProvider.get(),
        eventNotifierProvider.get(),
        localyticsTrackerProvider.get(),
        locationHelperProvider.get(),
        facebookWrapperProvider.get(),
        settingsStorageProvider.get(),
        mamTrackingStarterProvider.get());
  }

  /**
   * A static shortcut for the constructor, so callers can build the factory without naming the
   * class in a new expression.
   */
  public static Factory<BasePresenterImpl> create(
      Provider<Context> contextProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<GenericExceptionLogger> crashlyticsExceptionLoggerProvider,
      Provider<DynatraceEventRegisterer> dynatraceEventRegistererProvider,
      Provider<AdjustEventRegisterer> adjustEventRegistererProvider,
      Provider<TrackingEventNotifier> eventNotifierProvider,
      Provider<LocalyticsTracker> localyticsTrackerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<FacebookWrapper> facebookWrapperProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<MamTrackingStarter> mamTrackingStarterProvider) {
    return new BasePresenterImpl_Factory(
        contextProvider,
        ratingDialogManagerProvider,
        surveyManagerProvider,
        crashlyticsExceptionLoggerProvider,
        dynatraceEventRegistererProvider,
        adjustEventRegistererProvider,
        eventNotifierProvider,
        localyticsTrackerProvider,
        locationHelperProvider,
        facebookWrapperProvider,
        settingsStorageProvider,
        mamTrackingStarterProvider);
  }
}
