/*
 * Links a GenericEmptyFragment to three Dagger providers, which are captured once at construction
 * and read again on every injectMembers call. That call has to run before the fragment touches
 * favoriteManager, couponManager or apptimizeProvider. The static inject methods let a caller set
 * one field from its own provider without building an injector instance.
 */
package com.taltatia.zenrorix.navigation.fragment;

import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets favoriteManager, couponManager and apptimizeProvider on a GenericEmptyFragment. The
 * fragment's apptimizeProvider field receives the ZenrorixApptimizeProvider object itself, not a
 * Provider wrapper.
 */
public final class GenericEmptyFragment_MembersInjector
    implements MembersInjector<GenericEmptyFragment> {
  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<CouponManager> couponManagerProvider;

  /**
   * Holds a Provider for the fragment field of the same name.
   */
  private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;

  public GenericEmptyFragment_MembersInjector(
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<CouponManager> couponManagerProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    // Only enforced when assertions are enabled. Without them a null provider is accepted here and
    // throws a NullPointerException during injectMembers.
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert apptimizeProvider != null;
    this.apptimizeProvider = apptimizeProvider;
  }

  public static MembersInjector<GenericEmptyFragment> create(
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<CouponManager> couponManagerProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    // Static factory that does the same as the constructor.
    return new GenericEmptyFragment_MembersInjector(
        favoriteManagerProvider, couponManagerProvider, apptimizeProvider);
  }

  @Override
  public void injectMembers(GenericEmptyFragment instance) {
    // Fails fast with an explicit message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order. If a provider throws, the fields after it stay
    // unset.
    instance.favoriteManager = favoriteManagerProvider.get();
    instance.couponManager = couponManagerProvider.get();
    instance.apptimizeProvider = apptimizeProvider.get();
  }

  /**
   * Single-field variant with no null check on instance, for callers that bring their own
   * provider.
   */
  public static void injectFavoriteManager(
      GenericEmptyFragment instance, Provider<FavoriteManager> favoriteManagerProvider) {
    instance.favoriteManager = favoriteManagerProvider.get();
  }

  public static void injectCouponManager(
      GenericEmptyFragment instance, Provider<CouponManager> couponManagerProvider) {
    instance.couponManager = couponManagerProvider.get();
  }

  public static void injectApptimizeProvider(
      GenericEmptyFragment instance, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    instance.apptimizeProvider = apptimizeProvider.get();
  }
}
