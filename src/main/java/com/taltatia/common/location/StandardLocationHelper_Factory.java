/*
 * Builds a StandardLocationHelper for injection. Each get() takes a fresh Context and
 * LocationPreferences from the providers, calls the protected constructor, then runs the members
 * injector on the new instance before returning it. create is a static shorthand for the
 * constructor.
 */
package com.taltatia.common.location;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StandardLocationHelper_Factory implements Factory<StandardLocationHelper> {
  private final MembersInjector<StandardLocationHelper> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<LocationPreferences> locationPreferencesProvider;

  public StandardLocationHelper_Factory(MembersInjector<StandardLocationHelper> membersInjector, Provider<Context> contextProvider, Provider<LocationPreferences> locationPreferencesProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert locationPreferencesProvider != null;
    this.locationPreferencesProvider = locationPreferencesProvider;
  }

  @Override
  public final StandardLocationHelper get() {  
    StandardLocationHelper instance = new StandardLocationHelper(contextProvider.get(), locationPreferencesProvider.get());
    // Field injection happens after construction, so the constructor cannot rely on any injected
    // member.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StandardLocationHelper> create(MembersInjector<StandardLocationHelper> membersInjector, Provider<Context> contextProvider, Provider<LocationPreferences> locationPreferencesProvider) {  
    return new StandardLocationHelper_Factory(membersInjector, contextProvider, locationPreferencesProvider);
  }
}
