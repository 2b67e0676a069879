package com.taltatia.zenrorix.repository.offer_banner;

import java.util.Date;
import java.util.List;

import rx.Observable;

/**
 * Links from getOfferBanners may still point at a slot. Callers resolve them before use; the
 * implementation changes and returns the same instance.
 */
public interface OfferBannerRepository {

    /**
     * Fetches a list of top level offer banners. The OfferBanner.link may contain a
     * link to a brochure item or to a slot resource. If the latter, it is necessary
     * to call resolveSlotLink before using the OfferBanner.
     *
     * @return a list of OfferBanner
     */
    Observable<List<OfferBanner>> getOfferBanners();

    /**
     * Resolves a slot link. If the provided OfferBanner does not have a slot link,
     * then the input is simply returned. This method should be used before utilizing the
     * OfferBanner.link property to ensure it contains a brochure link and not a slot link.
     *
     * @param offerBanner the offer banner to resolve
     * @return an observable of the original offerBanner or the offer banner with a
     *         resolved slot link
     */
    Observable<OfferBanner> resolveSlotLink(OfferBanner offerBanner);

    /**
     * Gets the current date and time.
     *
     * @return the current date and time
     */
    Date now();
}
