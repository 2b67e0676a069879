/*
 * Turns brochure JSON from WebHelper into Brochure models and opens ViewerActivity for a chosen
 * brochure. The getBrochure overloads either fetch JSON or take an object that was already
 * fetched, then hand it to getBrochureData. That method maps the fields and the per-page URL
 * arrays into a ViewerBrochure, and it rethrows JSON and date parse failures as HttpException.
 * getLastPageDisplayBrochures builds a listing from several arrays in one response, falls back to
 * popular brochures, and then sets read flags in a single batch. isOld decides whether a cached
 * Brochures set must be reloaded. Builder gathers viewer extras in a Bundle, and the
 * startBrochureViewer methods are shortcuts over it.
 */
package de.zenrorix.android.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.util.SparseBooleanArray;

import de.zenrorix.android.HomeActivity;
import de.zenrorix.android.R;
import de.zenrorix.android.ViewerActivity;
import de.zenrorix.android.adapter.BrochureCardsGridAdapter;
import de.zenrorix.android.deeplinks.DeviceBiddingCampaignResult;
import de.zenrorix.android.location.LocationHelper;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.Brochures;
import de.zenrorix.android.models.Store;
import de.zenrorix.android.models.ViewerBrochure;
import de.zenrorix.android.utils.BrochureViewStatsSettings;
import de.zenrorix.android.utils.Settings;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrochureHelper {
    private static final String TAG = "BrochureHelper";
    private static final String PAGE_IMAGE_URLS = "imageUrls";
    public static final String APPTIMIZE_JSON_KEY_IDS = "ids";
    public static final String APPTIMIZE_JSON_KEY_VARIATION = "variation";
    private static final String TICKER_BROCHURES = "brochure";
    private static final String BROCHURE_CITY = "city";

    /**
     * Uses the "normal" and "zoom" keys of each page's imageUrls object. A null result from
     * WebHelper is reported as HttpException rather than passed on.
     */
    public static Brochure getBrochure(String baseUrl, Context context, boolean getReadValue)
            throws HttpException {
        JSONObject data = WebHelper.getHttpJson(baseUrl);
        if (data == null) {
            throw new HttpException("Empty JSON file");
        }
        return getBrochureData(data, "normal", "zoom", context, getReadValue);
    }

    /**
     * The same as the overload above, except that the caller picks which imageUrls keys fill the
     * normal and zoom URL arrays.
     */
    public static Brochure getBrochure(String baseUrl, String normalSize, String zoomSize, Context context, boolean getReadValue)
            throws HttpException {
        JSONObject data = WebHelper.getHttpJson(baseUrl);
        if (data == null) {
            throw new HttpException("Empty JSON file");
        }
        return getBrochureData(data, normalSize, zoomSize, context, getReadValue);
    }

    /**
     * Parses an object that has already been fetched. The listing code calls this for each element
     * of its brochure arrays.
     */
    public static Brochure getBrochure(JSONObject json, Context context, boolean getReadValue) throws HttpException {
        if (json == null) {
            throw new HttpException("Empty JSON file");
        }
        return getBrochureData(json, "normal", "zoom", context, getReadValue);
    }

    /**
     * Some fields are read with get*, which throws JSONException when they are missing: pageCount,
     * previewUrls and, when "pages" exists, every page entry with its imageUrls. The other fields
     * use opt*, which falls back to 0, an empty string, false or NaN. JSONException and
     * ParseException both end in HttpException, so callers handle a single failure type.
     */
    private static ViewerBrochure getBrochureData(JSONObject mData, String normalSize, String zoomSize, Context context, boolean getReadValue) throws HttpException {
        ViewerBrochure brochure = new ViewerBrochure();
        // The preview size key comes from a string resource. It is read once here and used for
        // both the brochure preview and each page preview.
        String previewSize = context.getString(R.string.preview_size);

        try {

            // Responses that wrap the brochure in a "brochure" object are unwrapped first, so
            // wrapped and flat responses are parsed the same way.
            if (mData.has(TICKER_BROCHURES))
                mData = mData.getJSONObject(TICKER_BROCHURES);
            // This value is required, and it also sets the length of every per-page array built
            // below.
            int pageCount = mData.getInt("pageCount");

            brochure.setBrochureId(mData.optInt("id"));
            brochure.setTitle(mData.optString("title"));
            brochure.setRetailerId(mData.optInt("retailerId"));
            brochure.setRetailerName(mData.optString("retailerName"));
            brochure.setPublisherId(mData.optInt("publisherId"));
            brochure.setPublisherName(mData.optString("publisherName"));
            brochure.setPublisherType(Store.getPublisherType(mData.optString("publisherType")));
            brochure.setMallId(mData.optInt("mallId"));
            brochure.setPageCount(pageCount);


            if (mData.has("hideValidity")) {
                brochure.setShowValidity(mData.getBoolean("hideValidity"));
            }
            if (mData.has("hasProducts")) {
                brochure.setHasProducts(mData.getBoolean("hasProducts"));
            }
            if (mData.has("hasCoupons")) {
                brochure.setHasCoupons(mData.getBoolean("hasCoupons"));
            }
            if (mData.has("hasLinkOuts")) {
                brochure.setHasLinkouts(mData.optBoolean("hasLinkOuts", false));
            }

            // Each coupon id is read with getLong. An element that is not numeric throws
            // JSONException, which fails the whole parse.
            if (mData.has("couponIds")) {
                JSONArray couponsIdsJson = mData.getJSONArray("couponIds");
                List<Long> couponsIds = new ArrayList<Long>(couponsIdsJson.length());
                for (int n = 0; n < couponsIdsJson.length(); n++) {
                    couponsIds.add(couponsIdsJson.getLong(n));
                }

                brochure.setCouponsIds(couponsIds);
            }

            // A date string that cannot be parsed raises ParseException, which the catch below
            // rethrows as HttpException.
            brochure.setValidFrom(Helper.getNewDateFormat(2).parse(mData.optString("validFrom")));
            brochure.setValidUntil(Helper.getNewDateFormat(2).parse(mData.optString("validUntil")));

            final Date rightNow = new Date(System.currentTimeMillis());

            // isExpired if we can parse the date and the newest timestamp is greater than date until
            brochure.setIsExpired(brochure.getValidUntilDate() != null && rightNow.after(brochure.getValidUntilDate()));

            // The per-brochure read lookup is skipped when getReadValue is false. The listing path
            // passes false and sets read flags in one batch instead.
            if (getReadValue)
                brochure.setIsRead(BrochureViewStatsSettings.getInstance(context.getApplicationContext()).isReadBrochure(brochure));

            // The brochure preview uses the configured size key, while the widget preview always
            // uses the fixed "iphoneFullscreen" key.
            brochure.setPreviewImage(mData.getJSONObject("previewUrls").optString(previewSize));

            brochure.setBrochureWidgetPreviewImage(mData.getJSONObject("previewUrls").optString("iphoneFullscreen"));
            // Unlike the other string fields, a missing directBrochureUrl stays null instead of
            // becoming an empty string.
            brochure.setDirectBrochureUrl(mData.optString("directBrochureUrl", null));
            brochure.setDistance(context, mData.optDouble("minDistance"));
            brochure.setCity(mData.optString(BrochureHelper.BROCHURE_CITY));
            brochure.setLat(mData.optString("lat"));
            brochure.setLng(mData.optString("lng"));
            brochure.setPublishedDateFromJson(mData.optString("publishedFrom"));

            if (mData.has("publisherIconUrls")) {
                brochure.setPublisherIconUrl(mData.getJSONObject("publisherIconUrls").optString("icon_128x128"));
                brochure.setSquarePublisherIconUrl(mData.getJSONObject("publisherIconUrls").optString("icon_448x314"));
            }

            // Pages are keyed by 1-based page numbers stored as strings, while the arrays are
            // 0-based. For example, pageCount 3 reads keys "1", "2" and "3" into indices 0, 1 and
            // 2. A missing key throws and fails the parse.
            if (mData.has("pages")) {
                JSONObject pagesObj = mData.getJSONObject("pages");

                String[] urlNormal = new String[pageCount];
                String[] urlZoom = new String[pageCount];
                String[] urlPreview = new String[pageCount];
                boolean[] hasProducts = new boolean[pageCount];
                boolean[] hasCoupons = new boolean[pageCount];
                boolean[] hasLinkouts = new boolean[pageCount];
                String[] directBrochureUrl = new String[pageCount];

                for (int i = 1; i <= pageCount; i++) {
                    JSONObject urlObj = pagesObj.getJSONObject(Integer.toString(i)).getJSONObject(BrochureHelper.PAGE_IMAGE_URLS);
                    urlNormal[i - 1] = urlObj.optString(normalSize);
                    urlZoom[i - 1] = urlObj.optString(zoomSize);
                    // When a page has no entry for the configured preview size, its "ipadPreview"
                    // URL is used instead.
                    urlPreview[i - 1] = urlObj.optString(previewSize, urlObj.optString("ipadPreview"));

                    // Missing page flags become false, and a missing page URL becomes an empty
                    // string.
                    hasProducts[i - 1] = pagesObj.getJSONObject(Integer.toString(i)).optBoolean("hasProducts");
                    hasCoupons[i - 1] = pagesObj.getJSONObject(Integer.toString(i)).optBoolean("hasCoupons");
                    hasLinkouts[i - 1] = pagesObj.getJSONObject(Integer.toString(i)).optBoolean("hasLinkOuts");
                    directBrochureUrl[i - 1] = pagesObj.getJSONObject(Integer.toString(i)).optString("directBrochurePageUrl");
                }

                brochure.setImageUrlsNormal(urlNormal);
                brochure.setImageUrlsZoom(urlZoom);
                brochure.setImageUrlsPreview(urlPreview);
                brochure.setHasProducts(hasProducts);
                brochure.setHasCoupons(hasCoupons);
                brochure.setHasLinkouts(hasLinkouts);
                brochure.setDirectBrochureUrls(directBrochureUrl);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            throw new HttpException("There was a JSON parsing error", e);
        } catch (ParseException e) {
            e.printStackTrace();
            throw new HttpException("There was a date parsing error", e);
        }

        return brochure;
    }

    /**
     * Every id in "ids" is mapped to the single style chosen by "variation": "1" means
     * NO_HIGHLIGHT, "2" RIBBON, "3" OBITUARY and "4" CORNER. A missing or unknown variation leaves
     * NO_HIGHLIGHT. For example, {"ids":[5,7],"variation":"2"} gives {5: RIBBON, 7: RIBBON}. A
     * JSONException stops the loop, and the ids already added are returned.
     */
    public static Map<Integer, Brochure.HighlightStyle> parseAbHighlightStyle(JSONObject jsonObject) {
        Map<Integer, Brochure.HighlightStyle> result = new HashMap<Integer, Brochure.HighlightStyle>();

        try {
            final JSONArray idsArray = jsonObject.optJSONArray(APPTIMIZE_JSON_KEY_IDS);
            Brochure.HighlightStyle style = Brochure.HighlightStyle.NO_HIGHLIGHT;
            if (jsonObject.has(APPTIMIZE_JSON_KEY_VARIATION)) {
                final String styleJson = jsonObject.getString(APPTIMIZE_JSON_KEY_VARIATION);
                if (styleJson.equalsIgnoreCase("1")) {
                    style = Brochure.HighlightStyle.NO_HIGHLIGHT;
                } else if (styleJson.equalsIgnoreCase("2")) {
                    style = Brochure.HighlightStyle.RIBBON;
                } else if (styleJson.equalsIgnoreCase("3")) {
                    style = Brochure.HighlightStyle.OBITUARY;
                } else if (styleJson.equalsIgnoreCase("4")) {
                    style = Brochure.HighlightStyle.CORNER;
                }
            }
            if (idsArray != null) {
                for (int i = 0; i < idsArray.length(); i++) {
                    Integer iterId = idsArray.getInt(i);

                    result.put(iterId, style);
                }
            }
        } catch (JSONException e) {

        }

        return result;
    }


    /**
     * Every top-level key whose name contains "retailerBrochures" or "sectorBrochures" adds its
     * array to the result. Keys containing "popularBrochures" are used only when those arrays
     * produced no brochures at all. Each element is parsed with getReadValue false, so read state
     * is resolved after the loops.
     */
    public static Brochures getLastPageDisplayBrochures(Context context, String url) throws HttpException, JSONException {
        Brochures brochures = new Brochures(context);

        Set<Integer> brochureIds = new HashSet<Integer>();

        JSONObject brochuresJSON = WebHelper.getHttpJson(url);
        Iterator<?> keys = brochuresJSON.keys();

        while (keys.hasNext()) {
            String name = (String) keys.next();
            if (name.contains("retailerBrochures") || name.contains("sectorBrochures")) {
                JSONArray jsonArray = brochuresJSON.getJSONArray(name);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    Brochure b = BrochureHelper.getBrochure(jsonArray.getJSONObject(i), context, false);
                    brochures.addBrochure(b);
                    // The ids are collected here so that read state can be looked up in a single
                    // call after both loops.
                    brochureIds.add(b.getId());
                }
            }
        }

        // if there are no brochures load fallback brochures
        if (brochures.size() == 0) {
            // The first loop has used up the key iterator, so a new one is needed for the fallback
            // pass.
            keys = brochuresJSON.keys();

            while (keys.hasNext()) {
                String name = (String) keys.next();
                if (name.contains("popularBrochures")) {
                    JSONArray jsonArray = brochuresJSON.getJSONArray(name);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        Brochure b = BrochureHelper.getBrochure(jsonArray.getJSONObject(i), context, false);
                        brochures.addBrochure(b);
                        brochureIds.add(b.getId());
                    }
                }
            }
        }

        // This is one batch lookup for all collected ids. SparseBooleanArray.get returns false for
        // an id it does not hold, so such brochures count as unread.
        SparseBooleanArray readBrochures = BrochureViewStatsSettings.getInstance(context).areReadBrochures(brochureIds);

        for (Brochure b : brochures) {
            b.setIsRead(readBrochures.get(b.getId()));
        }

        return brochures;
    }


    /**
     * Returns true when there is no cached set, or when its location params, user filter or
     * coupons-only setting no longer match the current values. It also returns true when the data
     * is more than 15 minutes old. For example, data stamped at time t is stale once the current
     * time passes t + 900000 ms.
     */
    public static boolean isOld(Context mContext, Brochures b) {
        // 15 * 60 * 1000 = 900000 ms.
        long timeOutMillis15Min = 15 * 60 * 1000;
        if (b == null
                || !b.getDataLocation().equals(LocationHelper.getInstance(mContext).getLocationParams())
                || !Settings.getInstance(mContext).getUserFilterSettings().equals(b.getFilterParams())
                || Calendar.getInstance().getTimeInMillis() > b.getTimeData() + timeOutMillis15Min
                || Settings.getInstance(mContext).getUserFilterForCoupons(mContext) != b.getOnlyWithCouponsSetting()) {
            return true;
        }
        return false;
    }


    /**
     * The viewer is started for a result, with request code 1.
     */
    public static void startBrochureViewer(Activity context, int brochureId, String pageType) {
        new BrochureHelper.Builder(brochureId, pageType).view(context);
    }

    public static void startBrochureViewerFromWidget(Context context, int brochureId, String pageType, int flags) {
        new BrochureHelper.Builder(brochureId, pageType).viewFromWidget(context, flags);
    }

    /**
     * The brochure id is cast from the link result to int, and the page type is fixed to
     * "Smartlink". The extra keys added here let the viewer recognise a campaign link. Because
     * context is typed Context, view uses startActivity and no result is returned.
     */
    public static void startBrochureViewerFromDbcLink(Context context, DeviceBiddingCampaignResult dbcLinkInfo) {
        final BrochureHelper.Builder builder = new BrochureHelper.Builder((int) dbcLinkInfo.getBrochureId(), "Smartlink");
        builder.bundle.putString("campaignChannel", dbcLinkInfo.getCampaignChannel());
        builder.bundle.putLong("slotId", dbcLinkInfo.getSlotId());
        builder.bundle.putBoolean("IsADbcLink", true);
        // A page of 0 adds no page extra, so the viewer opens at its default page.
        builder.setPage(dbcLinkInfo.getPage());
        builder.view(context);
    }

    public static void startBrochureViewer(Activity context, int brochureId, String pageType, int pageNumber) {
        new BrochureHelper.Builder(brochureId, pageType).setPage(pageNumber).view(context);
    }

    /**
     * Returns the Builder so callers can set further extras before calling view,
     * viewWithTransition, viewFromWidget or getIntent.
     */
    public static BrochureHelper.Builder initViewer(int id, String pageType) {
        return new BrochureHelper.Builder(id, pageType);
    }

    /**
     * Setters write into one Bundle and return this for chaining. Calling a setter twice
     * overwrites the key, so the later value wins.
     */
    public static class Builder {

        /**
         * Each launch method copies this bundle into a new intent with putExtras, so one Builder
         * can be launched more than once.
         */
        private final Bundle bundle = new Bundle();

        private Builder(int id, String pageType) {
            bundle.putInt("id", id);
            bundle.putString("pageType", pageType);
        }

        public Builder setQuery(String query) {
            bundle.putString("query", query);
            return this;
        }

        public Builder setShelfPosition(String position) {
            bundle.putString("shelfPosition", position);
            return this;
        }

        public Builder setShelfType(BrochureCardsGridAdapter.CardsStyle style) {
            // The style is stored as its ordinal, so reordering the CardsStyle constants changes
            // what a stored value means.
            bundle.putInt("shelfType", style.ordinal());
            return this;
        }

        public Builder setPage(int pageNumber) {
            // 0 means no page was given, and the key is left out rather than stored as 0.
            if (pageNumber != 0) {
                bundle.putInt("page", pageNumber);
            }
            return this;
        }

        public Builder setLocation(double lat, double lng) {
            // For example, lat 52.5 and lng 13.4 produce "lat=52.5&lng=13.4", using the default
            // double-to-string form.
            bundle.putString("locationParams", "lat=" + lat + "&lng=" + lng);
            return this;
        }

        public Builder setPreviewUrl(String url) {
            bundle.putString("previewUrls", url);
            return this;
        }

        public Builder setTitle(String title) {
            bundle.putString("title", title);
            return this;
        }

        public Builder setShoppingListId(final long listId) {
            bundle.putLong("shoppingListId", listId);
            return this;
        }

        /**
         * Returns the intent without starting it, for callers that launch it themselves.
         */
        public Intent getIntent(Context context) {
            Intent i = new Intent(context, ViewerActivity.class);
            i.putExtras(bundle);
            return i;
        }

        /**
         * The call made depends on the static type of the argument. An Activity argument selects
         * this overload, which starts for a result with request code 1. A Context argument selects
         * the overload below, which uses startActivity.
         */
        public void view(Activity context) {
            Intent i = new Intent(context, ViewerActivity.class);
            i.putExtras(bundle);
            context.startActivityForResult(i, 1);
        }

        public void view(Context context) {
            Intent i = new Intent(context, ViewerActivity.class);
            i.putExtras(bundle);
            context.startActivity(i);
        }

        /**
         * overridePendingTransition is called right after the start so that it applies to this
         * transition.
         */
        public void viewWithTransition(Activity context, int animOneIn, int animTwoOut) {
            view(context);
            context.overridePendingTransition(animOneIn, animTwoOut);
        }

        /**
         * The flags are added only to the viewer intent. The home intent is placed beneath it, so
         * going back from the viewer leads to HomeActivity.
         */
        public void viewFromWidget(Context context, int flags) {
            Intent previousActivity = new Intent(context, HomeActivity.class);
            Intent i = new Intent(context, ViewerActivity.class);
            i.addFlags(flags);
            i.putExtras(bundle);

            // Start the viewer with the home screen as its parent in the back stack.
            TaskStackBuilder.create(context)
                    .addNextIntent(previousActivity)
                    .addNextIntent(i)
                    .startActivities();
        }
    }
}
