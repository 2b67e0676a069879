/*
 * Turns offers from two backends into flat SingleItemOffer records: paginated brochure offers from
 * the content API, and search hits from the search API. Each offer yields one record per container
 * that has a position area, built by mapOfferToSingleItemOffer, which also assembles description,
 * product-field and deal text. Brochure results are kept in an LRU cache keyed by brochure id.
 * Only a successful loadBrochureOffers writes to that cache, and loadOffer reads it first, falling
 * back to a full brochure load that then fills it.
 */
package com.taltatia.zenrorix.repository.offers

import android.util.LruCache
import com.taltatia.api.content.model.hal.Page
import com.taltatia.zenrorix.api.sio.search.SioSearchApi
import com.taltatia.zenrorix.api.v2.ContentApiV2
import com.taltatia.zenrorix.api.v2.model.Deals
import com.taltatia.zenrorix.api.v2.model.DescriptionText
import com.taltatia.zenrorix.api.v2.model.Offer
import com.taltatia.zenrorix.api.v2.model.OfferContainer
import com.taltatia.zenrorix.api.v2.model.Price
import com.taltatia.zenrorix.api.v2.model.Product
import com.taltatia.zenrorix.sio.model.SingleItemOffer
import com.taltatia.zenrorix.sio.model.SingleItemOfferCondition
import com.taltatia.zenrorix.sio.model.SingleItemOfferDeal
import rx.Observable
import rx.Single
import java.util.Currency
import javax.inject.Inject

