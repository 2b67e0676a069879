/*
 * Presents a brochure viewer: it loads a brochure and its saved offers through the interactor,
 * passes them to the view, and keeps the clip state, visible page range and entry-page reveal in
 * fields. Most user and view callbacks update those fields, drive the view and send tracking
 * events. setView must come first, because view is lateinit and any earlier use throws.
 * setBrochureIdAndPage must come before init, because init loads whatever brochureId holds at that
 * moment. The brochure is revealed only after the entry page has both loaded and been scrolled
 * into place; the two view callbacks can arrive in either order.
 */
package com.taltatia.zenrorix.sio

import android.support.v4.app.FragmentActivity
import com.taltatia.common.location.LocationHelper
import com.taltatia.common.log.Hipster
import com.taltatia.common.settings.SettingsStorage
import com.taltatia.common.tracking.notifier.TrackingEventNotifier
import com.taltatia.zenrorix.sio.model.BrochureViewModel
import com.taltatia.zenrorix.sio.model.LinkoutViewModel
import com.taltatia.zenrorix.sio.model.OverlayOfferViewModel
import com.taltatia.zenrorix.sio.model.Quality
import com.taltatia.zenrorix.tracking.events.BrochureExit
import com.taltatia.zenrorix.tracking.events.BrochureLoaded
import com.taltatia.zenrorix.tracking.events.BrochureLoadingError
import com.taltatia.zenrorix.tracking.events.BrochureViewed
import com.taltatia.zenrorix.tracking.events.BrochureViewerCreated
import com.taltatia.zenrorix.tracking.events.BrochureViewerInitEnd
import com.taltatia.zenrorix.tracking.events.BrochureViewerInitSource
import com.taltatia.zenrorix.tracking.events.BrochureViewerInitStart
import com.taltatia.zenrorix.tracking.events.BrochureViewerPageSelected
import com.taltatia.zenrorix.tracking.events.ClippingCreated
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureLinkoutClick
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferClick
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferClipSource
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferClipped
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferUnclipped
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochurePageScrollDirection
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochurePagesEnter
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochurePagesExit
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochurePagesTurn
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureViewFinish
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureViewStart
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureZoom
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemAdded
import java.util.UUID
import javax.inject.Inject
import rx.Subscription
import rx.Single
import rx.functions.Action1

