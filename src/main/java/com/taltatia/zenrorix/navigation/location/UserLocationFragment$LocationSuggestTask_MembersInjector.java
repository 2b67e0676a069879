/*
 * Dagger members injector for the fragment's location suggest task. create builds it from an
 * injector for the AsyncTask supertype and a NetworkConnector provider. injectMembers first runs
 * the supertype injector, then sets the task's web connector from a provider call. A null task is
 * rejected with a NullPointerException before either step runs.
 */
package com.taltatia.zenrorix.navigation.location;

import android.os.AsyncTask;

import com.taltatia.common.network.NetworkConnector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.json.JSONArray;

public final class UserLocationFragment$LocationSuggestTask_MembersInjector implements MembersInjector<UserLocationFragment.LocationSuggestTask> {
  private final MembersInjector<AsyncTask<String, Void, JSONArray>> supertypeInjector;
  private final Provider<NetworkConnector> mWebConnectorProvider;

  public UserLocationFragment$LocationSuggestTask_MembersInjector(MembersInjector<AsyncTask<String, Void, JSONArray>> supertypeInjector, Provider<NetworkConnector> mWebConnectorProvider) {
    // These asserts only take effect when Java assertions are enabled; otherwise a null argument
    // is stored as is and fails later, on first use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWebConnectorProvider != null;
    this.mWebConnectorProvider = mWebConnectorProvider;
  }

  @Override
  public final void injectMembers(UserLocationFragment.LocationSuggestTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mWebConnector = mWebConnectorProvider.get();
  }

  public static MembersInjector<UserLocationFragment.LocationSuggestTask> create(MembersInjector<AsyncTask<String, Void, JSONArray>> supertypeInjector, Provider<NetworkConnector> mWebConnectorProvider) {
      return new UserLocationFragment$LocationSuggestTask_MembersInjector(supertypeInjector, mWebConnectorProvider);
  }
}
