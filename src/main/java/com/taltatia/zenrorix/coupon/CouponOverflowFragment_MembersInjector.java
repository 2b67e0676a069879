/*
 * A Dagger MembersInjector that assigns the fragment's three @Inject fields from providers. create
 * builds it from the providers; injectMembers sets all three fields at once, and each static
 * inject method sets one field on a given instance.
 */
package com.taltatia.zenrorix.coupon;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * It sits in the fragment's package because it writes the fields directly, and presenter and
 * trackingEventNotifier are package-private.
 */
public final class CouponOverflowFragment_MembersInjector
        implements MembersInjector<CouponOverflowFragment> {
    private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
    private final Provider<Coupon.Presenter> presenterProvider;
    private final Provider<CouponsAdapter> adapterProvider;

    public CouponOverflowFragment_MembersInjector(
            Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<Coupon.Presenter> presenterProvider, Provider<CouponsAdapter> adapterProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails on the first injection.
        assert trackingEventNotifierProvider != null;
        this.trackingEventNotifierProvider = trackingEventNotifierProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<CouponOverflowFragment> create(
            Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<Coupon.Presenter> presenterProvider, Provider<CouponsAdapter> adapterProvider) {
        return new CouponOverflowFragment_MembersInjector(
                trackingEventNotifierProvider, presenterProvider, adapterProvider);
    }

    @Override
    public final void injectMembers(CouponOverflowFragment instance) {
        // A null target fails at once with a clear message rather than at the first field
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so the provider's scoping decides whether fragments
        // share instances.
        instance.trackingEventNotifier = trackingEventNotifierProvider.get();
        instance.presenter = presenterProvider.get();
        instance.adapter = adapterProvider.get();
    }

    /**
     * The static single-field setters skip the null check on instance that injectMembers makes.
     */
    public static void injectTrackingEventNotifier(
            CouponOverflowFragment instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
        instance.trackingEventNotifier = trackingEventNotifierProvider.get();
    }

    public static void injectPresenter(
            CouponOverflowFragment instance, Provider<Coupon.Presenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectAdapter(
            CouponOverflowFragment instance, Provider<CouponsAdapter> adapterProvider) {
        instance.adapter = adapterProvider.get();
    }
}
