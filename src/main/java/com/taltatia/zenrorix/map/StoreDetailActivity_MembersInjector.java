/*
 * Sets the tracking dependency of a StoreDetailActivity after letting the BaseFragmentActivity
 * injector fill the inherited fields, reading a fresh value from the provider on every
 * injectMembers call.
 */
package com.taltatia.zenrorix.map;

import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreDetailActivity_MembersInjector implements MembersInjector<StoreDetailActivity> {
  private final MembersInjector<BaseFragmentActivity> supertypeInjector;
  private final Provider<AgofManager> mAgofManagerProvider;

  public StoreDetailActivity_MembersInjector(
      MembersInjector<BaseFragmentActivity> supertypeInjector, 
      Provider<AgofManager> mAgofManagerProvider) {  
    // Active only with assertions enabled; otherwise a null provider is caught at its first get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mAgofManagerProvider != null;
    this.mAgofManagerProvider = mAgofManagerProvider;
  }

  @Override
  public final void injectMembers(StoreDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Must follow the superclass injection so inherited fields are ready; the activity's onRestart
    // reads this field.
    instance.mAgofManager = mAgofManagerProvider.get();
  }

  public static MembersInjector<StoreDetailActivity> create(
      MembersInjector<BaseFragmentActivity> supertypeInjector, 
      Provider<AgofManager> mAgofManagerProvider) {  
    return new StoreDetailActivity_MembersInjector(supertypeInjector, mAgofManagerProvider);
  }
}
