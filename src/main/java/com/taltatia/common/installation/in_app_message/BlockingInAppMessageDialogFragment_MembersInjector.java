/*
 * Sets the InstallationManager field of a BlockingInAppMessageDialogFragment from a Provider,
 * either through injectMembers or through the static injectMInstallationManager.
 */
package com.taltatia.common.installation.in_app_message;

import com.taltatia.common.installation.InstallationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockingInAppMessageDialogFragment_MembersInjector implements MembersInjector<BlockingInAppMessageDialogFragment> {
  private final Provider<InstallationManager> mInstallationManagerProvider;

  public BlockingInAppMessageDialogFragment_MembersInjector(Provider<InstallationManager> mInstallationManagerProvider) {  
    // This assert rejects a null provider only when Java assertions are enabled.
    assert mInstallationManagerProvider != null;
    this.mInstallationManagerProvider = mInstallationManagerProvider;
  }

  public static MembersInjector<BlockingInAppMessageDialogFragment> create(Provider<InstallationManager> mInstallationManagerProvider) {  
      return new BlockingInAppMessageDialogFragment_MembersInjector(mInstallationManagerProvider);
  }

  @Override
  public final void injectMembers(BlockingInAppMessageDialogFragment instance) {  
    // A null target is rejected before the provider is asked for a value; the static method below
    // has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    instance.mInstallationManager = mInstallationManagerProvider.get();
  }

  public static void injectMInstallationManager(
      BlockingInAppMessageDialogFragment instance, Provider<InstallationManager> mInstallationManagerProvider) {
    instance.mInstallationManager = mInstallationManagerProvider.get();
  }
}
