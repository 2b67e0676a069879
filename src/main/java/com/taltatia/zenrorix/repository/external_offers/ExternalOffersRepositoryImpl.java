/*
 * Serves external offers from the clip-to-card API through three in-memory caches: the full offer
 * list, per-retailer lists, and offer details by id. Each lookup tries its cache first, and on a
 * miss it fetches remotely, maps each ContentExternalOffer to an ExternalOfferBrief and stores
 * non-empty results. A single-offer lookup searches the full list and falls back to getOffers when
 * the cache has no match. clearCache swaps in fresh caches, and the lazy getters re-create any
 * cache field that has become null.
 */
package com.taltatia.zenrorix.repository.external_offers;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.util.LongSparseArray;

import com.taltatia.api.content.model.BaseImage;
import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.api.external_offers.ClipToCardApi;
import com.taltatia.zenrorix.api.external_offers.response.ContentExternalOffer;
import com.taltatia.zenrorix.api.external_offers.response.ExternalOfferDetails;
import com.taltatia.zenrorix.api.images.ImageWithDimensions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;

/**
 * Implementation of {@link ExternalOffersRepository}.
 *
 * This class will keep all offers in memory and provides them out of memory cache if
 * available.
 */
public class ExternalOffersRepositoryImpl implements ExternalOffersRepository {

    /**
     * getOffers sets this to null when the API returns no offers, so read it through
     * getOffersCache, which replaces null with an empty list.
     */
    private List<ExternalOfferBrief> offersCache = new ArrayList<>();
    private LongSparseArray<ExternalOfferDetails> offerDetailsCache = new LongSparseArray<>();
    private LongSparseArray<List<ExternalOfferBrief>> offersCacheRetailerId = new LongSparseArray<>();

    private final ClipToCardApi clipToCardApi;

    @Inject
    public ExternalOffersRepositoryImpl(@NonNull ClipToCardApi clipToCardApi) {
        this.clipToCardApi = clipToCardApi;
    }

    @Override
    public Single<List<ExternalOfferBrief>> getOffers() {
        // Only a non-empty cache counts as a hit, so an empty result is fetched again on the next
        // call. The remote path flattens the list, maps each item, collects the items back into
        // one list and caches a copy.
        return !getOffersCache().isEmpty() ?
                Single.just(offersCache) :
                clipToCardApi.getOffers()
                        .flatMapObservable(Observable::from)
                        .map(this::mapContentOfferToExternalOfferBrief)
                        .toList()
                        .toSingle()
                        .doOnSuccess(externalOffers -> offersCache = externalOffers != null && externalOffers.size() > 0 ?
                                new ArrayList<>(externalOffers) : null);
    }

    @Override
    public Single<List<ExternalOfferBrief>> getOffersByRetailerId(long retailerId) {
        // A retailer is a hit only when its list was stored earlier, and empty API results are
        // never stored, so a retailer with no offers is fetched on every call.
        if (getOffersCacheRetailerId().size() > 0) {
            List<ExternalOfferBrief> externalOfferBriefs = offersCacheRetailerId.get(retailerId);
            if (externalOfferBriefs != null) {
                return Single.just(externalOfferBriefs);
            }
        }

        return clipToCardApi.getOffersByRetailer(retailerId)
                .flatMapObservable(Observable::from)
                .map(this::mapContentOfferToExternalOfferBrief)
                .toList()
                .toSingle()
                .doOnSuccess(externalOffers -> {
                    if (externalOffers != null && externalOffers.size() > 0) {
                        offersCacheRetailerId.put(retailerId, externalOffers);
                    }
                });
    }

    @Override
    public Single<ExternalOfferBrief> getOffer(long offerId) {
        // The cache lookup fails both when the cache is empty and when no offer matches, because
        // first on an empty stream emits an error; either way the remote path runs, and defer
        // builds it only after that failure.
        return findOfferInCache(offerId)
                .onErrorResumeNext(Single.defer(() -> findOfferRemote(offerId)));
    }

    @Override
    public Single<ExternalOfferDetails> getOfferDetail(long offerId) {
        return findOfferDetailsInCache(offerId)
                .onErrorResumeNext(Single.defer(() -> findOfferDetailsRemote(offerId)));
    }

    @Override
    public boolean isFeatureEnabled() {
        return true;
    }

    @NonNull
    private Single<ExternalOfferDetails> findOfferDetailsRemote(long offerId) {
        // Turning the Single into an Observable lets doOnNext store the details under offerId
        // before the value is passed on.
        return clipToCardApi.getOffer(offerId)
                .toObservable()
                .doOnNext(externalOffer -> {
                    if (externalOffer != null) {
                        getOfferDetailsCache().put(offerId, externalOffer);
                    }
                })
                .toSingle();
    }

