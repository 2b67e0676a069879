/*
 * Fills the @Inject fields of NotificationGeneratorTask from three Dagger providers. It holds one
 * Provider per field, and injectMembers pulls a value from each and writes it into the task's
 * package-visible fields. The static create method builds an injector from the three providers.
 */
package com.taltatia.zenrorix.debug;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.zenrorix.debug.DebugNotificationGeneratorDialogFragment.NotificationGeneratorTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugNotificationGeneratorDialogFragment_NotificationGeneratorTask_MembersInjector
    implements MembersInjector<NotificationGeneratorTask> {
  private final Provider<BrochuresManager> mBrochuresManagerProvider;

  private final Provider<InstallationManager> mInstallationManagerProvider;

  private final Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider;

  public DebugNotificationGeneratorDialogFragment_NotificationGeneratorTask_MembersInjector(
      Provider<BrochuresManager> mBrochuresManagerProvider,
      Provider<InstallationManager> mInstallationManagerProvider,
      Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
    // These asserts check for null providers only when Java assertions are enabled at runtime.
    assert mBrochuresManagerProvider != null;
    this.mBrochuresManagerProvider = mBrochuresManagerProvider;
    assert mInstallationManagerProvider != null;
    this.mInstallationManagerProvider = mInstallationManagerProvider;
    assert mUrlBuilderFactoryProvider != null;
    this.mUrlBuilderFactoryProvider = mUrlBuilderFactoryProvider;
  }

  public static MembersInjector<NotificationGeneratorTask> create(
      Provider<BrochuresManager> mBrochuresManagerProvider,
      Provider<InstallationManager> mInstallationManagerProvider,
      Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
    return new DebugNotificationGeneratorDialogFragment_NotificationGeneratorTask_MembersInjector(mBrochuresManagerProvider, mInstallationManagerProvider, mUrlBuilderFactoryProvider);
  }

  /**
   * A null task throws NullPointerException before any provider is asked for a value.
   */
  @Override
  public final void injectMembers(NotificationGeneratorTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() asks the provider anew, so whether the task shares instances with other objects
    // depends on how each provider is scoped.
    instance.mBrochuresManager = mBrochuresManagerProvider.get();
    instance.mInstallationManager = mInstallationManagerProvider.get();
    instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
  }

  /**
   * Static single-field setters: each sets only its own field from the given provider and leaves
   * the other two as they are.
   */
  public static void injectMBrochuresManager(
      NotificationGeneratorTask instance,
      Provider<BrochuresManager> mBrochuresManagerProvider) {
    instance.mBrochuresManager = mBrochuresManagerProvider.get();
  }

  public static void injectMInstallationManager(
      NotificationGeneratorTask instance,
      Provider<InstallationManager> mInstallationManagerProvider) {
    instance.mInstallationManager = mInstallationManagerProvider.get();
  }

  public static void injectMUrlBuilderFactory(
      NotificationGeneratorTask instance,
      Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
    instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
  }
}
