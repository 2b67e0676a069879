/*
 * Fills the four @Inject fields of ShoppingListMainActivity from Dagger providers. The constructor
 * stores one provider per field, injectMembers pulls a value from each provider and assigns it,
 * and the static inject methods do the same for a single field. Direct field access works because
 * those fields are protected or package-private and this class sits in the same package.
 */
package com.taltatia.shoppinglist.main;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingListMainActivity_MembersInjector implements MembersInjector<ShoppingListMainActivity> {
  private final Provider<ShoppingListMainPresenter> mPresenterProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;

  /**
   * The asserts only run when the JVM has assertions enabled; otherwise a null provider surfaces
   * later as a NullPointerException inside injectMembers.
   */
  public ShoppingListMainActivity_MembersInjector(Provider<ShoppingListMainPresenter> mPresenterProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, Provider<SettingsStorage> mSettingsStorageProvider, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mTrackingEventNotifierProvider != null;
    this.mTrackingEventNotifierProvider = mTrackingEventNotifierProvider;
    assert mSettingsStorageProvider != null;
    this.mSettingsStorageProvider = mSettingsStorageProvider;
    assert apptimizeProvider != null;
    this.apptimizeProvider = apptimizeProvider;
  }

  public static MembersInjector<ShoppingListMainActivity> create(Provider<ShoppingListMainPresenter> mPresenterProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, Provider<SettingsStorage> mSettingsStorageProvider, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {  
      return new ShoppingListMainActivity_MembersInjector(mPresenterProvider, mTrackingEventNotifierProvider, mSettingsStorageProvider, apptimizeProvider);
  }

  @Override
  public final void injectMembers(ShoppingListMainActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    instance.mPresenter = mPresenterProvider.get();

    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();

    instance.mSettingsStorage = mSettingsStorageProvider.get();

    instance.apptimizeProvider = apptimizeProvider.get();

  }

  /**
   * Static per-field variants take the provider on each call, so one field can be set without
   * building an injector.
   */
  public static void injectMPresenter(ShoppingListMainActivity instance, Provider<ShoppingListMainPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMTrackingEventNotifier(ShoppingListMainActivity instance, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
  }

  public static void injectMSettingsStorage(ShoppingListMainActivity instance, Provider<SettingsStorage> mSettingsStorageProvider) {
    instance.mSettingsStorage = mSettingsStorageProvider.get();
  }

  public static void injectApptimizeProvider(ShoppingListMainActivity instance, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    instance.apptimizeProvider = apptimizeProvider.get();
  }
}
