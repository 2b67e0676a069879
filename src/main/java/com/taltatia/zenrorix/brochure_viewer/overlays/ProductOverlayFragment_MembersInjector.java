/*
 * Assigns the three injected fields of ProductOverlayFragment from Dagger providers. The
 * constructor, or create, stores one provider per field. injectMembers rejects a null fragment and
 * then takes one value from each provider, in the order analytics manager, Picasso, tracking event
 * notifier. The static inject methods each set one field from a given provider.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductOverlayFragment_MembersInjector
        implements MembersInjector<ProductOverlayFragment> {
    private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;

    private final Provider<Picasso> picassoProvider;



    private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

    public ProductOverlayFragment_MembersInjector(
            Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
            Provider<Picasso> picassoProvider,
            Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
        // The asserts check for null providers only when assertions are enabled; otherwise a null
        // provider surfaces later as a NullPointerException in injectMembers.
        assert googleAnalyticsManagerProvider != null;
        this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;

        assert trackingEventNotifierProvider != null;
        this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    }

    /**
     * Static factory equivalent to the constructor, with the same argument order.
     */
    public static MembersInjector<ProductOverlayFragment> create(
            Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
            Provider<Picasso> picassoProvider,

            Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
        return new ProductOverlayFragment_MembersInjector(
                googleAnalyticsManagerProvider, picassoProvider, trackingEventNotifierProvider);
    }

    @Override
    public final void injectMembers(ProductOverlayFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() may return a new or a shared instance, depending on how the provider is
        // bound.
        instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
        instance.picasso = picassoProvider.get();

        instance.trackingEventNotifier = trackingEventNotifierProvider.get();
    }

    /**
     * Sets only this field and leaves the others untouched; unlike injectMembers, it does no null
     * check on the instance.
     */
    public static void injectGoogleAnalyticsManager(
            ProductOverlayFragment instance,
            Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {
        instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
    }

    public static void injectPicasso(
            ProductOverlayFragment instance, Provider<Picasso> picassoProvider) {
        instance.picasso = picassoProvider.get();
    }



    public static void injectTrackingEventNotifier(
            ProductOverlayFragment instance,
            Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
        instance.trackingEventNotifier = trackingEventNotifierProvider.get();
    }
}
