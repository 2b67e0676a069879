/*
 * Sends tracking events to the Kraken API. At construction the class builds a list of event
 * handlers, each holding a reference to this tracker, and subscribes every one of them to the
 * notifier's event stream. When a handler reacts to an event, it calls createEvent to get an event
 * for a given name, fills it in, and passes it to logEvent. logEvent adjusts the event's snippets,
 * serializes the event with the shared Gson instance, and posts it on the IO scheduler. The
 * snippet properties read their providers again on each access, and the same error action handles
 * failures from both the event stream and the network calls.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3

import android.content.Context

import com.taltatia.common.dependency_injection.ApplicationScope
import com.taltatia.common.log.Hipster
import com.taltatia.common.tracking.notifier.TrackingEventNotifier
import com.taltatia.zenrorix.api.v2.KrakenApi
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection
import com.taltatia.zenrorix.network.NetworkConfiguration
import com.taltatia.zenrorix.rx.SchedulersProvider
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.TrackingPreferences
import com.taltatia.zenrorix.tracking.checkDuplicateEventHandlers
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.AppInstallTracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.AppStartTracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.BrochureEnterEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.BrochureExitEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.BrochureLinkoutsEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.BrochurePageTracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.BrochureZoomTracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.ExternalCouponClipEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.LegacyBrochureEnterEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.LegacyOfferClippedEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.LegacyProductOverlayTracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.LoyaltyCardAddEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.LoyaltyCardRemoveEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.OfferCampaignEnterEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.OfferCampaignExitEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.OfferClickEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.OfferClipEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.OfferDetailsEnterEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.OfferDetailsExitEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.OfferLinkoutClickEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.OfferShareEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.OfferUnclipEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.SessionStartEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.SubscriptionRegisterEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.SubscriptionUnregisterEventHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.UEMAppStartTracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.UEMBrochureViewerLoadHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.UEMCouponsViewHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.UEMFavoriteViewLoadedHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers.UEMSearchResultsLoadedHandler
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.AppSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.DeviceSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.UserSessionSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.AppSnippetProvider
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.DefaultGeoOverrideSnippetProvider
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.DeviceSnippetProvider
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.GeoSnippetProvider
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.NetworkSnippetProvider
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.UserSessionSnippetProvider
import com.taltatia.zenrorix.tracking.platforms.viewtracking.BrochureViewerTracker
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import javax.inject.Inject

import rx.functions.Action0
import rx.functions.Action1

/**
 * Only networkConfiguration and the providers are kept as properties. The context, notifier and
 * preferences are used only while the init block registers the handlers.
 */
