/*
 * Turns offer banner API responses into OfferBanner models and rewrites slot links into brochure
 * viewer deep links. getOfferBanners maps each response item through convertResponseToModel, which
 * builds the nested image map and parses both validity dates. resolveSlotLink passes banners
 * without "slot/" through unchanged. For the others it takes the slot id, looks up the user's
 * location and asks the traffic control API for a brochure and page, then writes the built deep
 * link back into the same banner.
 */
package com.taltatia.zenrorix.repository.offer_banner;

import android.content.Context;
import android.net.Uri;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.utils.DateHelper;
import com.taltatia.zenrorix.api.external_offers.UserLocationNotFoundException;
import com.taltatia.zenrorix.api.offer_banner.OfferBannerApi;
import com.taltatia.zenrorix.api.offer_banner.response.OfferBannerApiResponse;
import com.taltatia.zenrorix.api.traffic_control.TrafficControlApi;
import com.velmenix.android.R;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class OfferBannerRepositoryImpl implements OfferBannerRepository {

    private final OfferBannerApi offerBannerApi;
    private final TrafficControlApi trafficControlApi;
    private final LocationHelper locationHelper;
    private final String appUrlScheme;

    @Inject
    public OfferBannerRepositoryImpl(OfferBannerApi offerBannerApi, TrafficControlApi trafficControlApi, LocationHelper locationHelper, Context context) {
        this.offerBannerApi = offerBannerApi;
        this.trafficControlApi = trafficControlApi;
        this.locationHelper = locationHelper;
        // Read once here and used as the scheme of every resolved deep link.
        this.appUrlScheme = context.getString(R.string.app_url_scheme);
    }

    @Override
    public Observable<List<OfferBanner>> getOfferBanners() {
        // flatMap splits each emitted list into single responses and toList gathers the converted
        // banners again after completion; one failed conversion fails the whole stream, and an
        // empty response yields an empty list.
        return offerBannerApi
                .getOfferBanner()
                .flatMap(Observable::from)
                .map(this::convertResponseToModel)
                .toList();
    }

    @Override
    public Observable<OfferBanner> resolveSlotLink(OfferBanner offerBanner) {
        final String SLOT_PATH_SEGMENT = "slot/";

        // Matches anywhere in the link, not only at the start of its path.
        if (offerBanner.getLink().contains(SLOT_PATH_SEGMENT)) {
            // need to resolve the slot
            return replaceSlotLinkWithResolvedLink(offerBanner, SLOT_PATH_SEGMENT);
        }

        // no slot link, nothing to do
        return Observable.just(offerBanner);
    }

    @Override
    public Date now() {
        return new Date();
    }

    private Observable<OfferBanner> replaceSlotLinkWithResolvedLink(OfferBanner offerBanner, String slotPathSegment) {
        String slotLink = offerBanner.getLink();
        int slotIdStartIndex = slotLink.lastIndexOf(slotPathSegment) + slotPathSegment.length();
        String slotId = slotLink.substring(slotIdStartIndex);
        UserLocation location = locationHelper.getUserLocation();
        // With no location the request is never made and subscribers get the error instead.
        if (location == null) {
            return Observable.error(new UserLocationNotFoundException());
        }

        return trafficControlApi
                .getBrochureForCampaign(
                        slotId,
                        location.getLatitude(),
                        location.getLongitude())
                .map(trafficControlApiResponse -> {
                    // Throwing inside map delivers this exception through onError to the
                    // subscriber.
                    if (trafficControlApiResponse.getBrochureId() == null || trafficControlApiResponse.getPage() == null) {
                        throw new SlotCampaignNotFoundException();
                    }
                    Uri.Builder uriBuilder = new Uri.Builder();
                    String resolvedDeepLink = uriBuilder
                            .scheme(appUrlScheme)
                            .authority("brochureviewer")
                            .appendPath(trafficControlApiResponse.getBrochureId().toString())
                            .appendPath(trafficControlApiResponse.getPage().toString())
                            .build()
                            .toString();
                    // The passed banner is changed in place and emitted again, so any other holder
                    // of it sees the new link.
                    offerBanner.setLink(resolvedDeepLink);
                    return offerBanner;
                });
    }

    /**
     * Parse failures from either date propagate as ParseException; convertResponseToModel wraps
     * them.
     */
    OfferBanner createOfferBannerFromApiResponse(OfferBannerApiResponse offerBannerApiResponse) throws ParseException {
        return new OfferBanner(
                offerBannerApiResponse.getDeepLink(),
                getImagesMap(offerBannerApiResponse),
                dateFrom(offerBannerApiResponse.getValidFrom()),
                dateFrom(offerBannerApiResponse.getValidUntil()),
                offerBannerApiResponse.getClickTrackingURL(),
                offerBannerApiResponse.getImpressionTrackingURL()
        );
    }

    private Date dateFrom(String date) throws ParseException {
        // Both dates must match the pattern DateHelper.dateInFormat returns.
        return DateHelper.dateInFormat().parse(date);
    }

    /**
     * Every image getter chain is dereferenced, so the response must carry phone and tablet images
     * in both orientations; a density left null is still stored under its key.
     */
    private Map<String, Map<String, Map<String, String>>> getImagesMap(OfferBannerApiResponse offerBannerApiResponse) {
        Map<String, Map<String, Map<String, String>>> images = new HashMap<>(2);
        Map<String, Map<String, String>> tablet = new HashMap<>(2);
        Map<String, Map<String, String>> phone = new HashMap<>(2);
        Map<String, String> phonePortrait = new HashMap<>(4);
        Map<String, String> phoneLandscape = new HashMap<>(4);
        Map<String, String> tabletPortrait = new HashMap<>(4);
        Map<String, String> tabletLandscape = new HashMap<>(4);
        phonePortrait.put("mdpi", offerBannerApiResponse.getImages().getPhone().getPortrait().getMdpi());
        phonePortrait.put("hdpi", offerBannerApiResponse.getImages().getPhone().getPortrait().getHdpi());
        phonePortrait.put("xhdpi", offerBannerApiResponse.getImages().getPhone().getPortrait().getXhdpi());
        phonePortrait.put("xxhdpi", offerBannerApiResponse.getImages().getPhone().getPortrait().getXxhdpi());
        phoneLandscape.put("mdpi", offerBannerApiResponse.getImages().getPhone().getLandscape().getMdpi());
        phoneLandscape.put("hdpi", offerBannerApiResponse.getImages().getPhone().getLandscape().getHdpi());
        phoneLandscape.put("xhdpi", offerBannerApiResponse.getImages().getPhone().getLandscape().getXhdpi());
        phoneLandscape.put("xxhdpi", offerBannerApiResponse.getImages().getPhone().getLandscape().getXxhdpi());
        tabletPortrait.put("mdpi", offerBannerApiResponse.getImages().getTablet().getPortrait().getMdpi());
        tabletPortrait.put("hdpi", offerBannerApiResponse.getImages().getTablet().getPortrait().getHdpi());
        tabletPortrait.put("xhdpi", offerBannerApiResponse.getImages().getTablet().getPortrait().getXhdpi());
        tabletPortrait.put("xxhdpi", offerBannerApiResponse.getImages().getTablet().getPortrait().getXxhdpi());

        tabletLandscape.put("mdpi", offerBannerApiResponse.getImages().getTablet().getLandscape().getMdpi());
        tabletLandscape.put("hdpi", offerBannerApiResponse.getImages().getTablet().getLandscape().getHdpi());
        tabletLandscape.put("xhdpi", offerBannerApiResponse.getImages().getTablet().getLandscape().getXhdpi());
        tabletLandscape.put("xxhdpi", offerBannerApiResponse.getImages().getTablet().getLandscape().getXxhdpi());
        phone.put("portrait", phonePortrait);
        phone.put("landscape", phoneLandscape);
        tablet.put("portrait", tabletPortrait);
        tablet.put("landscape", tabletLandscape);
        images.put("phone", phone);
        images.put("tablet", tablet);
        return images;
    }

    /**
     * Catches any Exception, not only ParseException, and rethrows it unchecked so it can be used
     * inside the Rx map.
     */
    final OfferBanner convertResponseToModel(OfferBannerApiResponse offerBannerApiResponse) {
        try {
            return createOfferBannerFromApiResponse(offerBannerApiResponse);
        } catch (Exception e) {
            throw new RuntimeException("Failed parsing validity date!", e);
        }
    }
}
