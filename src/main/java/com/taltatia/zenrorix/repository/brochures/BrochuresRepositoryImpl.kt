/*
 * Loads brochure data from several remote APIs and turns the response objects into the domain
 * types BrochureDetails and BrochurePreview. Single-brochure details and page lists are served
 * from two in-memory LRU caches keyed by brochure id, and each cache is filled only after a
 * successful network load. Preview lists come from the shelf, last-page and store-details APIs and
 * are flattened into one emission per brochure. The Kotlin overload of mapToBrochurePreview that
 * runs is chosen by the response type. The preview size string and screen density are read once
 * from the Context at construction, and the mappers use them to pick image URLs and badge images.
 */
package com.taltatia.zenrorix.repository.brochures

import android.content.Context
import android.util.LruCache

import com.taltatia.common.badges.Badge
import com.taltatia.common.badges.BadgeParser
import com.taltatia.common.installation.InstallationManager
import com.taltatia.common.network.BasicConfig
import com.taltatia.common.network.BasicConfigWrapper
import com.taltatia.zenrorix.api.last_page.LastPageBrochuresApi
import com.taltatia.zenrorix.api.last_page.response.LastPageBrochure
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochureResponse
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApi
import com.taltatia.zenrorix.api.store_details.StoreDetailsApi
import com.taltatia.zenrorix.api.store_details.reponse.StoreBrochure
import com.taltatia.zenrorix.api.v2.ContentApiV2
import com.taltatia.zenrorix.api.v2.model.BaseBrochurePage
import com.taltatia.zenrorix.settings.FilterAndSortingSettings
import com.velmenix.android.R

import javax.inject.Inject

import rx.Observable
import rx.Single

/**
 * RxJava repository to load data from the API response objects to domain objects.
 */
