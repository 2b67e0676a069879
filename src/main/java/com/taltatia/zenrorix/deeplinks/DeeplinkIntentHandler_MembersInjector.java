/*
 * Fills six dependency fields of a DeeplinkIntentHandler from providers supplied at construction.
 * The providers are stored once, through the constructor or the static create method. Each
 * injectMembers call then takes one value from every provider and writes it straight into the
 * handler's fields, so those fields must be visible from this package. The static inject methods
 * each set a single field from a provider passed in by the caller, and they skip the null check on
 * the target.
 */
package com.taltatia.zenrorix.deeplinks;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsInAppMessageQueue;
import com.taltatia.zenrorix.repository.login.LoginRepository;
import com.taltatia.zenrorix.user_support.Zendesk;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DeeplinkIntentHandler_MembersInjector implements MembersInjector<DeeplinkIntentHandler> {
  /**
   * There is one provider per injected field, kept for the injector's whole life and asked for a
   * value on every injectMembers call. Whether the handler gets a shared object or a fresh one
   * depends on how that provider is bound, not on this class.
   */
  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<DbcIntentGenerator> dbcIntentGeneratorProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<LocalyticsInAppMessageQueue> localyticsInAppMessageQueueProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<Zendesk> zendeskProvider;

  public DeeplinkIntentHandler_MembersInjector(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<DbcIntentGenerator> dbcIntentGeneratorProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<LocalyticsInAppMessageQueue> localyticsInAppMessageQueueProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<Zendesk> zendeskProvider) {  
    // These null checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored anyway and fails later, with a NullPointerException, when injectMembers calls get on
    // it.
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert dbcIntentGeneratorProvider != null;
    this.dbcIntentGeneratorProvider = dbcIntentGeneratorProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert localyticsInAppMessageQueueProvider != null;
    this.localyticsInAppMessageQueueProvider = localyticsInAppMessageQueueProvider;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
    assert zendeskProvider != null;
    this.zendeskProvider = zendeskProvider;
  }

  /**
   * Does the same as the constructor, but returns the MembersInjector interface so callers never
   * have to name this class.
   */
  public static MembersInjector<DeeplinkIntentHandler> create(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<DbcIntentGenerator> dbcIntentGeneratorProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<LocalyticsInAppMessageQueue> localyticsInAppMessageQueueProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<Zendesk> zendeskProvider) {  
      return new DeeplinkIntentHandler_MembersInjector(
          settingsStorageProvider,
          dbcIntentGeneratorProvider,
          locationHelperProvider,
          localyticsInAppMessageQueueProvider,
          loginRepositoryProvider,
          zendeskProvider);
  }

  @Override
  public final void injectMembers(DeeplinkIntentHandler instance) {
    // A null target is rejected with a clear message before any provider is asked for a value, so
    // no provider work is wasted on it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, with one get call per provider. If any provider throws,
    // the fields before it stay set and the fields after it stay untouched.
    instance.settingsStorage = settingsStorageProvider.get();
    instance.dbcIntentGenerator = dbcIntentGeneratorProvider.get();
    instance.locationHelper = locationHelperProvider.get();
    instance.localyticsInAppMessageQueue = localyticsInAppMessageQueueProvider.get();
    instance.loginRepository = loginRepositoryProvider.get();
    instance.zendesk = zendeskProvider.get();
  }

  /**
   * Sets only settingsStorage. Unlike injectMembers there is no null check, so a null instance
   * throws when the field is written.
   */
  public static void injectSettingsStorage(
      DeeplinkIntentHandler instance, Provider<SettingsStorage> settingsStorageProvider) {
    instance.settingsStorage = settingsStorageProvider.get();
  }

  public static void injectDbcIntentGenerator(
      DeeplinkIntentHandler instance, Provider<DbcIntentGenerator> dbcIntentGeneratorProvider) {
    instance.dbcIntentGenerator = dbcIntentGeneratorProvider.get();
  }

  public static void injectLocationHelper(
      DeeplinkIntentHandler instance, Provider<LocationHelper> locationHelperProvider) {
    instance.locationHelper = locationHelperProvider.get();
  }

  public static void injectLocalyticsInAppMessageQueue(
      DeeplinkIntentHandler instance, Provider<LocalyticsInAppMessageQueue> localyticsInAppMessageQueueProvider) {
    instance.localyticsInAppMessageQueue = localyticsInAppMessageQueueProvider.get();
  }

  public static void injectLoginRepository(
      DeeplinkIntentHandler instance, Provider<LoginRepository> loginRepositoryProvider) {
    instance.loginRepository = loginRepositoryProvider.get();
  }

  public static void injectZendesk(
      DeeplinkIntentHandler instance, Provider<Zendesk> zendeskProvider) {
    instance.zendesk = zendeskProvider.get();
  }
}
