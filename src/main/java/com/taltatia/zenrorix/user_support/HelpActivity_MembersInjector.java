/*
 * Injects a HelpActivity with one call to injectMembers. The nine providers are fixed at
 * construction and reused for every activity passed in, so one injector serves each new instance.
 * Eight of them only reach the base activity's static inject methods. The Zendesk one is resolved
 * in this class, with one get call per injection, and its result is written straight into the
 * field.
 */
package com.taltatia.zenrorix.user_support;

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
 * Fills HelpActivity's injected members by passing each stored provider to
 * BaseFragmentActivity_MembersInjector. Only the zendesk field is set here directly.
 */
public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {
  /**
   * The fields are final and set only by the constructor, so the set of providers cannot change
   * after the injector is built.
   */
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  /**
   * The GcmManager provider, handed to injectMTokenProvider.
   */
  private final Provider<GcmManager> mTokenProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  /**
   * The only provider on which this class calls get itself.
   */
  private final Provider<Zendesk> zendeskProvider;

  /**
   * Stores the providers unchanged and calls none of them, so building the injector creates no
   * dependency yet.
   */
  public HelpActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<Zendesk> zendeskProvider) {
    // These asserts only run when Java assertions are enabled. Otherwise a null provider is stored
    // without any check.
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
    assert zendeskProvider != null;
    this.zendeskProvider = zendeskProvider;
  }

  /**
   * The parameters must follow the constructor's order exactly. All nine are Provider types and
   * several are passed positionally, so a swap could still compile.
   */
  public static MembersInjector<HelpActivity> create(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<Zendesk> zendeskProvider) {
    // Builds a new injector on every call; nothing is cached, so two calls give two independent
    // injectors over the same providers.
    return new HelpActivity_MembersInjector(
        mBasePresenterProvider,
        mSettingsStorageProvider,
        mGoogleAnalyticsManagerProvider,
        mFavoriteManagerProvider,
        mTokenProvider,
        mTrackingEventNotifierProvider,
        mAgofManagerProvider,
        zenrorixApptimizeProvider,
        zendeskProvider);
  }

  /**
   * Runs all nine assignments each time. Calling it twice on one activity injects it twice and
   * asks the Zendesk provider again.
   */
  @Override
  public final void injectMembers(HelpActivity instance) {
    // A null instance is rejected before any provider is handed out.
    if (instance == null) {
      // Thrown before any inject call, so a null activity never reaches the base activity's
      // methods.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injection runs in the constructor's parameter order. Each call receives the provider itself,
    // not a resolved value.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, zenrorixApptimizeProvider);
    // Stores whatever the provider returns at this moment. Whether that is a shared or a fresh
    // instance depends on the provider, not on this class.
    instance.zendesk = zendeskProvider.get();
  }

  /**
   * Sets only the zendesk field and, unlike injectMembers, does not check the instance. With a
   * null instance, Java still evaluates zendeskProvider.get() first and only then throws
   * NullPointerException on the assignment.
   */
  public static void injectZendesk(HelpActivity instance, Provider<Zendesk> zendeskProvider) {
    instance.zendesk = zendeskProvider.get();
  }
}
