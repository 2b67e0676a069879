/*
 * Builds the brochure viewer's data and carries out its user actions. It does this by combining
 * brochure, offer, link-out and clipping data from the brochure, offer and shopping-list
 * repositories. Loading zips several repository singles on the io scheduler and maps them into
 * view models delivered on the ui scheduler. Clipping creates a shopping list item first and then
 * stores a clipping that points to it. Marking as read and clipping an offer subscribe internally
 * and only log failures. Favorite state goes through FavoriteManager, keyed by a type/value pair
 * derived from the publisher.
 */
package com.taltatia.zenrorix.sio

import android.support.v4.app.FragmentActivity
import com.taltatia.api.content.model.BasePublisher
import com.taltatia.common.log.Hipster
import com.taltatia.common.utils.BrochureViewEntry
import com.taltatia.common.utils.BrochureViewStatsSettings
import com.taltatia.common.utils.DateHelper
import com.taltatia.common.utils.ValidityFormatter
import com.taltatia.zenrorix.api.v2.model.BaseBrochurePage
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresViewModel
import com.taltatia.zenrorix.favorites.Favorable
import com.taltatia.zenrorix.favorites.FavoriteManager
import com.taltatia.zenrorix.favorites.SimpleStringFavorable
import com.taltatia.zenrorix.repository.brochures.BrochureDetails
import com.taltatia.zenrorix.repository.brochures.BrochurePreview
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository
import com.taltatia.zenrorix.repository.offers.OffersRepository
import com.taltatia.zenrorix.rx.SchedulersProvider
import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManager
import com.taltatia.zenrorix.sio.model.BrochurePageViewModel
import com.taltatia.zenrorix.sio.model.BrochureViewModel
import com.taltatia.zenrorix.sio.model.LinkoutViewModel
import com.taltatia.zenrorix.sio.model.OverlayOfferViewModel
import com.taltatia.zenrorix.sio.model.SingleItemOffer
import com.taltatia.shoppinglist.model.Clipping
import com.taltatia.shoppinglist.model.ShoppingListItem
import com.taltatia.shoppinglist.operations.ShoppingListRepository
import java.text.ParseException
import javax.inject.Inject
import rx.Completable
import rx.Observable
import rx.Single

/**
 * Implements the brochure contract's interactor; each collaborator is injected, and this class
 * holds no mutable state of its own.
 */
