/*
 * Wraps ZenrorixSettingsModule's provider method as a Factory. The constructor stores the module
 * and the two dependency providers. Each get() then resolves a Context and a SettingsStorage and
 * hands them to providesFilterAndSortingSettings. get() caches nothing, so every call runs the
 * module method again, and that method creates a new FilterAndSortingSettings each time.
 */
package com.taltatia.zenrorix.settings;

import android.content.Context;

import com.taltatia.common.settings.SettingsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZenrorixSettingsModule_ProvidesFilterAndSortingSettingsFactory implements Factory<FilterAndSortingSettings> {
  private final ZenrorixSettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  public ZenrorixSettingsModule_ProvidesFilterAndSortingSettingsFactory(
      ZenrorixSettingsModule module,
      Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    // These null checks run only with assertions enabled; otherwise a null provider is stored and
    // fails later, when get() calls it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public FilterAndSortingSettings get() {
    // A null result from the module method becomes an exception carrying this message instead of
    // being passed on.
    return Preconditions.checkNotNull(
        module.providesFilterAndSortingSettings(contextProvider.get(), settingsStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards its three arguments to the constructor, so calling it is the same as calling
   * new.
   */
  public static Factory<FilterAndSortingSettings> create(
      ZenrorixSettingsModule module,
      Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    return new ZenrorixSettingsModule_ProvidesFilterAndSortingSettingsFactory(module, contextProvider, settingsStorageProvider);
  }

  /** This static method exists for generated code only. */
  public static FilterAndSortingSettings proxyProvidesFilterAndSortingSettings(
      ZenrorixSettingsModule instance, Context context, SettingsStorage settingsStorage) {
    return instance.providesFilterAndSortingSettings(context, settingsStorage);
  }
}
