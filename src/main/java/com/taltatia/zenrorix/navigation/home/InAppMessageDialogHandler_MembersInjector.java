/*
 * Assigns the three @Inject fields of InAppMessageDialogHandler from providers captured at
 * construction, resolving each provider on every injection. injectMembers sets all three after
 * rejecting a null target, and each static inject method sets a single field. handleMessage
 * dereferences all three fields, so they must be set before the first message arrives.
 */
package com.taltatia.zenrorix.navigation.home;

import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InAppMessageDialogHandler_MembersInjector
    implements MembersInjector<InAppMessageDialogHandler> {
  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<InAppMessagesManager> inAppMessagesManagerProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public InAppMessageDialogHandler_MembersInjector(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<InAppMessagesManager> inAppMessagesManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert inAppMessagesManagerProvider != null;
    this.inAppMessagesManagerProvider = inAppMessagesManagerProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  public static MembersInjector<InAppMessageDialogHandler> create(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<InAppMessagesManager> inAppMessagesManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new InAppMessageDialogHandler_MembersInjector(
        settingsStorageProvider, inAppMessagesManagerProvider, schedulersProvider);
  }

  /**
   * The null check comes before any provider call, so a failed injection leaves no provider
   * resolved.
   */
  @Override
  public void injectMembers(InAppMessageDialogHandler instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment order follows the provider fields rather than the handler's declaration order.
    // Each get() returns whatever instance that provider's binding yields, whether new or shared.
    instance.settingsStorage = settingsStorageProvider.get();
    instance.inAppMessagesManager = inAppMessagesManagerProvider.get();
    instance.schedulersProvider = schedulersProvider.get();
  }

  /**
   * Each static helper resolves its own provider and sets one field, leaving the other two fields
   * untouched.
   */
  public static void injectSettingsStorage(
      InAppMessageDialogHandler instance, Provider<SettingsStorage> settingsStorageProvider) {
    instance.settingsStorage = settingsStorageProvider.get();
  }

  public static void injectInAppMessagesManager(
      InAppMessageDialogHandler instance,
      Provider<InAppMessagesManager> inAppMessagesManagerProvider) {
    instance.inAppMessagesManager = inAppMessagesManagerProvider.get();
  }

  public static void injectSchedulersProvider(
      InAppMessageDialogHandler instance, Provider<SchedulersProvider> schedulersProvider) {
    instance.schedulersProvider = schedulersProvider.get();
  }
}
