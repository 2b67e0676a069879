package com.taltatia.zenrorix.api.external_offers;

import com.taltatia.zenrorix.api.external_offers.response.ContentExternalOffer;
import com.taltatia.zenrorix.api.external_offers.response.ExternalOfferDetails;

import java.util.List;

import rx.Single;

/**
 * Helper API class to work with the external offers endpoints.
 */
public interface ClipToCardApi {

    /**
     * Retrieves list of external offers
     * @return list of {@link ContentExternalOffer}
     */
    Single<List<ContentExternalOffer>> getOffers();

    /**
     * @param retailerId retailer id
     * Retrieves list of external offers for retailers
     * @return list of {@link ContentExternalOffer}
     */
    Single<List<ContentExternalOffer>> getOffersByRetailer(long retailerId);

    /**
     * Retrieves info by concrete external offer
     * @param offerId id of external offer
     * @return external offer info
     */
    Single<ExternalOfferDetails> getOffer(long offerId);
}