class BrochurePresenter @Inject constructor(
        private val interactor: BrochureContract.Interactor,
        private val trackingEventNotifier: TrackingEventNotifier,
        private val googleAnalyticsManager: GoogleAnalyticsManager,
        private val settingsStorage: SettingsStorage,
        private val locationHelper: LocationHelper
) : BrochureContract.Presenter {
    /**
     * Settings keys for one-time onboarding flags; both are read with a default of false, so a
     * missing key means the onboarding has not been seen.
     */
    companion object {
        private const val HAS_SEEN_NEW_BROCHURE_VIEWER_ONBOARDING = "hasSeenNewBrochureViewOnBoarding"
        private const val HAS_SEEN_OFFER_CLIPPING_ONBOARDING = "hasSeenOfferClippingOnBoarding"
    }

    /**
     * Handle for the brochure load started in init; destroy releases it.
     */
    private var subscription: Subscription? = null
    private var favoritesSubscription: Subscription? = null

    /**
     * Set only by setView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: BrochureContract.View

    /**
     * Null until the load in init succeeds, so most methods reach it with ?. and do nothing before
     * then; revealBrochure and the not-last-page branch of onBrochureScrolled use !! and need it
     * loaded.
     */
    private var brochureViewModel: BrochureViewModel? = null
    private var brochureId: Long = 0
    /**
     * Compared with page numbers from the view and the model; tracking events receive it plus one,
     * so entry page 0 is sent as 1.
     */
    private var entryPageNumber: Int = 0

    /**
     * -1 means no range has been seen yet; onBrochureScrolled uses it to skip the first exit event
     * and to pick LEFT on the first scroll.
     */
    private var firstVisiblePage: Int = -1

    private var lastVisiblePage: Int = -1
    /**
     * Stay 0.0 until onBrochureInitialized stores real values; clip and click events carry them.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    /**
     * Where the brochure was opened from; every change is tracked.
     */
    override var brochureSource: String = "Offers"
        set(value) {
            field = value
            trackingEventNotifier.notifyEvent(BrochureViewerInitSource(value))
        }
    override var referrer: String? = null
    override var initEventTracked = false
    /**
     * Maps offer id to clipped state; init replaces it wholesale, and a missing id counts as
     * unclipped in saveOfferToShoppingList and onOfferSavedToShoppingList.
     */
    private var savedOffers: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Stays true until a load proves otherwise. When false, long presses create clipping circles
     * and both onboardings are skipped.
     */
    private var hasOffers = true

    /**
     * The two entry flags below must both be true before revealBrochure acts; shownInitialReveal
     * then stops onBrochurePageLoaded from triggering it again.
     */
    private var shownInitialReveal = false
    private var entryBrochurePageLoaded = false
    private var entryBrochurePageScrolled = false

    override fun init() {
        trackingEventNotifier.notifyEvent(BrochureViewerInitStart("2.0"))
        subscription = interactor.loadBrochure(brochureId)
                .subscribe({ (first, second) ->
                    brochureViewModel = first
                    // True when at least one page has an offer; for pages with 0, 0 and 3 offers
                    // the result is true.
                    hasOffers = first.pages.firstOrNull { it.offers.isNotEmpty() } != null
                    // Every id in the saved list maps to true; a duplicate id collapses into one
                    // entry.
                    savedOffers = second.map { it.id to true }.toMap().toMutableMap()
                    view.showBrochureTitle(first)
                    view.showBrochure(first, entryPageNumber, second, hasOffers, shouldShowOnboarding())
                }, { t: Throwable? ->
                    trackingEventNotifier.notifyEvent(BrochureLoadingError(brochureId))
                    Hipster.e(t, "Could not load brochure").send()
                    view.setLoading(false)
                    view.showErrorLoadingBrochure()
                })
        // Every favorites emission refreshes the last page. The star is refreshed only once a
        // brochure is loaded: return@subscribe leaves the lambda early while the model is null.
        favoritesSubscription = interactor.getFavoritesObservable()
                .subscribe({
                    view.refreshLastPage()
                    refreshFavoriteIcon(this.brochureViewModel ?: return@subscribe)
                }, {
                    // errors of the favorites stream are ignored
                })
    }

    override fun destroy() {
        subscription?.unsubscribe()
        favoritesSubscription?.unsubscribe()
    }

    /**
     * Only stores the ids; loading waits for init. Needs the view already set because it turns the
     * spinner on.
     */
    override fun setBrochureIdAndPage(brochureId: Long, pageNumber: Int) {
        this.brochureId = brochureId
        this.entryPageNumber = pageNumber

        view.setLoading(true)
        // Writes -1 under this key each time a brochure is opened.
        settingsStorage.saveLongValue("productOverlayAggregationLastOpenBrochureIdV2", -1L)
    }


    /**
     * The star is hidden only on the page equal to the page count, and never on page 0. With 12
     * pages and current page 12 it is hidden; with 0 and 0 it stays visible.
     */
    override fun configStarIcon(brochurePageCount: Int, currentBrochurePage: Int, brochureViewModel: BrochureViewModel) {
        if (brochurePageCount == currentBrochurePage && currentBrochurePage != 0) {
            view.setStarIconVisible(false)
        } else {
            view.setStarIconVisible(true)
        }

        if (brochureViewModel.isFavorited) {
            view.setStarIconFilled()
        } else {
            view.setStarIconBordered()
        }
    }

    override fun setView(view: BrochureContract.View) {
        this.view = view
        trackingEventNotifier.notifyEvent(BrochureViewerCreated())
    }

    /**
     * Toggles the offer's clip state: the interactor call, the savedOffers entry, the view marker
     * and a tracking event always change together.
     */
    override fun saveOfferToShoppingList(offerId: String, pageNumber: Int) {
        // Searches every page only to get the name for tracking; if the offer is not found, the
        // name is sent as "Unknown".
        val offer: OverlayOfferViewModel? = brochureViewModel?.pages?.firstOrNull {
            it.offers.any { it.id == offerId }
        }?.offers?.firstOrNull { it.id == offerId }


        // showOfferClipped and showOfferUnClipped search only the page with pageNumber, so the
        // marker changes only if the offer sits on that page, while the interactor call and
        // savedOffers change anyway.
        if (savedOffers[offerId] == true) {
            showOfferUnClipped(offerId, pageNumber)
            interactor.unclipOffer(offerId)
            savedOffers[offerId] = false
            trackingEventNotifier.notifyEvent(BrochureOfferUnclipped(brochureId, pageNumber, offerId, offer?.name
                    ?: "Unknown", referrer ?: "", brochureSource, BrochureOfferClipSource.BROCHURE, latitude, longitude))
        } else {
            showOfferClipped(offerId, pageNumber)
            interactor.clipOffer(brochureId, pageNumber, offerId)
            savedOffers[offerId] = true
            trackingEventNotifier.notifyEvent(BrochureOfferClipped(brochureId, pageNumber, offerId, offer?.name
                    ?: "Unknown", referrer ?: "", brochureSource, BrochureOfferClipSource.BROCHURE, latitude, longitude))
        }

    }

    /**
     * The success value may be null. ShoppingListItemAdded is sent only for a non-null result,
     * ClippingCreated after every success, and a failure is only logged.
     */
    override fun saveClippingOffer(overlayOfferViewModel: OverlayOfferViewModel) {
        interactor.addBrochureClipping(overlayOfferViewModel)
                .subscribe(
                        Action1 {
                            if (it != null) {
                                trackingEventNotifier.notifyEvent(ShoppingListItemAdded.createFromNewClipping(it, null))
                            }
                            trackingEventNotifier.notifyEvent(ClippingCreated())
                        },
                        Action1 {
                            Hipster.e(it)
                        }
                )
    }

    override fun removeClippingCircleFromShoppingList(offerId: String) {
        interactor.unclipOffer(offerId)
    }

    /**
     * Syncs a change made outside the viewer. It acts only when the state differs, so repeated
     * calls are no-ops and no tracking event is sent.
     */
    override fun onOfferSavedToShoppingList(offerId: String, pageNumber: Int) {
        if (savedOffers[offerId] != true) {
            savedOffers[offerId] = true
            showOfferClipped(offerId, pageNumber)
        }
    }

    /**
     * Uses != false, so an id with no entry is also written as false and redrawn as unclipped.
     */
    override fun onOfferRemovedFromShoppingList(offerId: String, pageNumber: Int) {
        if (savedOffers[offerId] != false) {
            savedOffers[offerId] = false
            showOfferUnClipped(offerId, pageNumber)
        }
    }

    override fun onBrochureEntryPageInitialized() {
        entryBrochurePageScrolled = true
        revealBrochure()
    }

    /**
     * Only the entry page matters, and only before the first reveal; quality is not used.
     */
    override fun onBrochurePageLoaded(page: Int, quality: Quality) {
        if (!shownInitialReveal && page == entryPageNumber) {
            entryBrochurePageLoaded = true
            revealBrochure()
        }
    }

    /**
     * The star flips at once from the current state, before toggleFavorite runs; the favorites
     * stream later redraws it from the stored value.
     */
    override fun onFavoriteMenuItemClicked(optedOutDialogContainer: FragmentActivity) {
        brochureViewModel?.let { brochureViewModel ->
            if (interactor.isFavorited(brochureViewModel)) {
                view.setStarIconBordered()
            } else {
                view.setStarIconFilled()
            }
            interactor.toggleFavorite(brochureViewModel, optedOutDialogContainer)
        }
    }

    override fun onShoppingListButtonClicked() {
        view.showShoppingList()
    }

    /**
     * Stores the location on every call, but the start and load events and the screen log go out
     * only on the first call; BrochureViewerInitEnd is sent on every call.
     */
    override fun onBrochureInitialized(latitude: Double, longitude: Double, source: String,
                                       pageType: String, campaignChannel: String?, shelfPosition: String?,
                                       callback: ((String) -> Unit)?) {
        this.latitude = latitude
        this.longitude = longitude

        /**
         * These tracking events are sent only once.
         */
        if (!initEventTracked) {
            initEventTracked = true

            trackingEventNotifier.notifyEvent(BrochureViewStart(brochureId,
                    entryPageNumber + 1, source, pageType, brochureViewModel?.publisherName
                    ?: "", latitude, longitude, campaignChannel, shelfPosition, callback))
            // If the brochure is not loaded yet, isRead is sent as false and the page count as -1.
            trackingEventNotifier.notifyEvent(BrochureLoaded(brochureId, intArrayOf(entryPageNumber + 1),
                    brochureViewModel?.isRead ?: false, 0, brochureSource, true, brochureViewModel?.pages?.size ?: -1))

            googleAnalyticsManager.logScreenIfNecessary("BrochureViewerScreen", 10)
        }

        trackingEventNotifier.notifyEvent(BrochureViewerInitEnd())
    }

    override fun onBrochureZoomed(zoomFactor: Float) {
        // Before any scroll the range is -1..-1, so the event carries [-1].
        trackingEventNotifier.notifyEvent(BrochureZoom(brochureId, zoomFactor, (firstVisiblePage..lastVisiblePage).toList().toIntArray()))
    }

    /**
     * Switches the header between the brochure and similar offers, then turns the change in
     * visible range into enter, exit, turn and select events, with a scroll direction.
     */
    override fun onBrochureScrolled(firstVisiblePage: Int, lastVisiblePage: Int) {
        val pageCount = brochureViewModel?.pages?.size ?: -1

        // lastVisiblePage equal to the page count, for example 10 with 10 pages, shows similar
        // offers. Before loading, the count is -1, and the other branch reaches the null model
        // through !!.
        if (lastVisiblePage != pageCount) {
            view.setStarIconVisible(true)
            view.showBrochureTitle(brochureViewModel!!)
        } else {
            view.setStarIconVisible(false)
            view.showSimilarOffersTitle()
        }

        val previousFirstVisiblePage = this.firstVisiblePage
        val previousLastVisiblePage = this.lastVisiblePage

        if (previousFirstVisiblePage != firstVisiblePage || previousLastVisiblePage != lastVisiblePage) {
            val enter = mutableListOf<Int>()
            val exit = mutableListOf<Int>()
            val direction: BrochurePageScrollDirection
            // Ranges with no overlap. For 2..3 to 4..5: exit [2,3], enter [4,5], RIGHT. For 6..7
            // to 2..3: LEFT. On the first scroll from -1..-1 to 0..1: exit [-1], enter [0,1],
            // LEFT, and the exit is not sent.
            if (previousLastVisiblePage < firstVisiblePage || previousFirstVisiblePage > lastVisiblePage) {
                exit.addAll(previousFirstVisiblePage..previousLastVisiblePage)
                enter.addAll(firstVisiblePage..lastVisiblePage)
                direction = if (previousLastVisiblePage >= firstVisiblePage || previousLastVisiblePage == -1)
                    BrochurePageScrollDirection.LEFT
                else
                    BrochurePageScrollDirection.RIGHT
            } else {
                // Ranges that overlap. For 3..5 to 2..4: enter [2], exit [5], LEFT. For 2..3 to
                // 3..4 the else branch applies: exit [2], enter [4], RIGHT.
                if (previousFirstVisiblePage >= firstVisiblePage && previousLastVisiblePage >= lastVisiblePage) {
                    enter.addAll(firstVisiblePage until previousFirstVisiblePage)
                    exit.addAll((lastVisiblePage + 1)..previousLastVisiblePage)
                    direction = BrochurePageScrollDirection.LEFT
                } else {
                    exit.addAll(previousFirstVisiblePage until firstVisiblePage)
                    enter.addAll((previousLastVisiblePage + 1)..lastVisiblePage)
                    direction = BrochurePageScrollDirection.RIGHT
                }
            }

            if (enter.size > 0) {
                trackingEventNotifier.notifyEvent(BrochurePagesEnter(brochureId, enter.toIntArray(), direction))
            }

            // No exit event while the previous range is still the -1 placeholder.
            if (previousFirstVisiblePage != -1 && previousLastVisiblePage != -1 && exit.size > 0) {
                trackingEventNotifier.notifyEvent(BrochurePagesExit(brochureId, exit.toIntArray()))
            }

            // The stored range must be updated before the next call, which diffs against it.
            this.firstVisiblePage = firstVisiblePage
            this.lastVisiblePage = lastVisiblePage

            trackingEventNotifier.notifyEvent(BrochurePagesTurn(brochureId, (firstVisiblePage..lastVisiblePage).toList().toIntArray(), direction))

            trackingEventNotifier.notifyEvent(BrochureViewerPageSelected(brochureId, (firstVisiblePage..lastVisiblePage).toList().toIntArray()))

            //check if is last page
            brochureViewModel?.pages?.let { pages ->
                if (firstVisiblePage == lastVisiblePage && firstVisiblePage == pages.size) {
                    googleAnalyticsManager.trackEvent("LastPageView",
                            "SourcePublisherName", brochureViewModel?.publisherName, null)
                    googleAnalyticsManager.trackEvent("LastPageView",
                            "SourceBrochureID", brochureId.toString(), null)
                    view.hideNextButton()
                }
            }
        }
    }

    /**
     * Reports the current range as exited. With no model, the page count falls back to
     * lastVisiblePage + 1, so range 4..5 reports 6.
     */
    override fun onBrochureExit() {
        trackingEventNotifier.notifyEvent(BrochurePagesExit(brochureId, (firstVisiblePage..lastVisiblePage).toList().toIntArray()))
        trackingEventNotifier.notifyEvent(BrochureExit(brochureId, brochureViewModel?.title
                ?: "Unknown", brochureViewModel?.pages?.size
                ?: (lastVisiblePage + 1), brochureViewModel?.publisherId ?: 0L,
                brochureViewModel?.publisherName
                        ?: "Unknown", (firstVisiblePage..lastVisiblePage).toList().toIntArray(), brochureSource))
        trackingEventNotifier.notifyEvent(BrochureViewFinish(brochureId, firstVisiblePage, lastVisiblePage))
    }

    override fun onOfferClicked(overlayOfferViewModel: OverlayOfferViewModel) {
        // An offer with an empty publisher falls back to the brochure's publisher name, which is
        // null if the brochure is not loaded.
        view.openOffer(overlayOfferViewModel.id, brochureId, overlayOfferViewModel.page,
                if (overlayOfferViewModel.publisher.isEmpty()) brochureViewModel?.publisherName else overlayOfferViewModel.publisher)
        trackingEventNotifier.notifyEvent(BrochureOfferClick(brochureId, overlayOfferViewModel.page, overlayOfferViewModel.id, overlayOfferViewModel.name, "brochure_viewer", referrer, latitude, longitude))
    }

    /**
     * Looks only on the entry page. If the brochure is not loaded or the offer is not there,
     * nothing opens and nothing is tracked; the source is "search" only for the "Search" brochure
     * source.
     */
    override fun onOfferDeeplinked(offerId: String) {
        val source = if (brochureSource == "Search") "search" else "offer_campaign"
        brochureViewModel?.let {
            it.pages.firstOrNull { it.pageNumber == entryPageNumber }?.let {
                it.offers.firstOrNull { it.id == offerId }?.let {
                    view.openOffer(it.id, brochureId, it.page, if (it.publisher.isEmpty()) brochureViewModel?.publisherName else it.publisher)
                    trackingEventNotifier.notifyEvent(BrochureOfferClick(brochureId, it.page, it.id, it.name, source, referrer, latitude, longitude))
                }
            }
        }
    }

    override fun onLinkoutClicked(linkoutViewModel: LinkoutViewModel) {
        trackingEventNotifier.notifyEvent(BrochureLinkoutClick(brochureId, linkoutViewModel.page, linkoutViewModel.id))
        view.openLinkout(linkoutViewModel.url)
    }

    override fun onLongBrochureClick(page: Int, x: Float, y: Float) {
        // Only brochures without offers get free clippings; each has a random UUID id and an empty
        // name. A touch at x 0.5 puts the left edge at 0.35.
        if (!hasOffers) {
            val id = UUID.randomUUID().toString()
            // a 0.3 x 0.3 clipping area centred on the touch point
            val overlayOfferViewModel = OverlayOfferViewModel(id, brochureId, page, "",
                    x-0.15f, y-0.15f, 0.3f, 0.3f, brochureViewModel?.publisherName ?: "")
            view.addBrochureClippingCircle(overlayOfferViewModel)
        }
    }

    override fun onNextClicked() {
        // Does nothing before the brochure loads; a missing user location passes null coordinates.
        // On failure the next button is hidden.
        brochureViewModel?.let {
            interactor.getNextBrochure(it.id, locationHelper.userLocation?.latitude, locationHelper.userLocation?.longitude)
                    .subscribe(
                            Action1 { nextBrochure ->
                                view.openBrochure(nextBrochure.brochureId(), nextBrochure.pageCount(), nextBrochure.dynamic(), "BrochureViewerNext")
                            },
                            Action1 {
                                view.hideNextButton()
                                Hipster.e(it, "Failed to load similar brochures for next brochure button.")
                            })
        }
    }

    private fun refreshFavoriteIcon(brochureViewModel: BrochureViewModel) {
        // isFavorited runs when the Single is subscribed; no scheduler is given, so it runs on the
        // subscribing thread.
        Single.fromCallable {
            interactor.isFavorited(brochureViewModel)
        }.subscribe({
            if (it) {
                view.setStarIconFilled()
            } else {
                view.setStarIconBordered()
            }
        }, {
            Hipster.e(it, "Could not load favorite value for " + brochureViewModel.id).send()
        }
        )
    }

    /**
     * Indicator that the offer is saved in the shopping list
     */
    private fun showOfferClipped(offerId: String, pageNumber: Int) {
        brochureViewModel?.pages?.firstOrNull {
            it.pageNumber == pageNumber
        }?.offers?.firstOrNull { it.id == offerId }?.let {
            view.setOfferClipped(it)
            // The clipping onboarding appears once, only for brochures with offers; the flag is
            // written right after it is shown.
            if (hasOffers && !settingsStorage.readBooleanValue(HAS_SEEN_OFFER_CLIPPING_ONBOARDING, false)) {
                view.showOnBoardingClippingOffer()
                settingsStorage.saveBooleanValue(HAS_SEEN_OFFER_CLIPPING_ONBOARDING, true)
            }
        }
    }

    private fun showOfferUnClipped(offerId: String, pageNumber: Int) {
        brochureViewModel?.pages?.firstOrNull {
            it.pageNumber == pageNumber
        }?.offers?.firstOrNull { it.id == offerId }?.let {
            view.setOfferUnClipped(it)
        }
    }

    /**
     * Acts only once both entry flags are set. It sets shownInitialReveal, hides the spinner,
     * picks an onboarding, marks the brochure read and tracks a view.
     */
    private fun revealBrochure() {
        if (entryBrochurePageLoaded && entryBrochurePageScrolled) {
            shownInitialReveal = true
            view.revealBrochure()
            view.setLoading(false)
            // The full onboarding appears once and its flag is stored. Otherwise brochures with
            // offers get the reduced onboarding on every reveal.
            if (shouldShowOnboarding()) {
                view.showOnboarding()
                settingsStorage.saveBooleanValue(HAS_SEEN_NEW_BROCHURE_VIEWER_ONBOARDING, true)
            } else if (hasOffers) {
                view.showReducedOnBoarding()
            }

            // !! requires the load to have finished; revealBrochure needs it because it sends the
            // publisher id.
            interactor.markBrochureAsRead(brochureId, brochureViewModel!!.publisherId)
            trackingEventNotifier.notifyEvent(BrochureViewed())
        }
    }

    /**
     * Also decides the onboarding flag passed to showBrochure at load time, before revealBrochure
     * stores the flag.
     */
    private fun shouldShowOnboarding(): Boolean {
        return hasOffers && !settingsStorage.readBooleanValue(HAS_SEEN_NEW_BROCHURE_VIEWER_ONBOARDING, false)
    }


}