class OffersRepositoryImpl @Inject constructor(
        private val contentApiV2: ContentApiV2,
        private val offerSearchApi: SioSearchApi
): OffersRepository {

    /**
     * Uses the default entry size of one, so it holds up to OFFERS_CACHE_SIZE brochures, evicting
     * the least recently used.
     */
    private val brochureOffersCache = LruCache<Long, List<SingleItemOffer>>(OFFERS_CACHE_SIZE)

    override fun loadBrochureOffers(brochureId: Long): Single<List<SingleItemOffer>> {

        // Requests the first page with OFFERS_TO_LOAD_AT_ONCE offers, expands it into all
        // following pages, flattens their elements and collects them into one list before mapping.
        return contentApiV2.getBrochureOffers(brochureId, OFFERS_TO_LOAD_AT_ONCE)
                .toObservable()
                .concatMap { concatPaginatedResults(it) }
                .flatMap { Observable.from(it.elements) }
                .toList().toSingle()
                //Map only the offers which belong to this brochure and have an area.
                .map {
                    val brochureOffers = ArrayList<SingleItemOffer>()

                    for (offer in it) {
                        // The brochure id is matched as a string, so brochure 42 matches "42" but
                        // not "042". An offer with two matching containers on different pages
                        // produces two records.
                        for (container in offer.containers.filter { it.legacyBrochureId == brochureId.toString() && it.position.area!= null}) {
                            val singleItemOffer = mapOfferToSingleItemOffer(offer, container)

                            brochureOffers.add(singleItemOffer)
                        }
                    }

                    brochureOffers.toList()
                }
                .doOnSuccess {
                    // Replaces any earlier list for this brochure, so loadOffer sees the latest
                    // full load.
                    brochureOffersCache.put(brochureId, it)
                }
    }

    /**
     * Looks up by both id and page, because one offer id can appear once per container page in the
     * same brochure.
     */
    override fun loadOffer(id: String, brochureId: Long, page: Int): Single<SingleItemOffer> {
        val brochureOffers = brochureOffersCache.get(brochureId)

        if (brochureOffers != null) {
            val offer = brochureOffers.firstOrNull { it.id == id && it.page == page}

            if (offer != null) {
                return Single.just(offer)
            }
        }

        // On a cache miss, or when the cached list lacks the match, reloads the whole brochure,
        // which also refreshes the cache. If still no record matches, first() ends the Single with
        // NoSuchElementException.
        return loadBrochureOffers(brochureId).toObservable()
                    .flatMap { Observable.from(it) }
                    .filter { it.page == page && it.id == id}
                    .first()
                    .toSingle()
    }

    /**
     * Search hits are not limited to one brochure and are not cached. Each container's own legacy
     * brochure id is carried into the record.
     */
    override fun performOfferSearch(query: String, latitude: Double, longitude: Double, fieldQuery: String, pageSize: Int?): Single<List<SingleItemOffer>> {
        return offerSearchApi.performQuery(query, latitude, longitude, fieldQuery, pageSize)
                .toObservable()
                .map { it.embedded.content }
                .toSingle()
                .map {
                    val brochureOffers = ArrayList<SingleItemOffer>()

                    for (offer in it) {
                        for (container in offer.containers.filter { it.position.area != null }) {
                            val singleItemOffer = mapOfferToSingleItemOffer(offer, container)

                            brochureOffers.add(singleItemOffer)
                        }
                    }

                    brochureOffers.toList()
                }
    }

    /**
     * Emits the given page, then recurses through "next" links. Each next page is fetched with a
     * blocking call while the chain is built, so for three pages, pages two and three are
     * requested before page one is emitted.
     */
    private fun concatPaginatedResults(latestPage: Page<Offer>) : Observable<Page<Offer>> {
        val nextToken = latestPage.links["next"]

        return if (nextToken == null) {
            Observable.just(latestPage)
        } else {
            Observable.just(latestPage)
                    .concatWith(concatPaginatedResults(contentApiV2.followBrochureOffers(nextToken!!.href)
                            .toBlocking()
                            .value()))
        }
    }


    /**
     * Callers pass only containers whose area is non-null. Product name, description source and
     * brand all come from the first product, falling back to "" or null when there are no
     * products.
     */
    private fun mapOfferToSingleItemOffer(offer: Offer, container: OfferContainer): SingleItemOffer {
        // When categories is non-null, even if empty, the description is the joined categories
        // instead of the product description.
        val description = if (isLevelZero(offer))
            flattenDescriptionFromCategory(offer.categories)
        else
            flattenDescription(offer.products?.firstOrNull()?.description)

        return SingleItemOffer(
                offer.id,
                container.legacyBrochureId.toLong(),
                container.position.page,
                offer.products?.firstOrNull()?.name ?: "",
                description,
                listOf(offer.image.url),
                offer.publisherId,
                offer.products?.firstOrNull()?.brand?.name ?: "",
                offer.linkOuts,
                container.position.area?.topLeft?.x
                        ?: throw NullPointerException(),
                container.position.area.topLeft.y,
                container.position.area.width,
                container.position.area.height,
                getProductFields(offer.products),
                getDealsDetail(offer.deals))
    }

    /**
     * Builds "<br/>"-separated text from the first product's gtin, sku, brand name and categories.
     * For example, gtin "123", no sku, brand "Acme" and no categories give "123<br/>Acme<br/>". It
     * returns null when nothing was appended.
     */
    private fun getProductFields(products: List<Product>?): String? {
        if (products != null && products.isNotEmpty()) {
            val productFields = StringBuilder()

            if (products.first().gtin != null) {
                productFields.append(products.first().gtin ?: "").append("<br/>")
            }

            if (products.first().sku != null) {
                productFields.append(products.first().sku ?: "").append("<br/>")
            }

            if (products.first().brand != null && products.first().brand!!.name != null) {
                productFields.append(products.first().brand?.name ?: "").append("<br/>")
            }

            if (products.first().categories != null) {
                // Categories are joined by spaces inside a single "<br/>"-terminated segment.
                productFields.append(products.first().categories?.joinToString(" ") ?: "").append("<br/>")
            }
            return if (productFields.isBlank()) {
                null
            } else {
                productFields.toString()
            }
        }

        return null
    }

    /**
     * Tests only for non-null. An empty category list still counts, and then the description
     * becomes null.
     */
    private fun isLevelZero(offer: Offer): Boolean {
        return offer.categories != null;
    }

    /**
     * Formats each amount to two decimals with the currency symbol. For USD with min 2.5 and max 4
     * this gives "$2.50 - $4.00", and a fixed amount is appended after any range. A null price
     * gives "".
     */
    private fun priceToString(price: Price?): String {
        val stringPrice = StringBuilder()

        if (price != null) {
            // Currency.getInstance throws IllegalArgumentException for an unknown code.
            val currency = Currency.getInstance(price.currencyCode)

            if (price.minAmount != null) {
                stringPrice.append(currency.symbol)
                stringPrice.append("%.2f".format(price.minAmount))
                if (price.maxAmount != price.minAmount && price.maxAmount != null) {
                    stringPrice.append(" - ").append(currency.symbol)
                    stringPrice.append("%.2f".format(price.maxAmount))
                }
            }
            if (price.fixedAmount != null) {
                stringPrice.append(currency.symbol)
                stringPrice.append("%.2f".format(price.fixedAmount))
            }
        }

        return stringPrice.toString()
    }

    private fun flattenDescription(descriptionList: List<DescriptionText>?): String? {
        return if (descriptionList != null && !descriptionList.isEmpty()) {
            // Each description text is rendered as HTML and separated from the next by a blank
            // line. Null or empty input gives null.
            descriptionList.joinToString(separator = "\n\n", transform = { it.toHtml() })
        } else {
            null
        }
    }

    private fun flattenDescriptionFromCategory(offerCategoryList: List<String>?): String? {
        return if (offerCategoryList != null && offerCategoryList.isNotEmpty()) {
            offerCategoryList.joinToString(" ")
        } else {
            null
        }
    }

    /**
     * Returns null for null input, but an empty list for an empty deals list. Deals whose type is
     * none of the four handled strings are dropped without a record.
     */
    private fun getDealsDetail(deals: List<Deals>?): ArrayList<SingleItemOfferDeal>? {
        if (deals != null) {
            val dealsList = ArrayList<SingleItemOfferDeal>()

            deals.forEach { it ->
                var dealAmount: String?

                val currencyCode = it.currencyCode ?: "USD"
                // Missing codes default to USD. An unrecognised code throws and fails the whole
                // mapping call.
                val currency = Currency.getInstance(currencyCode).symbol

                val conditionList = ArrayList<SingleItemOfferCondition>()
                if (it.conditions != null) {
                    it.conditions?.forEach { it ->
                        var type: SingleItemOfferCondition.ConditionType
                        var title: String
                        // The first matching branch wins, so a condition with both other text and
                        // a loyalty condition is typed OTHER.
                        when {
                            it.other != null -> {
                                type = SingleItemOfferCondition.ConditionType.OTHER
                                title = it.other ?: ""
                            }
                            it.loyaltyProgramCondition != null -> {
                                type = SingleItemOfferCondition.ConditionType.LOYALTY
                                title = ""
                            }
                            else -> {
                                type = SingleItemOfferCondition.ConditionType.GENERAL_CONDITION
                                title = ""
                            }
                        }

                        if (type == SingleItemOfferCondition.ConditionType.OTHER) {
                            title = it.other ?: ""
                        }
                        conditionList.add(SingleItemOfferCondition(type, title))
                    }
                }
                // Price types get a formatted amount. OTHER gets an empty amount but keeps its
                // description and conditions.
                when (it.type) {
                    "SALES_PRICE", "SPECIAL_PRICE", "REGULAR_PRICE" -> {
                        //convert min + max into a single dealAmount to show
                        //add currency symbol, if price is in format X, Y
                        if (it.min != null && it.min == it.max) {
                            //First element is in format X only
                            dealAmount = currency + it.min.toString()
                        } else {
                            // Only the upper bound gets the symbol. With min 1.99, max 2.99 and
                            // "$", this gives "1.99 - $2.99", while equal bounds of 5 give "$5.0".
                            dealAmount = it.min.toString() + " - " + currency + it.max.toString()
                        }

                        val dealType = when (it.type) {
                            "SALES_PRICE" -> SingleItemOfferDeal.DealType.SALES_PRICE
                            "SPECIAL_PRICE" -> SingleItemOfferDeal.DealType.SPECIAL_PRICE
                            "REGULAR_PRICE" -> SingleItemOfferDeal.DealType.REGULAR_PRICE
                            else -> SingleItemOfferDeal.DealType.SALES_PRICE
                        }

                        // The description falls back to "" so the deal always carries a non-null
                        // text.
                        dealsList.add(SingleItemOfferDeal(dealAmount, it.description
                                ?: "", dealType, conditionList))
                    }
                    "OTHER" -> {
                        dealsList.add(SingleItemOfferDeal("", it.description
                                ?: "", SingleItemOfferDeal.DealType.OTHER, conditionList))
                    }
                }
            }
            return dealsList
        }
        return null
    }



    /**
     * Both values are 200: one is the page size sent to the brochure-offers request, and the other
     * is the number of brochures the cache keeps.
     */
    companion object {
        private var OFFERS_TO_LOAD_AT_ONCE = 200
        private var OFFERS_CACHE_SIZE = 200
    }
}
