/*
 * Builds DebugInfoAdapter instances for Dagger: each get() takes a dependency from each of the
 * four providers, constructs a new adapter with them and passes it through the members injector
 * before returning it. The static create method only wraps the constructor.
 */
package com.taltatia.zenrorix.debug;

import android.content.Context;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DebugInfoAdapter_Factory implements Factory<DebugInfoAdapter> {
  private final MembersInjector<DebugInfoAdapter> debugInfoAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<InstallationManager> installationManagerProvider;

  public DebugInfoAdapter_Factory(
      MembersInjector<DebugInfoAdapter> debugInfoAdapterMembersInjector,
      Provider<Context> contextProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<InstallationManager> installationManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException in get().
    assert debugInfoAdapterMembersInjector != null;
    this.debugInfoAdapterMembersInjector = debugInfoAdapterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert zenrorixApptimizeProvider != null;
    this.zenrorixApptimizeProvider = zenrorixApptimizeProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
  }

  @Override
  public final DebugInfoAdapter get() {
    // Provider order matches the adapter constructor's parameter order. A new adapter is returned
    // on every call, so callers that need one shared instance must keep it themselves.
    return MembersInjectors.injectMembers(
        debugInfoAdapterMembersInjector,
        new DebugInfoAdapter(
            contextProvider.get(),
            zenrorixApptimizeProvider.get(),
            settingsStorageProvider.get(),
            installationManagerProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor, returned as the Factory interface.
   */
  public static Factory<DebugInfoAdapter> create(
      MembersInjector<DebugInfoAdapter> debugInfoAdapterMembersInjector,
      Provider<Context> contextProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<InstallationManager> installationManagerProvider) {
    return new DebugInfoAdapter_Factory(
        debugInfoAdapterMembersInjector,
        contextProvider,
        zenrorixApptimizeProvider,
        settingsStorageProvider,
        installationManagerProvider);
  }
}