class BrochureInteractor @Inject constructor(
        private val brochuresRepository: BrochuresRepository,
        private val offersRepository: OffersRepository,
        private val schedulersProvider: SchedulersProvider,
        private val brochureViewStatsSettings: BrochureViewStatsSettings,
        private val favoriteManager: FavoriteManager,
        private val shoppingListRepository: ShoppingListRepository,
        private val validityFormatter: ValidityFormatter,
        private val nextBrochureManager: BrochureViewerNextBrochureManager
) : BrochureContract.Interactor {

    /**
     * Emits the brochure view model plus overlays rebuilt from the user's existing clippings; any
     * failing source or missing publisher fails the whole Single.
     */
    override fun loadBrochure(brochureId: Long): Single<Pair<BrochureViewModel, List<OverlayOfferViewModel>>> {
        // Pages and offers load in parallel; the page list is only produced once both have
        // emitted.
        val brochurePagesSingle = Single.zip(
                brochuresRepository.loadBrochurePages(brochureId).subscribeOn(schedulersProvider.io()),
                offersRepository.loadBrochureOffers(brochureId).subscribeOn(schedulersProvider.io())
        ) { baseBrochurePages: List<BaseBrochurePage>, offers: List<SingleItemOffer> ->
            val brochurePages = mutableListOf<BrochurePageViewModel>()

            // One BrochurePageViewModel is produced per page, in the order the repository returned
            // them.
            for (page in baseBrochurePages) {
                // Offers are matched to a page by equal page value, so an offer whose page matches
                // no loaded page is silently dropped.
                val pageOffers = offers
                        .filter { offer -> offer.page == page.page }
                        .map { item -> OverlayOfferViewModel(item.id, item.brochureId, item.page, item.name, item.x, item.y, item.width, item.height, item.publisherName) }

                // Link-outs without a position are excluded; the rest keep their id and are tied
                // to this page and brochure.
                val pageLinkouts = page.linkOuts
                        .filter { linkOut -> linkOut.position != null }
                        .mapNotNull { linkOut ->
                            val position = linkOut.position
                            // Missing coordinates fall back to 0.5.
                            val x = position?.x ?: 0.5f
                            val y = position?.y ?: 0.5f

                            // A mobile link wins over a web link; if neither has an href the
                            // lambda returns null and mapNotNull drops the link-out.
                            val uri = linkOut.links["mobile"]?.href ?: linkOut.links["web"]?.href
                            uri?.let { LinkoutViewModel(linkOut.id, brochureId, page.page, x, y, uri) }
                        }

                // Reads image indices 3 and 7 plus the last image, so each page must have at least
                // eight images or this throws IndexOutOfBoundsException and fails the load.
                brochurePages.add(BrochurePageViewModel(
                        brochureId,
                        page.page,
                        page.pageImages[3].url,
                        page.pageImages[7].url,
                        page.pageImages.last().url,
                        pageLinkouts,
                        pageOffers
                ))
            }
            brochurePages
        }

        // Brochure details, the page list and the clippings are fetched concurrently; the map
        // below runs once all three arrive, and observeOn delivers the result on the ui scheduler.
        return Single
                .zip(brochuresRepository.loadBrochure(brochureId).subscribeOn(schedulersProvider.io()),
                        brochurePagesSingle.subscribeOn(schedulersProvider.io()),
                        shoppingListRepository.getClippingsForBrochure(brochureId).subscribeOn(schedulersProvider.io()),
                        { brochure: BrochureDetails, brochurePages: List<BrochurePageViewModel>, clippings: List<Clipping> ->
                            Triple(brochure, brochurePages, clippings)
                        })
                .map { (brochure, brochurePages, clippings) ->
                    val isFavorited = favoriteManager.isInFavorite(asFavorable(brochure.publisher!!))
                    // Read state and favorite state are looked up synchronously inside the map on
                    // the thread that emitted the zip.
                    val isBrochureRead = brochureViewStatsSettings.isReadBrochure(brochureId)

                    val brochureViewModel = BrochureViewModel(
                            brochureId,
                            brochure.title,
                            validityFormatter.format(brochure.validFrom.time, brochure.validUntil.time),
                            isFavorited,
                            publisherTypeToFavoriteType(brochure.publisher!!.publisherType),
                            getFavoriteValue(brochure.publisher!!),
                            brochure.publisher!!.id,
                            brochure.publisher?.displayName ?: "",
                            isBrochureRead,
                            brochure.type.name,
                            brochurePages)

                    // Clippings with a null offerId or the value "-1" produce no overlay; the rest
                    // index the page list by oneBasedPageNr - 1, e.g. a clipping on page 3 reads
                    // brochurePages[2], which assumes list position equals zero-based page.
                    val overlays: List<OverlayOfferViewModel> =
                            clippings
                                    .filter { clipping -> clipping.offerId != null && clipping.offerId != "-1" }
                                    .map { clipping ->
                                        val offer = brochurePages[clipping.oneBasedPageNr - 1]
                                                .offers
                                                .firstOrNull { it.id == (clipping.offerId ?: "-1") }
                                        // The stored clipping geometry is used, not the offer's;
                                        // the name falls back to an empty string when that page
                                        // has no offer with the clipping's id.
                                        OverlayOfferViewModel(clipping.offerId
                                                ?: "-1",
                                                brochureId,
                                                clipping.oneBasedPageNr - 1,
                                                offer?.name ?: "",
                                                clipping.offerXPos,
                                                clipping.offerYPos,
                                                clipping.offerWidth,
                                                clipping.offerHeight,
                                                clipping.publisherName)
                                    }
                    Pair(brochureViewModel, overlays)
                }.observeOn(schedulersProvider.ui())
    }

    /**
     * Passes the repository Single through with no scheduler changes, so callers choose their own
     * threading.
     */
    override fun getClippingsForBrochure(brochureId: Long): Single<List<Clipping>> {
        return shoppingListRepository.getClippingsForBrochure(brochureId)

    }

    /**
     * Mark a brochure with the given ID as read.
     * @param brochureId a brochure id that's going to be set
     * @param publisherId a publisher id which is also marked as viewed
     */
    override fun markBrochureAsRead(brochureId: Long, publisherId: Long) {
        // Fire-and-forget: the publisher is recorded before the read entry, and a failure in
        // either is only logged, so the caller never learns of it.
        Completable.fromCallable {
            brochureViewStatsSettings.insertPublisher(publisherId)
            brochureViewStatsSettings.insertReadBrochure(BrochureViewEntry(brochureId, publisherId))
        }.subscribeOn(schedulersProvider.io())
                .subscribe(
                        { /* do nothing */ },
                        { throwable ->
                            Hipster.e(throwable, "Could not mark brochure ($brochureId,$publisherId) as read ")
                        }
                )
    }

    override fun isFavorited(favorable: Favorable): Boolean {
        return favoriteManager.isInFavorite(favorable)
    }

    /**
     * The fixed "BrochureViewer" label is passed with every toggle from this screen; the activity
     * is handed on for any dialog shown when the user has opted out.
     */
    override fun toggleFavorite(favorable: Favorable, optedOutDialogContainer: FragmentActivity) {
        favoriteManager.privacyAwareToggleFavorite("BrochureViewer", favorable, optedOutDialogContainer)
    }

    /**
     * Fire-and-forget: loads brochure and offer, creates the shopping list item, then stores the
     * clipping; any error, including a missing brochure or offer, is only logged.
     */
    override fun clipOffer(brochureId: Long, pageNumber: Int, offerId: String) {
        Single
                .zip(brochuresRepository.loadBrochure(brochureId),
                        offersRepository.loadOffer(offerId, brochureId, pageNumber),
                        { brochure: BrochureDetails, offer: SingleItemOffer ->
                            Pair(brochure, offer)
                        })
                .flatMap { (brochure, offer) ->
                    //We need to create the shopping list item before we try to create the clipping
                    val shoppingListItem: ShoppingListItem = shoppingListRepository
                            .createShoppingListItem(offer.name)
                            .toBlocking()
                            .value()

                    // The blocking call above ties up the current worker thread until the item
                    // exists, which is what guarantees its id is set before the clipping is built.
                    Single.just(Triple(brochure, offer, shoppingListItem))
                }
                .flatMap { (brochure, offer, shoppingListItem) ->
                    val clipping = Clipping().apply {
                        // Links the clipping to the item just created; without this the clipping
                        // would have no shopping list entry.
                        this.shoppingListItemId = shoppingListItem.id
                        this.publisherName = offer.publisherName
                        this.offerId = offer.id
                        this.offerXPos = offer.x
                        this.offerYPos = offer.y
                        this.offerWidth = offer.width
                        this.offerHeight = offer.height
                        // Takes the offer's first image as the logo, so an offer without images
                        // throws and the clip is abandoned.
                        this.retailerLogoUrl = offer.images.first()
                        this.brochureId = brochure.id
                        this.brochureExpireDate = brochure.validUntil
                        // pageNumber is zero-based here while clippings store one-based numbers,
                        // e.g. page 0 is saved as 1; loadBrochure subtracts 1 again.
                        this.oneBasedPageNr = pageNumber + 1
                    }

                    shoppingListRepository.addClipping(clipping)
                }
                .toCompletable()
                .subscribeOn(schedulersProvider.io())
                .subscribe( { }, { throwable -> Hipster.e(throwable) })
    }

    /**
     * Returns a cold Observable: nothing is written until it is subscribed, and it emits the new
     * shopping list item on the io scheduler, since no observeOn is applied.
     */
    override fun addBrochureClipping(overlayOfferViewModel: OverlayOfferViewModel): Observable<ShoppingListItem> {
        return brochuresRepository.loadBrochure(overlayOfferViewModel.brochureId)
                .flatMap { brochure: BrochureDetails ->
                    //We need to create the shopping list item before we try to create the clipping
                    val shoppingListItem: ShoppingListItem = shoppingListRepository
                            .createShoppingListItem(overlayOfferViewModel.name)
                            .toBlocking()
                            .value()

                    // As in clipOffer, the item is created synchronously so its id exists before
                    // the clipping refers to it.
                    Single.just(Pair(brochure, shoppingListItem))
                }
                .map { (brochure, shoppingListItem) ->
                    val clipping = Clipping().apply {
                        this.shoppingListItemId = shoppingListItem.id
                        this.publisherName = overlayOfferViewModel.publisher
                        this.offerId = overlayOfferViewModel.id
                        this.offerXPos = overlayOfferViewModel.x
                        this.offerYPos = overlayOfferViewModel.y
                        this.offerWidth = overlayOfferViewModel.width
                        this.offerHeight = overlayOfferViewModel.height
                        this.retailerLogoUrl = null         //TODO set logo
                        this.brochureId = brochure.id
                        this.brochureExpireDate = brochure.validUntil
                        // The overlay's page is zero-based, so 4 is stored as oneBasedPageNr 5.
                        this.oneBasedPageNr = overlayOfferViewModel.page + 1
                    }
                    // The clipping is written blockingly inside map, so the item is emitted only
                    // after the clipping is stored, and a storage error fails the stream.
                    shoppingListRepository.addClipping(clipping).toBlocking().value()
                    shoppingListItem
                }
                .subscribeOn(schedulersProvider.io())
                .toObservable()
    }

    /**
     * The returned value, if any, is not used or subscribed here.
     */
    override fun unclipOffer(offerId: String) {
        shoppingListRepository.deleteClippingForOffer(offerId)
    }

    /**
     * Favorite-change events are subscribed on io and delivered on the ui scheduler.
     */
    override fun getFavoritesObservable(): Observable<String> {
        return favoriteManager.getFavoriteChangeObservable()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
    }

    override fun getNextBrochure(id: Long?,
                                 latitude: Double?,
                                 longitude: Double?): Observable<SimilarBrochuresViewModel> {
        // Any null argument short-circuits to an error carrying a bare Throwable, without calling
        // the next-brochure manager.
        if (id == null || latitude == null || longitude == null) return Observable.error(Throwable())
        return nextBrochureManager.loadNextBrochure(id, latitude, longitude)
                .map { mapToSimilarBrochureViewModel(it) }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
    }

    /**
     * Builds the same type/value key that loadBrochure passes to the view model, so favorite
     * checks and toggles refer to the same entry.
     */
    private fun asFavorable(publisher: BasePublisher): Favorable {
        val type = publisherTypeToFavoriteType(publisher.publisherType)
        val value = getFavoriteValue(publisher)

        // Mapping the type a second time leaves it unchanged, because MALL, RETAILER and SEARCH
        // all map to themselves, e.g. "MANUFACTURER" becomes "SEARCH" and stays "SEARCH".
        return SimpleStringFavorable(publisherTypeToFavoriteType(type), value)
    }

    /**
     * Only MALL and RETAILER keep their type; every other value, including MANUFACTURER, becomes
     * SEARCH.
     */
    private fun publisherTypeToFavoriteType(publisherType: String): String {
        return when (publisherType) {
            "MALL" -> "MALL"
            "RETAILER" -> "RETAILER"
            else -> "SEARCH"
        }
    }

    /**
     * Manufacturers are keyed by display name, matching their SEARCH type; every other publisher
     * is keyed by its id as a string.
     */
    private fun getFavoriteValue(publisher: BasePublisher): String {
        return if ("MANUFACTURER" == publisher.publisherType) {
            publisher.displayName.toString()
        } else {
            publisher.id.toString()
        }
    }

    /**
     * Builds a similar-brochure card for the next brochure, deriving its favorite key from the
     * preview's publisher fields.
     */
    private fun mapToSimilarBrochureViewModel(brochurePreview: BrochurePreview): SimilarBrochuresViewModel {
        val type = brochurePreview.type()
        val favoriteType: String
        val favoriteValue: String

        // Unlike publisherTypeToFavoriteType, a non-manufacturer type is used as given rather than
        // collapsed to SEARCH.
        if ("MANUFACTURER" == brochurePreview.publisherType()) {
            favoriteType = "SEARCH"
            favoriteValue = brochurePreview.publisherName()
        } else {
            favoriteType = brochurePreview.publisherType()
            favoriteValue = brochurePreview.publisherId().toString()
        }

        // Both dates stay 0 if parsing fails; if only validUntil fails, validFrom keeps its parsed
        // value and validUntil stays 0, and the formatter receives whatever remains.
        var validFrom: Long = 0
        var validUntil: Long = 0
        // A new formatter is requested from DateHelper for each parse.
        try {
            validFrom = DateHelper.dateInFormat().parse(brochurePreview.validFrom()).time
            validUntil = DateHelper.dateInFormat().parse(brochurePreview.validUntil()).time
        } catch (e: ParseException) {
            Hipster.e(e, "Failed parsing validity dates")
        }

        // The card title is the publisher name and highlighted is always false; dynamic is true
        // only when the preview type is DYNAMIC.
        return SimilarBrochuresViewModel.builder()
                .pageCount(brochurePreview.pageCount())
                .expirationText(validityFormatter.format(validFrom, validUntil))
                .brochureId(brochurePreview.brochureId())
                .coverImageUrl(brochurePreview.brochurePreviewUrl())
                .title(brochurePreview.publisherName())
                .dynamic(type != null && type == BrochurePreview.Type.DYNAMIC)
                .highlighted(false)
                .favoriteType(favoriteType)
                .favoriteValue(favoriteValue)
                .build()
    }
}
