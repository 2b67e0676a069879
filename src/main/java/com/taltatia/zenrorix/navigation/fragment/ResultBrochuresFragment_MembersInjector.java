/*
 * Fills the five injected fields of a ResultBrochuresFragment (notificationGenerator,
 * favoriteManager, brochureViewStatsSettings, trackingEventNotifier and apptimizeProvider) from
 * providers fixed at construction. injectMembers queries each provider once per call and writes
 * the result straight into the fragment's package-visible fields. The static inject methods set
 * one field at a time from a provider the caller passes, for code that does not hold an injector
 * instance.
 */
package com.taltatia.zenrorix.navigation.fragment;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.StatefulNotificationGenerator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultBrochuresFragment_MembersInjector
    implements MembersInjector<ResultBrochuresFragment> {
  /**
   * None of the providers is cached here. Each injection asks every provider again.
   */
  private final Provider<StatefulNotificationGenerator> notificationGeneratorProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  /**
   * Feeds the apptimizeProvider field. Its get() yields the ZenrorixApptimizeProvider itself,
   * which the fragment passes to each BrochureCardsGridAdapter it creates.
   */
  private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;

  public ResultBrochuresFragment_MembersInjector(
      Provider<StatefulNotificationGenerator> notificationGeneratorProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    // These checks apply only when assertions are enabled. Otherwise a null provider surfaces as a
    // NullPointerException on the first injectMembers.
    assert notificationGeneratorProvider != null;
    this.notificationGeneratorProvider = notificationGeneratorProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert brochureViewStatsSettingsProvider != null;
    this.brochureViewStatsSettingsProvider = brochureViewStatsSettingsProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert apptimizeProvider != null;
    this.apptimizeProvider = apptimizeProvider;
  }

  /**
   * Static factory that does the same as the constructor, typed as MembersInjector.
   */
  public static MembersInjector<ResultBrochuresFragment> create(
      Provider<StatefulNotificationGenerator> notificationGeneratorProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    return new ResultBrochuresFragment_MembersInjector(
        notificationGeneratorProvider,
        favoriteManagerProvider,
        brochureViewStatsSettingsProvider,
        trackingEventNotifierProvider,
        apptimizeProvider);
  }

  @Override
  public void injectMembers(ResultBrochuresFragment instance) {
    // A null fragment is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes follow declaration order. If a provider throws, every field after it stays unset.
    instance.notificationGenerator = notificationGeneratorProvider.get();
    instance.favoriteManager = favoriteManagerProvider.get();
    instance.brochureViewStatsSettings = brochureViewStatsSettingsProvider.get();
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
    instance.apptimizeProvider = apptimizeProvider.get();
  }

  /**
   * Single-field write with no null check on instance, so a null fragment throws a plain
   * NullPointerException.
   */
  public static void injectNotificationGenerator(
      ResultBrochuresFragment instance,
      Provider<StatefulNotificationGenerator> notificationGeneratorProvider) {
    instance.notificationGenerator = notificationGeneratorProvider.get();
  }

  public static void injectFavoriteManager(
      ResultBrochuresFragment instance, Provider<FavoriteManager> favoriteManagerProvider) {
    instance.favoriteManager = favoriteManagerProvider.get();
  }

  public static void injectBrochureViewStatsSettings(
      ResultBrochuresFragment instance,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {
    instance.brochureViewStatsSettings = brochureViewStatsSettingsProvider.get();
  }

  public static void injectTrackingEventNotifier(
      ResultBrochuresFragment instance,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  /**
   * Performs the same write as the last step of injectMembers, for a caller holding its own
   * provider.
   */
  public static void injectApptimizeProvider(
      ResultBrochuresFragment instance, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    instance.apptimizeProvider = apptimizeProvider.get();
  }
}
