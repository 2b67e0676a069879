/*
 * Supplies ProfileManager instances for injection: each get() pulls a RegimeManager and a
 * PrefsStore from the providers and constructs a new ProfileManager with them. The constructor is
 * private, so instances come only from create; its asserts run only when Java assertions are
 * enabled.
 */
package co.cydaza.sdk.internal.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileManager_Factory implements Factory<ProfileManager> {
  private final Provider<RegimeManager> storeProvider;
  private final Provider<PrefsStore> prefsProvider;

  private ProfileManager_Factory(Provider<RegimeManager> storeProvider, Provider<PrefsStore> prefsProvider) {  
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ProfileManager get() {    
    return new ProfileManager(storeProvider.get(), prefsProvider.get());
  }

  public static Factory<ProfileManager> create(Provider<RegimeManager> storeProvider, Provider<PrefsStore> prefsProvider) {  
    return new ProfileManager_Factory(storeProvider, prefsProvider);
  }
}