class BrochuresRepositoryImpl @Inject constructor(
    context: Context,
    private val contentApiV2: ContentApiV2,
    private val shelfBrochuresApi: ShelfBrochuresApi,
    private val lastPageBrochuresApi: LastPageBrochuresApi,
    private val installationManager: InstallationManager,
    private val basicConfigWrapper: BasicConfigWrapper,
    private val storeDetailsApi: StoreDetailsApi
) : BrochuresRepository {

    companion object {
        /**
         * Limit for each of the two caches; LruCache counts entries by default, so each cache
         * keeps at most this many brochures and evicts the least recently used one.
         */
        private const val BROCHURE_CACHE_SIZE = 100
    }

    /**
     * Key used to look up the preview image URL in the previewUrls of shelf and last-page
     * responses; store brochures ignore it and use their ipadPreview field.
     */
    private val previewSize = context.getString(R.string.preview_size)
    /**
     * Passed to BadgeParser.getTypeForDensity so that only badge images of the type for this
     * screen density are kept.
     */
    private val density = context.resources.displayMetrics.densityDpi

    /**
     * Only successful results are put into either cache, so a failed load leaves no entry and the
     * next call goes to the network again.
     */
    private val brochureCache = LruCache<Long, BrochureDetails>(BROCHURE_CACHE_SIZE)
    private val brochurePagesCache = LruCache<Long, List<BaseBrochurePage>>(BROCHURE_CACHE_SIZE)

    /**
     * The cache is checked when this method is called, not when the returned Single is subscribed.
     * On a miss the API result is mapped, and its type is converted by enum name with valueOf,
     * which throws IllegalArgumentException and fails the Single if BrochureDetails.Type has no
     * constant of that name.
     */
    override fun loadBrochure(id: Long): Single<BrochureDetails> =
        brochureCache[id]?.let {
            Single.just(it)
        } ?: contentApiV2.getBrochure(id)
            .map {
                // put replaces any entry already stored for this id, so the latest successful load
                // wins.
                BrochureDetails(
                    it.id, it.title, it.pageCount,
                    it.isHideValidityDate, it.validFrom, it.validUntil,
                    it.publishedFrom, it.publishedUntil,
                    BrochureDetails.Type.valueOf(it.type.name),
                    it.brochureImages, it.publisher,
                )
            }
            .doOnSuccess { brochureCache.put(id, it) }

    /**
     * Same cache-then-network pattern as loadBrochure, but the API list is stored and later handed
     * out without mapping, so every caller shares the same list object.
     */
    override fun loadBrochurePages(brochureId: Long): Single<List<BaseBrochurePage>> =
        brochurePagesCache[brochureId]?.let {
            Single.just(it)
        } ?: contentApiV2.getBrochurePages(brochureId)
            .doOnSuccess { brochurePagesCache.put(brochureId, it) }

    /**
     * Requests the shelf brochures once the basic config is available, passing its maxDistance
     * with the sorting key, device type, coordinates and an empty string as the last argument. The
     * returned list is flattened into one BrochurePreview per item, in list order; an empty list
     * completes with no items.
     */
    override fun loadBrochurePreviews(
        sorting: FilterAndSortingSettings.Sorting,
        latitude: Double,
        longitude: Double
    ): Observable<BrochurePreview> {
        return basicConfigWrapper.basicConfigObservable
            .flatMap { basicConfig ->
                shelfBrochuresApi.getBrochures(
                    sorting.key,
                    installationManager.deviceType,
                    latitude,
                    longitude,
                    basicConfig.maxDistance,
                    ""
                )
            }
            .toObservable()
            .flatMap { shelfBrochureResponses: List<ShelfBrochureResponse> ->
                Observable
                    .from(shelfBrochureResponses)
                    .map(::mapToBrochurePreview)
            }
    }

    /**
     * Same chain as loadBrochurePreviews except that it calls getBrochuresFromCache on the shelf
     * API, so both methods emit previews mapped by the same shelf mapper.
     */
    override fun loadBrochurePreviewsFromCache(
        sorting: FilterAndSortingSettings.Sorting,
        latitude: Double,
        longitude: Double
    ): Observable<BrochurePreview> {
        return basicConfigWrapper.basicConfigObservable
                .flatMap { basicConfig: BasicConfig ->
                    shelfBrochuresApi.getBrochuresFromCache(
                            sorting.key,
                            installationManager.deviceType,
                            latitude,
                            longitude,
                            basicConfig.maxDistance,
                            ""
                    )
                }
                .toObservable()
                .flatMap { shelfBrochureResponses: List<ShelfBrochureResponse> ->
                    Observable
                            .from(shelfBrochureResponses)
                            .map(this::mapToBrochurePreview)
                }
    }

    /**
     * Merges the retailer, publisher, sector and popular lists of one response. distinct keeps
     * only the first brochure seen for each id, so a brochure listed in several groups is emitted
     * once.
     */
    override fun loadSimilarBrochurePreviews(brochureId: Long, latitude: Double, longitude: Double): Observable<BrochurePreview> {
        return lastPageBrochuresApi
                .getBrochures(brochureId, latitude, longitude)
                .flatMap { lastPageBrochureResponse ->
                    Observable.from(lastPageBrochureResponse.retailerBrochures)
                            .mergeWith(Observable.from(lastPageBrochureResponse.publisherBrochures))
                            .mergeWith(Observable.from(lastPageBrochureResponse.sectorBrochures))
                            .mergeWith(Observable.from(lastPageBrochureResponse.popularBrochures))
                            .distinct { it.id }
                }.map(this::mapToBrochurePreview)
    }

    /**
     * Store brochures go through the StoreBrochure mapper, which fills distance, coupons, badges
     * and validity text with fixed values.
     */
    override fun getBrochuresForStore(storeId: Long, latitude: Double?, longitude: Double?): Observable<BrochurePreview> {
        // A null latitude or longitude is left out of the request.
        return storeDetailsApi
            .getStoreDetails(storeId, false, latitude, longitude)
            .flatMap { storeDetailsResponse ->
                Observable.from(storeDetailsResponse.brochureList)
            }
            .map(this::mapToBrochurePreview)
    }

    /**
     * For each badge, keeps only the images whose type equals preferredBadgeType and adds one
     * Badge per match with the badge's position. Example: badge at position 1 with images of types
     * x and y, and badge at position 2 with a single type-x image, with preferred type y, give
     * just [Badge(1, path of the y image)]. A null list gives an empty result.
     */
    private fun constructBadgeModel(badges: List<ShelfBrochureResponse.Badge>?, preferredBadgeType: String): List<Badge> {
        return if (badges == null) {
            emptyList()
        } else {
            buildList {
                for (badge in badges) {
                    val badgeImages = badge.badgeImages.filter { badgeImage ->
                        badgeImage.type == preferredBadgeType
                    }
                    for (badgeImage in badgeImages) {
                        add(Badge(badge.position, badgeImage.path))
                    }
                }
            }
        }
    }

    /**
     * Distance is set to 0.0, coupons to false, badges to empty and validity text is always
     * hidden; the preview URL comes from ipadPreview rather than previewSize.
     */
    private fun mapToBrochurePreview(storeBrochure: StoreBrochure): BrochurePreview {
        return BrochurePreview.builder()
                .brochureId(storeBrochure.id)
                .type(BrochurePreview.Type.fromString(storeBrochure.type))
                .publisherId(storeBrochure.publisherId)
                .title(storeBrochure.title)
                .publisherName(storeBrochure.publisherName)
                .publisherType(storeBrochure.publisherType)
                .pageCount(storeBrochure.pageCount)
                .brochurePreviewUrl(storeBrochure.previewUrls.ipadPreview)
                .validFrom(storeBrochure.validFrom)
                .validUntil(storeBrochure.validUntil)
                .publishedFrom(storeBrochure.publishedFrom)
                .minDistance(0.0)
                .hasCoupons(false)
                .repositoryBrochurePreviewBadges(emptyList())
                .publisherIconUrl(storeBrochure.publisherIconUrls.icon224x157)
                .hideValidityText(true)
                .build()
    }

    /**
     * The preview URL is picked with previewSize. Distance, coupons and badges get the same fixed
     * values as for store brochures, but hiding the validity text follows the response.
     */
    private fun mapToBrochurePreview(lastPageBrochure: LastPageBrochure): BrochurePreview {
        return BrochurePreview.builder()
            .brochureId(lastPageBrochure.id)
            .type(BrochurePreview.Type.fromString(lastPageBrochure.type))
            .publisherId(lastPageBrochure.publisherId)
            .title(lastPageBrochure.title)
            .publisherName(lastPageBrochure.publisherName)
            .publisherType(lastPageBrochure.publisherType)
            .pageCount(lastPageBrochure.pageCount)
            .brochurePreviewUrl(lastPageBrochure.previewUrls[previewSize])
            .validFrom(lastPageBrochure.validFrom)
            .validUntil(lastPageBrochure.validUntil)
            .publishedFrom(lastPageBrochure.publishedFrom)
            .minDistance(0.0)
            .hasCoupons(false)
            .repositoryBrochurePreviewBadges(emptyList())
            .publisherIconUrl(lastPageBrochure.publisherIconUrls.icon224x157)
            .hideValidityText(lastPageBrochure.isHideValidity)
            .build()
    }

    /**
     * The only mapper that carries the real distance, coupon flag and badges. The publisher icon
     * is read from a map by a literal key, while the other mappers read the icon224x157 field.
     */
    private fun mapToBrochurePreview(shelfBrochureResponse: ShelfBrochureResponse): BrochurePreview {
        return BrochurePreview.builder()
            .brochureId(shelfBrochureResponse.brochureId)
            .type(BrochurePreview.Type.fromString(shelfBrochureResponse.type))
            .pageCount(shelfBrochureResponse.pageCount)
            .publisherId(shelfBrochureResponse.publisherId)
            .title(shelfBrochureResponse.title)
            .publisherName(shelfBrochureResponse.publisherName)
            .publisherType(shelfBrochureResponse.publisherType)
            .brochurePreviewUrl(shelfBrochureResponse.previewUrls[previewSize])
            .validFrom(shelfBrochureResponse.validFrom)
            .validUntil(shelfBrochureResponse.validUntil)
            .publishedFrom(shelfBrochureResponse.publishedFrom)
            .minDistance(shelfBrochureResponse.minDistance)
            .hasCoupons(shelfBrochureResponse.hasCoupons())
            .repositoryBrochurePreviewBadges(
                constructBadgeModel(shelfBrochureResponse.badges, BadgeParser.getTypeForDensity(density))
            )
            .publisherIconUrl(shelfBrochureResponse.publisherIconUrls["icon_224x157"])
            .hideValidityText(shelfBrochureResponse.isHideValidityText)
            .build()
    }

}
