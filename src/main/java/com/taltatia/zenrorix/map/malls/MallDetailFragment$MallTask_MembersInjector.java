/*
 * Sets the injectable field of a MallDetailFragment.MallTask. injectMembers first runs the
 * supertype injector on the task, then fills its NetworkConnector field from the stored provider.
 * create is a static factory that wraps the constructor, which keeps both dependencies and asserts
 * they are non-null; the asserts only run when assertions are enabled.
 */
package com.taltatia.zenrorix.map.malls;

import android.os.AsyncTask;

import com.taltatia.common.network.NetworkConnector;
import com.taltatia.zenrorix.network.stores.Mall;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MallDetailFragment$MallTask_MembersInjector implements MembersInjector<MallDetailFragment.MallTask> {
  private final MembersInjector<AsyncTask<Integer, Void, Mall>> supertypeInjector;
  private final Provider<NetworkConnector> mWebConnectorProvider;

  public MallDetailFragment$MallTask_MembersInjector(MembersInjector<AsyncTask<Integer, Void, Mall>> supertypeInjector, Provider<NetworkConnector> mWebConnectorProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWebConnectorProvider != null;
    this.mWebConnectorProvider = mWebConnectorProvider;
  }

  @Override
  public final void injectMembers(MallDetailFragment.MallTask instance) {  
    // A null task fails at once with NullPointerException, before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on each injection, so whether tasks share one connector depends on the
    // provider's scope.
    instance.mWebConnector = mWebConnectorProvider.get();
  }

  public static MembersInjector<MallDetailFragment.MallTask> create(MembersInjector<AsyncTask<Integer, Void, Mall>> supertypeInjector, Provider<NetworkConnector> mWebConnectorProvider) {  
    return new MallDetailFragment$MallTask_MembersInjector(supertypeInjector, mWebConnectorProvider);
  }
}
