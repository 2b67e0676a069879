/*
 * Presenter for a single-item offer screen. It loads the offer, shows it, keeps the shopping-list
 * clip state and sends tracking events for enter, exit, share, link-out, clip and unclip. setView
 * must run before init(offerId, …). That init stores the tracking context (source, referrer,
 * coordinates), loads the offer on the io scheduler and delivers it on the ui scheduler. It then
 * asks the interactor whether the offer is already clipped, and may show a one-time onboarding
 * hint that dismisses itself. Methods that read the lateinit offer before loading finishes throw,
 * except destroy and onShareClicked, which catch that case.
 */
package com.taltatia.zenrorix.sio.details

import com.taltatia.common.log.Hipster
import com.taltatia.common.settings.SettingsStorage
import com.taltatia.common.tracking.notifier.TrackingEventNotifier
import com.taltatia.zenrorix.rx.SchedulersProvider
import com.taltatia.zenrorix.sharing.SharingCopyProvider
import com.taltatia.zenrorix.sio.model.SingleItemOffer
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferClipSource
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferClipped
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferEnter
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferExit
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferLinkoutClick
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferShared
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferUnclipped
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.Subscription

/**
 * [OfferDetailsContract.Presenter] implementation
 */
class OfferDetailsPresenter @Inject constructor(
    private val interactor: OfferDetailsContract.Interactor,
    private val trackingEventNotifier: TrackingEventNotifier,
    private val sharingCopyProvider: SharingCopyProvider,
    private val schedulersProvider: SchedulersProvider,
    private val settingsStorage: SettingsStorage
) : OfferDetailsContract.Presenter {

    companion object {
        /**
         * Settings key, read and written only by shouldShowShoppingListOnboarding, so the
         * onboarding hint shows once per stored settings.
         */
        private const val HAS_SEEN_OFFER_DETAILS_ONBOARDING = "hasSeenOfferDetailsOnBoarding"
    }

    private lateinit var view: OfferDetailsContract.View
    private var subscription: Subscription? = null
    /**
     * Timer that auto-dismisses the onboarding hint; stopAnimationTimer and destroy cancel it so
     * the dismiss callback cannot reach the view afterwards.
     */
    private var onBoardingAnimSubscription: Subscription? = null

    /**
     * Set to true only after offer is assigned, so onCreateOptionsMenu never shows offer views for
     * missing data.
     */
    private var isOfferInitialized = false

    private lateinit var offer: SingleItemOffer
    /**
     * Local copy of the clip state. It is first set from the interactor's answer, then flipped by
     * addToShoppingList and removeFromShoppingList, and it decides which way the toggle goes.
     */
    private var addedToShoppingList: Boolean = false

    private lateinit var source: String
    private lateinit var referrer: String
    /**
     * Stay 0.0 until init supplies coordinates; every tracking event copies them.
     */
    private var latitude: Double = 0.toDouble()
    private var longitude: Double = 0.toDouble()

    override fun setView(view: OfferDetailsContract.View) {
        this.view = view
    }

    override fun init() {}

    /**
     * Calling this before setView throws UninitializedPropertyAccessException at the first view
     * access.
     */
    override fun init(offerId: String, brochureId: Long, page: Int,
                      source: String, referrer: String, lat: Double, lng: Double) {
        this.source = source
        this.referrer = referrer
        this.latitude = lat
        this.longitude = lng

        // Hidden again by doAfterTerminate, which runs after both success and error.
        view.showLoading(true)
        subscription = interactor.loadOfferDetails(offerId, brochureId, page)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .doAfterTerminate { view.showLoading(false) }
                .subscribe(
                        { offer ->
                            this.offer = offer

                            val offerDetailsData = OfferDetailsViewModel(offer.images,
                                    offer.linkOuts, offer.name, page,
                                    offer.descriptionHtml, offer.productField, offer.dealDetails)
                            // The flag must be set before onCreateOptionsMenu. If the view built
                            // its menu before the data arrived, that earlier call did nothing, and
                            // this call shows the offer views now.
                            isOfferInitialized = true
                            onCreateOptionsMenu()
                            view.showOfferDetails(offerDetailsData)

                            trackOfferEnter()

                            // Subscribed without subscribeOn or observeOn, so its callbacks run on
                            // whatever thread this observable emits on.
                            interactor.isAddedToShoppingList(offer.name, offer.id, offer.brochureId, offer.page)
                                    .subscribe(
                                            { isOfferInShoppingList ->
                                                this@OfferDetailsPresenter.addedToShoppingList = isOfferInShoppingList
                                                if (addedToShoppingList) {
                                                    view.showAddedToShoppingList()
                                                } else {
                                                    view.showRemovedFromShoppingList()
                                                    // The hint is considered only for an offer that is
                                                    // not clipped. The check itself marks the hint as
                                                    // seen, so it shows at most once.
                                                    if (shouldShowShoppingListOnboarding()) {
                                                        view.showShoppingListOnBoarding()
                                                        // Emits once after 5 seconds and then dismisses the
                                                        // hint, unless stopAnimationTimer cancels it first.
                                                        onBoardingAnimSubscription = Observable.timer(5, TimeUnit.SECONDS)
                                                                .subscribeOn(schedulersProvider.io())
                                                                .observeOn(schedulersProvider.ui())
                                                                .subscribe { view.dismissShoppingListOnBoarding() }
                                                    }
                                                }
                                            },
                                            { throwable ->
                                                Hipster.e(throwable, "Could not check if the offer is added to the shopping list")
                                            })
                        }
                ) { error ->
                    Hipster.e(error, "Failed loading offer $offerId!")
                    // On error the offer stays uninitialized, so the menu views stay hidden and
                    // clip toggling would hit the lateinit offer.
                    view.showError()
                }
    }

    override fun onCreateOptionsMenu() {
        if (isOfferInitialized) {
            view.showOfferViews()
        }
    }

    override fun addToOrRemoveFromShoppingList() {
        // Toggle: with addedToShoppingList false, the offer is clipped and the flag becomes true;
        // the next call unclips it.
        if (addedToShoppingList) {
            removeFromShoppingList()
        } else {
            addToShoppingList()
        }
    }

    override fun destroy() {
        subscription?.unsubscribe()
        subscription = null
        onBoardingAnimSubscription?.unsubscribe()
        onBoardingAnimSubscription = null

        // If the offer never loaded, reading it throws, the exception is caught, and no exit event
        // is sent.
        try {
            trackingEventNotifier.notifyEvent(BrochureOfferExit(
                    offer.brochureId, offer.page, offer.id, offer.name, referrer, source, latitude, longitude))
        } catch (exception: kotlin.UninitializedPropertyAccessException) {
            // the offer has not been loaded yet
            return
        }
    }

    override fun onShareClicked() {
        try {
            // Adds one to the stored page before it goes into the sharing text and the share
            // event, e.g. page 0 becomes 1. The other events send offer.page as is.
            val realPage = offer.page + 1
            val sharingText = sharingCopyProvider.getOfferSharingCopy(offer.brochureId, realPage,
                    offer.id, offer.name)

            val brochureShare = BrochureOfferShared(offer.brochureId, realPage,
                    offer.id, offer.name, referrer, source, null, latitude, longitude)

            // The share event is only built here; it is tracked when the view calls onShared.
            view.showSharingDialog(sharingText, brochureShare)

        } catch (exception: kotlin.UninitializedPropertyAccessException) {
            // the offer has not been loaded yet
            return
        }
    }

    override fun onShared(brochureOfferSharedEvent: BrochureOfferShared) {
        trackingEventNotifier.notifyEvent(brochureOfferSharedEvent)
    }

    override fun stopAnimationTimer() {
        onBoardingAnimSubscription?.unsubscribe()
        onBoardingAnimSubscription = null
    }

    /**
     * Unlike destroy and onShareClicked, there is no guard here; the offer must already be loaded
     * or this call throws.
     */
    override fun onLinkoutClicked(name: String, url: String) {
        view.goToUrl(url)
        trackingEventNotifier.notifyEvent(BrochureOfferLinkoutClick(offer.brochureId, offer.page,
                offer.id, offer.name, offer.publisherId, offer.publisherName, name, url,
                referrer, source, latitude, longitude))
    }

    private fun addToShoppingList() {
        // The state and the view change before the interactor call, without waiting for any result
        // from it.
        addedToShoppingList = true
        view.showAddedToShoppingList()
        view.showAddedToShoppingListSnackBar()
        interactor.clipOffer(offer.brochureId, offer.page, offer.id)
        trackingEventNotifier.notifyEvent(BrochureOfferClipped(offer.brochureId, offer.page,
                offer.id, offer.name, referrer, source, BrochureOfferClipSource.OFFER_DETAILS, latitude, longitude))
    }

    private fun removeFromShoppingList() {
        addedToShoppingList = false
        view.showRemovedFromShoppingList()
        // Unclipping passes only the offer id, while clipping also passes brochureId and page.
        interactor.unclipOffer(offer.id)
        trackingEventNotifier.notifyEvent(BrochureOfferUnclipped(offer.brochureId, offer.page,
                offer.id, offer.name, referrer, source, BrochureOfferClipSource.OFFER_DETAILS, latitude, longitude))
    }

    private fun trackOfferEnter() {
        trackingEventNotifier.notifyEvent(BrochureOfferEnter(offer.brochureId, offer.page, offer.id,
                offer.name, offer.publisherId, offer.publisherName, referrer, source, latitude, longitude))
    }

    private fun shouldShowShoppingListOnboarding(): Boolean {
        // Read-then-write: the first call sees false, stores true and returns true; every later
        // call returns false.
        val hasSeenOfferDetailsOnboarding = settingsStorage.readBooleanValue(HAS_SEEN_OFFER_DETAILS_ONBOARDING, false)
        if (!hasSeenOfferDetailsOnboarding) {
            settingsStorage.saveBooleanValue(HAS_SEEN_OFFER_DETAILS_ONBOARDING, true)
        }
        return !hasSeenOfferDetailsOnboarding
    }
}
