/*
 * Dagger members injector that fills the two injected fields of AppRatingView, the presenter and
 * the DeviceUtils, from providers kept since construction. injectMembers rejects a null target and
 * then pulls a value from each provider on every call. The static injectMPresenter and
 * injectDeviceUtils each set a single field, so a caller can inject the two fields one at a time.
 */
package com.taltatia.zenrorix.app_rating;

import com.taltatia.common.utils.DeviceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppRatingView_MembersInjector implements MembersInjector<AppRatingView> {
  private final Provider<AppRating.Presenter> mPresenterProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  public AppRatingView_MembersInjector(
      Provider<AppRating.Presenter> mPresenterProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    // assert only checks when assertions are enabled; otherwise a null provider shows up later as
    // a NullPointerException inside injectMembers.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  public static MembersInjector<AppRatingView> create(
      Provider<AppRating.Presenter> mPresenterProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    return new AppRatingView_MembersInjector(mPresenterProvider, deviceUtilsProvider);
  }

  @Override
  public final void injectMembers(AppRatingView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.deviceUtils = deviceUtilsProvider.get();
  }

  public static void injectMPresenter(AppRatingView instance,
      Provider<AppRating.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectDeviceUtils(AppRatingView instance,
      Provider<DeviceUtils> deviceUtilsProvider) {
    instance.deviceUtils = deviceUtilsProvider.get();
  }
}