@ApplicationScope
class KrakenV3TrackerImpl @Inject constructor(
        context: Context,
        trackingEventNotifier: TrackingEventNotifier,
        trackingPreferences: TrackingPreferences,
        private val networkConfiguration: NetworkConfiguration,
        private val schedulersProvider: SchedulersProvider,
        private val krakenEventProvider: KrakenEventProvider,
        private val krakenApi: KrakenApi,
        override val brochureViewerTracker: BrochureViewerTracker,
        private val appSnippetProvider: AppSnippetProvider,
        private val geoSnippetProvider: GeoSnippetProvider,
        private val defaultGeoOverrideSnippetProvider: DefaultGeoOverrideSnippetProvider,
        private val userSessionSnippetProvider: UserSessionSnippetProvider,
        private val networkSnippetProvider: NetworkSnippetProvider,
        private val deviceSnippetProvider: DeviceSnippetProvider
) : KrakenV3Tracker {

    /**
     * Each of these getters reads the provider's snippet on every access instead of caching it, so
     * a handler always sees whatever the provider returns at that moment.
     */
    override val appSnippet: AppSnippet
        get() = appSnippetProvider.snippet

    override val geoSnippet: GeoSnippet
        get() = geoSnippetProvider.snippet

    override val defaultGeoOverrideSnippet: GeoOverrideSnippet
        get() = defaultGeoOverrideSnippetProvider.snippet

    override val userSessionSnippet: UserSessionSnippet
        get() = userSessionSnippetProvider.snippet

    override val deviceSnippet: DeviceSnippet
        get() = deviceSnippetProvider.snippet

    /**
     * This action is shared by the handler subscriptions and by logEvent's failure path. It logs
     * whether the device was connected at the moment of failure, then logs the error and calls
     * send() on the result. It must be declared above the init block, because Kotlin runs property
     * initializers and init blocks in source order. If it were moved below, registerHandlers would
     * pass a value that has not been assigned yet.
     */
    private val onErrorHandler: Action1<Throwable> = Action1 { error ->
        val connectionState = if (networkConfiguration.isConnected) "connected" else "disconnected"
        Hipster.d("Connection state: %s", connectionState)
        Hipster.e(error, "Could not track event to Kraken!").send()
    }

    /**
     * Handlers are registered and subscribed before the component's inject call runs. By this
     * point every constructor property and onErrorHandler has already been assigned, so the
     * handlers receive a tracker whose fields are set.
     */
    init {
        registerHandlers(context, trackingPreferences, trackingEventNotifier)
        AppDependencyInjection.getComponent(context).inject(this)
    }

    /**
     * Event creation is left entirely to the provider. This tracker adds snippets only later, when
     * logEvent runs.
     */
    override fun createEvent(eventName: String): KrakenEvent {
        return krakenEventProvider.getKrakenEvent(eventName)
    }

    /**
     * Both callbacks are optional. onSuccess runs only when the send completes. onError runs after
     * the shared error action has logged the failure.
     */
    override fun logEvent(
            event: KrakenEvent,
            onSuccess: (() -> Unit)?,
            onError: (() -> Unit)?
    ) {
        // The provider's default geo and default geo-override snippets are removed before sending.
        // If the event does not contain one of them, that remove call simply does nothing.
        event.snippets.remove(geoSnippetProvider.defaultGeoSnippet)
        event.snippets.remove(defaultGeoOverrideSnippetProvider.defaultGeoOverrideSnippet)
        // The network snippet is added at send time, not at creation, so it reflects the
        // provider's snippet at the moment the event is logged.
        event.snippets.add(networkSnippetProvider.snippet)

        // Serialization goes through the companion's Gson, which has the Kraken event type adapter
        // factory registered. That factory controls the shape of the JSON body.
        val jsonBody: String = gsonSerializer.toJson(event)
        // subscribeOn moves the request onto the IO scheduler, so the caller's thread is not
        // blocked. No observeOn is applied, so the callbacks are not moved back to the caller's
        // thread.
        krakenApi.sendEvent(jsonBody)
                .subscribeOn(schedulersProvider.io())
                .subscribe(
                    Action0 { onSuccess?.invoke() },
                    Action1<Throwable> { throwable ->
                        onErrorHandler.call(throwable)
                        // The caller's error callback runs only after the shared handler has
                        // logged the connection state and the error.
                        onError?.invoke()
                    }
                )
    }

    private fun registerHandlers(
        context: Context,
        trackingPreferences: TrackingPreferences,
        trackingEventNotifier: TrackingEventNotifier
    ) {
        // AppInstallTracker is the only handler that also receives the context, the preferences
        // and the schedulers. Every other handler gets just this tracker. The finished list goes
        // through checkDuplicateEventHandlers before any handler is subscribed.
        val handlers = listOf<TrackingEventHandler>(
                AppInstallTracker(
                        context,
                        this,
                        trackingPreferences,
                        schedulersProvider
                ),
                AppStartTracker(this),
                BrochureEnterEventHandler(this),
                BrochureExitEventHandler(this),
                BrochureLinkoutsEventHandler(this),
                BrochurePageTracker(this),
                BrochureZoomTracker(this),
                ExternalCouponClipEventHandler(this),
                LegacyBrochureEnterEventHandler(this),
                LegacyOfferClippedEventHandler(this),
                LegacyProductOverlayTracker(this),
                LoyaltyCardAddEventHandler(this),
                LoyaltyCardRemoveEventHandler(this),
                OfferCampaignEnterEventHandler(this),
                OfferCampaignExitEventHandler(this),
                OfferClickEventHandler(this),
                OfferClipEventHandler(this),
                OfferDetailsEnterEventHandler(this),
                OfferDetailsExitEventHandler(this),
                OfferLinkoutClickEventHandler(this),
                OfferShareEventHandler(this),
                OfferUnclipEventHandler(this),
                SessionStartEventHandler(this),
                SubscriptionRegisterEventHandler(this),
                SubscriptionUnregisterEventHandler(this),
                UEMAppStartTracker(this),
                UEMBrochureViewerLoadHandler(this),
                UEMCouponsViewHandler(this),
                UEMFavoriteViewLoadedHandler(this),
                UEMSearchResultsLoadedHandler(this)
        ).checkDuplicateEventHandlers()

        // Each handler gets its own subscription to the same observable, so every emitted event
        // reaches every handler. Under RxJava 1, an error delivered to onErrorHandler ends the
        // subscription that received it.
        handlers.forEach { handler ->
            trackingEventNotifier.eventObservable.subscribe(handler, onErrorHandler)
        }
    }

    companion object {
        /**
         * A single Gson instance lives in the companion and is shared by every logEvent call. It
         * is built once, when the companion is first initialized.
         */
        private val gsonSerializer: Gson = GsonBuilder().registerTypeAdapterFactory(KrakenEventTypeAdapterFactory).create()
    }
}
