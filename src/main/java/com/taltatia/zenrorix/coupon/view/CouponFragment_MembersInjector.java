/*
 * Fills the three injected fields of CouponFragment from providers. injectMembers sets all three
 * fields in one pass. The static methods each set a single field. Every assignment calls
 * Provider.get, so a provider that creates new objects gives a new instance on each injection.
 */
package com.taltatia.zenrorix.coupon.view;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.coupon.Coupon;
import com.taltatia.zenrorix.coupon.CouponsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponFragment_MembersInjector implements MembersInjector<CouponFragment> {
	private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
	private final Provider<Coupon.Presenter> presenterProvider;
	private final Provider<CouponsAdapter> adapterProvider;

	/**
	 * The asserts check the providers only when the JVM runs with assertions enabled; otherwise a
	 * null provider is stored and fails later at get().
	 */
	public CouponFragment_MembersInjector(Provider<TrackingEventNotifier> trackingEventNotifierProvider,
			Provider<Coupon.Presenter> presenterProvider, Provider<CouponsAdapter> adapterProvider) {
		assert trackingEventNotifierProvider != null;
		this.trackingEventNotifierProvider = trackingEventNotifierProvider;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
		assert adapterProvider != null;
		this.adapterProvider = adapterProvider;
	}

	public static MembersInjector<CouponFragment> create(Provider<TrackingEventNotifier> trackingEventNotifierProvider,
			Provider<Coupon.Presenter> presenterProvider, Provider<CouponsAdapter> adapterProvider) {
		return new CouponFragment_MembersInjector(trackingEventNotifierProvider, presenterProvider, adapterProvider);
	}

	@Override
	public final void injectMembers(CouponFragment instance) {
		// A null fragment fails here with a clear message, before any provider is called.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The fields are assigned directly, which works because they are package-private or
		// protected in a class of the same package.
		instance.trackingEventNotifier = trackingEventNotifierProvider.get();
		instance.presenter = presenterProvider.get();
		instance.adapter = adapterProvider.get();
	}

	public static void injectTrackingEventNotifier(CouponFragment instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
		instance.trackingEventNotifier = trackingEventNotifierProvider.get();
	}

	public static void injectPresenter(CouponFragment instance, Provider<Coupon.Presenter> presenterProvider) {
		instance.presenter = presenterProvider.get();
	}

	public static void injectAdapter(CouponFragment instance, Provider<CouponsAdapter> adapterProvider) {
		instance.adapter = adapterProvider.get();
	}
}
