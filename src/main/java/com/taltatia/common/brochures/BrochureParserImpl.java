/*
 * Builds a Brochure from one brochure JSON object, first unwrapping a nested brochure object when
 * present. Scalar fields come from lenient opt reads, static helpers map the type, sector and
 * publisher code, DateHelper parses the dates, expiry is derived from the current time, per-page
 * image URLs and flags fill arrays, and badges go to BadgeParser. Any required read throws
 * JSONException and turns the whole result into null, whereas date failures only skip those dates.
 * The context supplies the preview size label and resources; the stats settings supply read state.
 */
package com.taltatia.common.brochures;

import android.content.Context;

import com.taltatia.common.badges.Badge;
import com.taltatia.common.badges.BadgeParser;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.network.model.BrochureSector;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.utils.DateHelper;
import com.velmenix.android.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrochureParserImpl implements BrochureParser {
    private static final String BROCHURE_CITY = "city";
    private static final String PAGE_IMAGE_URLS = "imageUrls";
    /**
     * Wrapper key for ticker results; when present, the real brochure sits beneath it.
     */
    private static final String TICKER_BROCHURES = "brochure";

    private final Context context;
    private final BrochureViewStatsSettings brochureViewStatsSettings;

    /**
     * "DYNAMIC" maps to DYNAMIC; "BROCHURE", the empty string from a missing key and any unknown
     * text all map to REGULAR.
     */
    private static Brochure.Type fromId(String id) {
        Brochure.Type type;
        switch (id) {
            case "DYNAMIC":
                type = Brochure.Type.DYNAMIC;
                break;
            case "BROCHURE":
            default:
                type = Brochure.Type.REGULAR;
                break;
        }
        return type;
    }

    private static BrochureSector getBrochureSector(JSONObject brochureObj) throws JSONException {
        BrochureSector brochureSector = null;
        // isNull is true both when the key is absent and when it holds JSON null, leaving the
        // sector null; once the object exists all six fields are required, and a missing one
        // throws and voids the brochure.
        if (!brochureObj.isNull(BrochureKeys.BROCHURE_SECTOR)) {
            JSONObject brochureSectorObj;
            brochureSectorObj = brochureObj.getJSONObject(BrochureKeys.BROCHURE_SECTOR);
            brochureSector = new BrochureSector();
            brochureSector.setIconUrl(brochureSectorObj.getString("iconUrl"));
            brochureSector.setId(brochureSectorObj.getInt("id"));
            brochureSector.setMobileIconUrl(brochureSectorObj.getString("mobileIconUrl"));
            brochureSector.setName(brochureSectorObj.getString("name"));
            brochureSector.setSmallIconUrl(brochureSectorObj.getString("smallIconUrl"));
            brochureSector.setMobileOffersIconUrl(brochureSectorObj.getString("mobileOffersIconUrl"));
        }
        return brochureSector;
    }

    private static int getPublisherType(String publisherType) {
        int type = 0;
        // contentEquals compares exact text, so case matters; the argument comes from optString,
        // so it is never null here.
        if (!BrochureKeys.PUBLISHER_TYPE_RETAILER_NAME.contentEquals(publisherType)) {
            if (BrochureKeys.PUBLISHER_TYPE_MANUFACTURER_NAME.contentEquals(publisherType)) {
                type = 1;
            } else if (BrochureKeys.PUBLISHER_TYPE_MALL_NAME.contentEquals(publisherType)) {
                type = 2;
            }
        }
        return type;
    }

    @Inject
    BrochureParserImpl(Context context, BrochureViewStatsSettings brochureViewStatsSettings) {
        this.context = context;
        this.brochureViewStatsSettings = brochureViewStatsSettings;
    }

    @Override
    public Brochure parseBrochure(JSONObject jsonObject, String normal, String zoomSize, boolean isPagerizingEnabled) {
        // A null object yields null, the same result as a parse failure, so callers cannot tell
        // the two apart.
        if (jsonObject == null) {
            return null;
        }

        Brochure brochure = new Brochure();
        // Resource-defined size label used for both the brochure preview and each page preview.
        final String previewSize = context.getString(R.string.preview_size);

        try {
            if (jsonObject.has(TICKER_BROCHURES)) {
                // this is needed for results from ticker
                jsonObject = jsonObject.getJSONObject(TICKER_BROCHURES);
            }
            // Read before any setter so that a missing or non-numeric pageCount aborts the parse;
            // it also sizes every per-page array below.
            int pageCount = jsonObject.getInt(BrochureKeys.BROCHURE_PAGE_COUNT);

            // opt reads default silently, to 0 for numbers and an empty string for text, so absent
            // fields never fail the parse.
            brochure.setBrochureId(jsonObject.optLong(BrochureKeys.BROCHURE_ID));
            brochure.setTitle(jsonObject.optString(BrochureKeys.BROCHURE_TITLE));
            brochure.setRetailerId(jsonObject.optInt(BrochureKeys.BROCHURE_RETAILER_ID));
            brochure.setRetailerName(jsonObject.optString(BrochureKeys.BROCHURE_RETAILER_NAME));
            brochure.setPublisherId(jsonObject.optLong(BrochureKeys.BROCHURE_PUBLISHER_ID));
            brochure.setType(fromId(jsonObject.optString(BrochureKeys.BROCHURE_TYPE)));

            brochure.setPublisherName(jsonObject.optString(BrochureKeys.BROCHURE_PUBLISHER_NAME));

            brochure.setPublisherType(getPublisherType(jsonObject
                    .optString(BrochureKeys.BROCHURE_PUBLISHER_TYPE)));
            brochure.setBrochureSector(getBrochureSector(jsonObject));
            brochure.setMallId(jsonObject.optInt(BrochureKeys.BROCHURE_MALL_ID));
            brochure.setPageCount(pageCount);
            // The JSON flag is inverted: an absent or false hideValidity means validity is shown.
            brochure.setShowValidity(!jsonObject.optBoolean(BrochureKeys.BROCHURE_VALID_HIDE_VALIDITY, false));
            brochure.setHasProducts(jsonObject.optBoolean(BrochureKeys.HAS_PRODUCTS, false));
            brochure.setHasCoupons(jsonObject.optBoolean(BrochureKeys.HAS_COUPONS, false));
            brochure.setHasLinkouts(jsonObject.optBoolean(BrochureKeys.HAS_LINKOUTS, false));

            // parse coupon ids
            if (jsonObject.has(BrochureKeys.BROCHURE_COUPONS_IDS)) {
                // Each entry is read with getLong, so a non-numeric coupon id aborts the parse;
                // without the key the coupon list is left unset.
                JSONArray couponsIdsJson = jsonObject.getJSONArray(BrochureKeys.BROCHURE_COUPONS_IDS);
                List<Long> couponsIds = new ArrayList<Long>(couponsIdsJson.length());
                for (int i = 0; i < couponsIdsJson.length(); i++) {
                    couponsIds.add(couponsIdsJson.getLong(i));
                }
                brochure.setCouponsIds(couponsIds);
            }

            // Both dates share one try, so if validFrom fails to parse, validUntil is not set
            // either; a missing key passes an empty string to the parser.
            try {
                brochure.setValidFrom(DateHelper.dateInFormat().parse(jsonObject.optString(BrochureKeys.BROCHURE_VALID_FROM)));
                brochure.setValidUntil(DateHelper.dateInFormat().parse(jsonObject.optString(BrochureKeys.BROCHURE_VALID_UNTIL)));
            } catch (ParseException e) {
                Hipster.e(e).send();
            }

            // Expired only when an end date is known and the current time lies after it; a
            // brochure without one is never expired.
            Date currentDate = new Date(System.currentTimeMillis());
            brochure.setIsExpired(brochure.getValidUntilDate() != null
                    && currentDate.after(brochure.getValidUntilDate()));

            // Read state is fetched only when this flag is set; otherwise it is not set here.
            if (isPagerizingEnabled) {
                brochure.setIsRead(brochureViewStatsSettings.isReadBrochure(brochure));
            }
            // previewUrls is fetched with getJSONObject, so it is required, while the two entries
            // inside it are optional and default to empty strings.
            brochure.setPreviewImage(jsonObject.getJSONObject(BrochureKeys.BROCHURE_PREVIEW_URLS).optString(previewSize));
            brochure.setBrochureWidgetPreviewImage(jsonObject.getJSONObject(BrochureKeys.BROCHURE_PREVIEW_URLS).optString(BrochureKeys.IMAGE_IPHONE_FULLSCREEN));


            brochure.setDistance(context, jsonObject.optDouble(BrochureKeys.BROCHURE_DISTANCE));
            brochure.setCity(jsonObject.optString(BROCHURE_CITY));

            // publishedFrom has its own try, so its failure is passed to Hipster.e with the raw
            // text and leaves the other fields intact.
            String dateString = jsonObject.optString("publishedFrom");
            try {
                brochure.setPublishedDate(DateHelper.dateInFormat().parse(dateString));
            } catch (ParseException e) {
                Hipster.e(e, "publishedFrom: %s", dateString).send();
            }

            // parse publisher icon url
            if (jsonObject.has(BrochureKeys.PUBLISHER_ICON_URLS)) {
                // Without publisherIconUrls the icon stays unset; with it, a missing 128 entry
                // gives an empty string.
                brochure.setPublisherIconUrl(
                        jsonObject.getJSONObject(BrochureKeys.PUBLISHER_ICON_URLS)
                                .optString(BrochureKeys.PUBLISHER_ICON_128));
            }

            if (jsonObject.has(BrochureKeys.BROCHURE_PAGES)) {
                JSONObject pageObject;
                pageObject = jsonObject.getJSONObject(BrochureKeys.BROCHURE_PAGES);
                // Arrays are sized by pageCount and filled at index pageNumber - 1; with pageCount
                // 3 the keys "1", "2" and "3" fill indexes 0, 1 and 2, and a missing key throws.
                String[] imageUrlsNormal = new String[pageCount];
                String[] imageUrlsZoom = new String[pageCount];
                String[] imageUrlsPreviews = new String[pageCount];
                boolean[] hasProductsArray = new boolean[pageCount];
                boolean[] hasCoupons = new boolean[pageCount];
                boolean[] hasLinkouts = new boolean[pageCount];
                String[] brochureUrls = new String[pageCount];
                for (int pageNumber = 1; pageNumber <= pageCount; pageNumber++) {
                    JSONObject urlObject = pageObject.getJSONObject(Integer.toString(pageNumber))
                            .getJSONObject(PAGE_IMAGE_URLS);
                    imageUrlsNormal[pageNumber - 1] = urlObject
                            .optString(normal);
                    imageUrlsZoom[pageNumber - 1] = urlObject
                            .optString(zoomSize);
                    // Falls back to the ipadPreview entry when the configured preview size is
                    // absent, and to an empty string when both are absent.
                    imageUrlsPreviews[pageNumber - 1] = urlObject.optString(
                            previewSize, urlObject.optString(BrochureKeys.PAGE_IPAD_PREVIEW));
                    hasProductsArray[pageNumber - 1] = pageObject
                            .getJSONObject(Integer.toString(pageNumber))
                            .optBoolean(BrochureKeys.HAS_PRODUCTS);
                    hasCoupons[pageNumber - 1] = pageObject
                            .getJSONObject(Integer.toString(pageNumber))
                            .optBoolean(BrochureKeys.HAS_COUPONS);
                    hasLinkouts[pageNumber - 1] = pageObject
                            .getJSONObject(Integer.toString(pageNumber))
                            .optBoolean(BrochureKeys.HAS_LINKOUTS);
                    brochureUrls[pageNumber - 1] = pageObject
                            .getJSONObject(Integer.toString(pageNumber))
                            .optString(BrochureKeys.BROCHURE_DIRECT_BROCHURE_PAGE_URL);
                }

                brochure.setImageUrlsNormal(imageUrlsNormal);
                brochure.setImageUrlsZoom(imageUrlsZoom);
                brochure.setImageUrlsPreview(imageUrlsPreviews);
                brochure.setHasProducts(hasProductsArray);
                brochure.setHasCoupons(hasCoupons);
                brochure.setHasLinkouts(hasLinkouts);
                brochure.setDirectBrochureUrls(brochureUrls);

            }
            // An empty badges array leaves the badge list unset, the same state as when the key is
            // missing.
            if (jsonObject.has(BrochureKeys.BROCHURE_BADGES)){
                final JSONArray badges = jsonObject.getJSONArray(BrochureKeys.BROCHURE_BADGES);
                if (badges.length() > 0){
                    final List<Badge> badgeList = new ArrayList<>(badges.length());

                    for (int i = 0; i < badges.length(); i++){
                        // A malformed badge entry does not abort the brochure, because BadgeParser
                        // returns a fallback badge instead; only an element that is not an object
                        // throws here.
                        badgeList.add(BadgeParser.parseValues(badges.getJSONObject(i), context.getResources()));
                    }
                    brochure.setBadgeList(badgeList);
                }
            }
        } catch (JSONException e) {
            // Any failed required read ends up here: the partly built brochure is dropped and null
            // is returned.
            e.printStackTrace();
            brochure = null;
        }

        return brochure;
    }

    @Override
    public Brochure parseBrochure(JSONObject brochureObject, boolean isPagerizingEnabled) {
        // Uses the normal and zoom size labels for page images.
        return parseBrochure(brochureObject, BrochureKeys.IMAGE_NORMAL,
                BrochureKeys.IMAGE_ZOOM, isPagerizingEnabled);
    }
}
