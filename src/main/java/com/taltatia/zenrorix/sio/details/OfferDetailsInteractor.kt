/*
 * Loads a single-item offer, checks whether it is already clipped to the shopping list, and clips
 * or unclips it. isAddedToShoppingList runs its lookup on the io scheduler and delivers the result
 * on the ui scheduler. clipOffer loads the brochure and the offer together, creates a shopping
 * list item named after the offer, and then stores a Clipping built from both. clipOffer
 * subscribes on its own and returns nothing, so its errors are only logged.
 */
package com.taltatia.zenrorix.sio.details

import com.taltatia.common.log.Hipster
import com.taltatia.zenrorix.repository.brochures.BrochureDetails
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository
import com.taltatia.zenrorix.repository.offers.OffersRepository
import com.taltatia.zenrorix.rx.SchedulersProvider
import com.taltatia.zenrorix.sio.model.SingleItemOffer
import com.taltatia.shoppinglist.model.Clipping
import com.taltatia.shoppinglist.operations.ShoppingListRepository

import javax.inject.Inject

import rx.Single
import rx.functions.Func2

class OfferDetailsInteractor @Inject constructor(
        private val shoppingListRepository: ShoppingListRepository, private val brochuresRepository: BrochuresRepository,
        private val offersRepository: OffersRepository, private val schedulersProvider: SchedulersProvider): OfferDetailsContract.Interactor {

    override fun loadOfferDetails(offerId: String, brochureId: Long, page: Int): Single<SingleItemOffer> =
            offersRepository.loadOffer(offerId, brochureId, page)

    override fun isAddedToShoppingList(offerName: String, offerId: String, brochureId: Long, page: Int): Single<Boolean> =
            Single.fromCallable {
                val item = shoppingListRepository.findShoppingListItem(offerName)
                // page is zero-based but clippings store one-based numbers, so page 2 matches
                // oneBasedPageNr 3. All three fields must agree, and a missing item or null
                // clippings gives false.
                val clipping = item?.clippings?.firstOrNull { it.brochureId ==  brochureId
                                                                    && it.oneBasedPageNr == page + 1
                                                                    && it.offerId == offerId }
                clipping != null
            }.subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())

    override fun clipOffer(brochureId: Long, pageNumber: Int, offerId: String) {
        // zip emits only after both loads succeed. If either fails, no item or clipping is created
        // and the error reaches Hipster.e in subscribe.
        Single.zip(brochuresRepository.loadBrochure(brochureId), offersRepository.loadOffer(offerId, brochureId, pageNumber),
                Func2<BrochureDetails, SingleItemOffer, Pair<BrochureDetails, SingleItemOffer>> { brochure, offer -> Pair(brochure, offer) })
            .flatMap({ (brochure, offer) ->
                val shoppingListItem = shoppingListRepository.createShoppingListItem(offer.name).toBlocking().value()
                // The item is created synchronously through toBlocking, so the next step always
                // has its id.
                Single.just(Triple(brochure, offer, shoppingListItem))
            })
            .flatMap({ (brochure, offer, shoppingListItem) ->
                val clipping = Clipping()
                clipping.shoppingListItemId = shoppingListItem.id
                clipping.publisherName = offer.publisherName
                clipping.offerId = offer.id
                clipping.offerXPos = offer.x
                clipping.offerYPos = offer.y
                clipping.offerWidth = offer.width
                clipping.offerHeight = offer.height
                clipping.retailerLogoUrl = offer.images.first()
                clipping.brochureId = brochure.id
                clipping.brochureExpireDate = brochure.validUntil
                // This uses the same zero-to-one-based shift as isAddedToShoppingList, so a clip
                // made with pageNumber 0 is found by a check with page 0.
                clipping.oneBasedPageNr = pageNumber + 1

                shoppingListRepository.addClipping(clipping)
            })
            .toCompletable()
            .subscribeOn(schedulersProvider.io())
            .subscribe({ }, { Hipster.e(it) })
    }

    /**
     * This deletes by offer id alone, while isAddedToShoppingList also matches brochure and page.
     */
    override fun unclipOffer(offerId: String) = shoppingListRepository.deleteClippingForOffer(offerId)
}
