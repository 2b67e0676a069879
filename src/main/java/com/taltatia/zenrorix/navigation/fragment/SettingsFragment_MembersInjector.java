/*
 * Fills the three injected fields of SettingsFragment from Dagger providers, either all together
 * through injectMembers or one at a time through the static helpers. Each fill calls that
 * provider's get(), so whether repeated injections share an instance depends on how the provider
 * is bound.
 */
package com.taltatia.zenrorix.navigation.fragment;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.DeviceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  /**
   * The asserts reject a null provider only when assertions are enabled; otherwise a null provider
   * surfaces later as a NullPointerException on the first injection.
   */
  public SettingsFragment_MembersInjector(
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
    assert mTrackingEventNotifierProvider != null;
    this.mTrackingEventNotifierProvider = mTrackingEventNotifierProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    return new SettingsFragment_MembersInjector(
        deviceUtilsProvider, mTrackingEventNotifierProvider, settingsStorageProvider);
  }

  /**
   * A null fragment is refused before any provider is touched, so no field is half set.
   */
  @Override
  public final void injectMembers(SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.deviceUtils = deviceUtilsProvider.get();
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
    instance.settingsStorage = settingsStorageProvider.get();
  }

  /**
   * These single-field setters have no null check, so a null instance throws on the field write.
   */
  public static void injectDeviceUtils(
      SettingsFragment instance, Provider<DeviceUtils> deviceUtilsProvider) {
    instance.deviceUtils = deviceUtilsProvider.get();
  }

  public static void injectMTrackingEventNotifier(
      SettingsFragment instance, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
  }

  public static void injectSettingsStorage(
      SettingsFragment instance, Provider<SettingsStorage> settingsStorageProvider) {
    instance.settingsStorage = settingsStorageProvider.get();
  }
}