    @Override
    public void clearCache() {
        // Fresh instances are assigned instead of clearing in place, so lists already handed to
        // callers keep their contents.
        offersCache = new ArrayList<>();
        offerDetailsCache = new LongSparseArray<>();
        offersCacheRetailerId = new LongSparseArray<>();
    }

    @NonNull
    private Single<ExternalOfferBrief> findOfferRemote(long offerId) {
        // Goes through getOffers, so with a non-empty cache it searches that same cache again and
        // makes no request. Any error, whether a failed request or no matching id, becomes
        // ExternalOfferBriefNotFoundException.
        return getOffers()
                .flatMapObservable(Observable::from)
                .filter(externalOffer -> externalOffer.getId() == offerId)
                .first()
                .onErrorResumeNext(throwable -> Observable.error(new ExternalOfferBriefNotFoundException()))
                .toSingle();
    }

    @NonNull
    private Single<ExternalOfferDetails> findOfferDetailsInCache(long offerId) {
        ExternalOfferDetails offerDetails = getOfferDetailsCache().get(offerId);
        return offerDetails == null ?
                        Single.error(new ExternalOfferNotFoundException()) :
                        Single.just(offerDetails);
    }

    @NonNull
    private Single<ExternalOfferBrief> findOfferInCache(long offerId) {
        return !getOffersCache().isEmpty() ?
                Single.just(offersCache)
                    .toObservable()
                    .flatMap(Observable::from)
                    .filter(externalOffer -> externalOffer.getId() == offerId)
                    .first()
                    .toSingle() :
                Single.error(new ExternalOfferBriefNotFoundException());
    }

    @NonNull
    private List<ImageWithDimensions> mapImagesToImageWithDimensions(List<BaseImage> images) {
        List<ImageWithDimensions> imageWithDimensions = new LinkedList<>();

        for (BaseImage image : images) {
            // A size such as "120x80" splits into "120" and "80", giving width 120 and height 80.
            // A size that does not split into exactly two parts, like "120", is skipped without
            // logging.
            String[] sizes = image.getSize().split("x");

            if (sizes.length == 2) {
                try {
                    int width = Integer.parseInt(sizes[0]);
                    int height = Integer.parseInt(sizes[1]);

                    imageWithDimensions.add(
                            ImageWithDimensions.builder()
                                    .width(width)
                                    .height(height)
                                    .url(image.getUrl())
                                    .build()
                    );
                } catch (NumberFormatException nfe) {
                    // A size like "axb" splits into two parts but fails parsing, so the image is
                    // logged and left out while the other images keep their order.
                    Hipster.e(nfe, "Invalid image size %s for %s", image.getSize(), image.getUrl());
                }
            }
        }

        return imageWithDimensions;
    }

    @VisibleForTesting
    @NonNull
    ExternalOfferBrief mapContentOfferToExternalOfferBrief(ContentExternalOffer externalOffer) {
        // isClipped is true when the offer reports at least one clipped coupon, so 0 gives false
        // and 2 gives true.
        return new ExternalOfferBrief.Builder()
                .withId(externalOffer.getId())
                .withImages(mapImagesToImageWithDimensions(externalOffer.getImages()))
                .withManufacturerName(externalOffer.getManufacturer().getName())
                .withDescription(externalOffer.getDescription())
                .withLongDescription(externalOffer.getLongDescription())
                .withName(externalOffer.getName())
                .withFaceValue(externalOffer.getFaceValue())
                .withIsClipped(externalOffer.getClippedCoupons() > 0)
                .build();
    }

    @NonNull
    private List<ExternalOfferBrief> getOffersCache() {
        // Needed because getOffers may store null after an empty response, and the other two
        // getters guard their fields the same way.
        if (offersCache == null) {
            offersCache = new ArrayList<>();
        }
        return offersCache;
    }

    @NonNull
    private LongSparseArray<ExternalOfferDetails> getOfferDetailsCache() {
        if (offerDetailsCache == null) {
            offerDetailsCache = new LongSparseArray<>();
        }
        return offerDetailsCache;
    }

    @NonNull
    private LongSparseArray<List<ExternalOfferBrief>> getOffersCacheRetailerId() {
        if (offersCacheRetailerId == null) {
            offersCacheRetailerId = new LongSparseArray<>();
        }
        return offersCacheRetailerId;
    }
}
