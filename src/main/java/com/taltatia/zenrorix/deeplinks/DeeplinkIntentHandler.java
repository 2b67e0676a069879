/*
 * Turns an incoming deeplink intent into the intent the app should launch, choosing the target by
 * the URI authority and filling extras from path segments and query parameters. resolveDeeplink
 * wraps mapToIntent, which does the mapping and dispatches to one private handler per authority.
 * Most targets go through SplashActivity, either with a requested home tab or with a forwarding
 * activity class. Handlers that return null fall back to the shared splash intent, while "popup"
 * and "noop" return null to the caller. Query parameters such as skipSplash and splashtype then
 * adjust whatever intent was chosen.
 */
package com.taltatia.zenrorix.deeplinks;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsInAppMessageQueue;
import com.taltatia.zenrorix.SplashActivity;
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApi;
import com.taltatia.zenrorix.coupon.CouponSection;
import com.taltatia.zenrorix.coupon.view.CouponsActivity;
import com.taltatia.zenrorix.debug.DebugInfoActivity;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteService;
import com.taltatia.zenrorix.favorites.Operation;
import com.taltatia.zenrorix.favorites.TypeOperationMapper;
import com.taltatia.zenrorix.location.UserLocationUtils;
import com.taltatia.zenrorix.login.LoginActivity;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsActivity;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivity;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardActivity;
import com.taltatia.zenrorix.navigation.BrochuresActivity;
import com.taltatia.zenrorix.navigation.NotificationSettingsActivity;
import com.taltatia.zenrorix.navigation.WebActivity;
import com.taltatia.zenrorix.navigation.home.HomeSection;
import com.taltatia.zenrorix.repository.login.LoginRepository;
import com.taltatia.zenrorix.search.SearchActivity;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;
import com.taltatia.zenrorix.sio.sio_ab_test.SioFeature;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity;
import com.taltatia.zenrorix.user_location.LocationActivity;
import com.taltatia.zenrorix.user_support.HelpActivity;
import com.taltatia.zenrorix.user_support.Zendesk;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Mapping reads the login and location state and writes the stored campaign id and the in-app
 * message queue, so results depend on the injected collaborators at the time of resolution.
 */
public class DeeplinkIntentHandler {

    /**
     * Used both to build explicit intents and to reach resources and the package name; it is also
     * passed to the dependency component to obtain the injected fields.
     */
    private final Context context;

    /**
     * Only the "deeplinkCampaignId" key is written here, and it is written on every deeplink that
     * carries a non-empty query.
     */
    @Inject
    SettingsStorage settingsStorage;

    @Inject
    LocalyticsInAppMessageQueue localyticsInAppMessageQueue;

    @Inject
    LocationHelper locationHelper;

    @Inject
    Zendesk zendesk;

    @Inject
    DbcIntentGenerator dbcIntentGenerator;

    @Inject
    LoginRepository loginRepository;

    /**
     * @param context {@link Context}
     */
    DeeplinkIntentHandler(Context context) {
        // Injection runs first so every injected field is populated before any mapping method can
        // be called on this instance.
        AppDependencyInjection.getComponent(context).inject(this);
        this.context = context;
    }

    /**
     * Creates a String for the EndPointUrl by joining all segments
     * except the first one with "/"
     *
     * @param segments the {@link List} of segments
     * @return a String of {@link String} EndPointUrl String
     */
    private static String buildEndPointUrl(List<String> segments) {
        StringBuilder endPointUrl = new StringBuilder();
        // Starting at index 1 skips the first segment, which callers use as the title. For example
        // ["Help", "host", "a", "b"] gives "host/a/b" with no trailing slash, and a list of one or
        // zero segments gives the empty string.
        for (int i = 1; i < segments.size(); i++) {
            endPointUrl.append(segments.get(i));
            if (i != segments.size() - 1) {
                endPointUrl.append("/");
            }
        }

        return endPointUrl.toString();
    }

    Observable<Intent> resolveDeeplink(final Intent intent) {
        // Deferring postpones the mapping until subscription, so the blocking geocode lookup runs
        // on whatever scheduler subscribes. An exception thrown while mapping reaches the
        // subscriber as an error instead of being thrown here. For "popup" and "noop" the
        // observable emits null, so subscribers must handle a null intent.
        return Observable.defer(() -> Observable.just(mapToIntent(intent)));
    }

    /**
     * This methods starts matching the deeplink authority and path segments
     * with the supported schemes and redirects to the relevant activity.
     * In case the deeplink is not supported, the splash screen is opened.
     * Returns null for the "popup" and "noop" deeplinks.
     */
    private Intent mapToIntent(Intent intent) {

        // Stays null when a case only decorates deeplinkIntent or when a handler rejects its
        // input; the null check after the switch then substitutes the splash intent.
        Intent returnIntent = null;

        // Shared fallback for every authority: unknown authorities, tab-only cases and rejected
        // input all end up launching this splash intent.
        Intent deeplinkIntent = new Intent(context, SplashActivity.class);
        // set action to deeplink, so we can check if the app is called from deeplink
        deeplinkIntent.setAction("com.taltatia.zenrorix.deeplinks.ACTION_OPEN_DEEPLINK");

        // Without a data URI there is nothing to route, so the plain splash intent is returned
        // without the task flags added below.
        if (intent != null && intent.getData() != null) {

            Uri intentData = intent.getData();

            // parse localytics campaign from push notification
            String localyticsMessage = intent.getStringExtra("popup");
            // The "popup" string extra is queued for every deeplink authority, independently of
            // the "popup" authority case handled further down.
            if(!TextUtils.isEmpty(localyticsMessage)){
                localyticsInAppMessageQueue.add(localyticsMessage);
            }

            String authority = intentData.getAuthority();

            // Normalised to an empty list so the handlers can call isEmpty and size without null
            // checks.
            List<String> segments = intentData.getPathSegments();
            if (segments == null) {
                segments = new ArrayList<>(0);
            }

            final String query = intentData.getQuery();
            if (!TextUtils.isEmpty(query)) {
                // The whole query string is stored, not a single parameter; for a URI ending in
                // "?ref=x&skipSplash=1" the stored value is "ref=x&skipSplash=1". Any later
                // deeplink with a query overwrites it.
                String deeplinkCampaignId = query.replace("?", "");
                settingsStorage.saveStringValue("deeplinkCampaignId", deeplinkCampaignId);
            }

            logIntentData(authority, segments, query);

            // Cases that only put "extraRequestedTab" on deeplinkIntent leave returnIntent null on
            // purpose, so the splash intent carrying that tab is returned after the switch.
            switch (authority) {
                case "coupon":
                    returnIntent = handleViewCoupon(segments);
                    break;

                case "seasonalshelf":
                    deeplinkIntent.putExtra("extraRequestedTab", HomeSection.SEASONAL_SHELF);
                    break;

                case "localizedsearch":
                    returnIntent = handleViewLocalizedSearch(segments);
                    break;

                case "shelf":
                    returnIntent = handleViewShelf(deeplinkIntent, segments);
                    break;

                case "wishlist":
                    returnIntent = new Intent(context, ShoppingListMainActivity.class);
                    break;

                case "ticker":
                    deeplinkIntent.putExtra("extraRequestedTab", HomeSection.FAVORITES);
                    break;

                case "opensearch":
                    returnIntent = handleViewSearchScreen(authority, segments);
                    break;

                case "map":
                    returnIntent = handleMapView();
                    break;

                case "retailers":
                    deeplinkIntent.putExtra("extraRequestedTab", HomeSection.RETAILERS);
                    break;

                case "categories":
                    deeplinkIntent.putExtra("extraRequestedTab", HomeSection.CATEGORIES);
                    break;

                case "webview":
                    returnIntent = handleViewWebview(segments);
                    break;

                case "webdialog":
                    // The boolean result is ignored and returnIntent stays null, so the splash
                    // intent, now possibly carrying the web dialog extras, is used.
                    handleOpenWebDialog(deeplinkIntent, segments);
                    break;

                case "storedetailscard":
                    returnIntent = handleOpenStoreDetailsCard(segments);
                    break;

                case "retailer":
                    returnIntent = handleViewRetailerDetails(segments);
                    break;

                case "brochureviewer":
                    returnIntent = handleViewBrochureViewer(intentData, segments);
                    break;

                case "tickeraddretailer":
                    returnIntent = handleAddRetailerFavorite(deeplinkIntent, segments);
                    break;

                case "tickeraddproduct":
                    returnIntent = handleAddProductFavorite(deeplinkIntent, segments);
                    break;

                case "forcerateapp":
                    returnIntent = getAppStoreIntent(context);
                    break;

                case "rateappdialog":
                    // putExtra returns the same intent, so returnIntent becomes deeplinkIntent
                    // itself with the extra action set.
                    returnIntent = deeplinkIntent.putExtra("de.zenrorix.android.EXTRA_OTHER_ACTION", "rateappdialog");
                    break;

                case "locate":
                    returnIntent = new Intent(context, SplashActivity.class);
                    returnIntent.putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", LocationActivity.class);
                    break;

                case "debuginfo":
                    returnIntent = new Intent(context, DebugInfoActivity.class);
                    break;

                case "slot":
                    returnIntent = dbcIntentGenerator.generateDbcIntent(intentData);
                    break;

                case "login":
                    returnIntent = new Intent(context, SplashActivity.class);
                    returnIntent.putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", LoginActivity.class);
                    break;

                case "coupon_landing":
                    returnIntent = new Intent(context, SplashActivity.class);
                    returnIntent.setAction("ACTION_COUPON_LANDING");
                    returnIntent.putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", BrochuresActivity.class);
                    break;

                case "notificationsettings":
                    returnIntent = new Intent(context, NotificationSettingsActivity.class);
                    break;

                case "popup":
                    // The campaign name comes from the "name" query parameter here, unlike the
                    // "popup" string extra that is read before the switch.
                    String campaignName = intentData.getQueryParameter("name");
                    localyticsInAppMessageQueue.add(campaignName);
                    // Returning here skips the fallback and flag handling below, so no activity is
                    // launched for this authority.
                    return null;

                case "loyalty_card":
                    returnIntent = handleShowLoyaltyCard(intentData);
                    break;

                case "loyalty_cards":
                    returnIntent = handleShowAllLoyaltyCards();
                    break;

                // Like "popup", this returns before the fallback, so the caller receives null.
                case "noop":
                    //do nothing intentionally
                    return null;

                case "offer_search":
                    returnIntent = getSioSearchIntent(context, intentData);
                    break;

                case "brochures":
                    returnIntent = getBrochuresIntent(intentData);
                    break;

                case "contact_form":
                    returnIntent = getContactFormIntent(deeplinkIntent, intentData);
                    break;
            }

            // Handlers return null when their path or query is unusable, for example "webview"
            // with fewer than two segments, which turns a malformed link into a splash launch.
            if (returnIntent == null) {
                returnIntent = deeplinkIntent;
            }

            // only access when query parameter is set.
            // if this parameter is not specified we want to show the splash screen
            if (intentData.getQueryParameter("skipSplash") == null) {
                // The flags are added to whichever intent was chosen, including the market intent
                // from "forcerateapp" and the ones that already carry flags, so they combine with
                // existing flags. A link with skipSplash present, even with an empty value, keeps
                // the existing task.
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            // Only the exact value "progress" enables the indicator extra; any other value or an
            // absent parameter leaves the intent unchanged.
            if ("progress".equals(intentData.getQueryParameter("splashtype"))) {
                returnIntent.putExtra("EXTRA_SHOW_INDICATOR", true);
            }

        } else {
            // Reached when the intent or its data is null; none of the query-based adjustments
            // apply in this branch.
            returnIntent = deeplinkIntent;
        }

        return returnIntent;
    }

    /**
     * Simple helper method for logging the deeplink data.
     *
     * @param authority {@link String} that represents the deeplink authority.
     * @param segments  {@link List} of path segments of the deeplink.
     * @param query     {@link String} that represents the query of the deeplink.
     */
    private void logIntentData(String authority, List<String> segments, String query) {
        // Logs at debug level only; segments are printed with their index so path parsing can be
        // compared against the handlers' index-based reads.
        Hipster.d("authority: %s", authority);
        if (!segments.isEmpty()) {
            Hipster.d("segments:");
            for (int i = 0; i < segments.size(); ++i) {
                Hipster.d("[%d] %s", i, segments.get(i));
            }
        }
        Hipster.d("query: %s", query);
    }

    // External Map Deeplink
    // "map"
    private Intent handleMapView() {
        // Goes through the splash screen, which forwards to the store finder via the forwarding
        // class extra; nothing from the path is used.
        Intent mapIntent = new Intent(context, SplashActivity.class);
        mapIntent.putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", StoreFinderActivity.class);
        return mapIntent;
    }

    // External Coupon Deep-Links
    // "coupon/digital" or "coupon"
    // "coupon/couponId/{couponId}"
    // "coupon/publisherId/{retailerId}"
    private Intent handleViewCoupon(List<String> segments) {
        // Every coupon link launches through the splash screen into the coupons activity; the
        // segments only choose the tab and optional arguments.
        Intent couponIntent = new Intent(context, SplashActivity.class);

        couponIntent.putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", CouponsActivity.class);

        // test if user wants to look at external offers
        if (!segments.isEmpty() && "digital".equals(segments.get(0))) {
            // Only a first segment of exactly "digital" selects external offers; a bare "coupon"
            // or any other first segment goes to printable coupons.
            handleExternalOffers(segments, couponIntent);
        } else {
            handlePrintableCoupons(segments, couponIntent);
        }
        return couponIntent;
    }

    private void handleExternalOffers(List<String> segments, Intent couponIntent) {
        // The enum name is passed as a string, so the receiver has to map it back with the same
        // enum.
        couponIntent.putExtra("couponsExtraRequestedTab", CouponSection.EXTERNAL_OFFERS.name());

        // test if clipped is specified in deep-link
        if (segments.contains("clipped")) {
            // contains searches all segments, so "coupon/digital/clipped" and
            // "coupon/digital/x/clipped" both turn the clipped filter on.
            couponIntent.putExtra("startOffersWithClippedFilterOn", true);
        }
    }

    private void handlePrintableCoupons(List<String> segments, Intent couponIntent) {
        // The coupons tab is always requested here, even when the id arguments below are rejected.
        couponIntent.putExtra("couponsExtraRequestedTab", CouponSection.COUPONS.name());

        // Arguments are attached only for exactly two segments. "coupon/couponId/42" stores action
        // "couponId" and id 42; "coupon/foo/42" is logged and dropped; "coupon/couponId/abc" fails
        // parsing and is logged; any other length opens the tab without arguments.
        if (segments.size() == 2) {
            String couponAction = segments.get(0);
            long couponOrRetailerId;
            try {
                // check if the couponId is a valid number
                couponOrRetailerId = Long.parseLong(segments.get(1));

                // if the parameters is not right, we do not add it
                // so the coupon screen will just be opened
                if ("couponId".equals(couponAction) || "publisherId".equals(couponAction)) {
                    // The id is parsed before the action is checked, so a non-numeric id is
                    // rejected even for a valid action name.
                    Bundle args = new Bundle(2);
                    args.putString("couponAction", couponAction);
                    args.putLong("couponOrRetailerId", couponOrRetailerId);
                    couponIntent.putExtra("fragmentExtra", args);
                } else {
                    Hipster.w("wrong parameter provided: %s", couponAction);
                }

            } catch (NumberFormatException e) {
                Hipster.w("wrong id provided: %s", segments.get(1));
            }
        }
    }

    /**
     * Expects localizedsearch/{city}/{term}; with fewer than two segments it returns null and the
     * splash intent is used instead.
     */
    private Intent handleViewLocalizedSearch(List<String> segments) {
        Intent res = null;
        if (segments.size() >= 2) {
            String city = segments.get(0);
            String term = segments.get(1);
            res = new Intent(context, SearchActivity.class);
            res.putExtra("deep_link_search", true);
            res.putExtra(SearchManager.QUERY, term);
            res.putExtra("city", city);
            // setFlags replaces any earlier flags on this intent; the same pair is added again
            // later unless skipSplash is present, which does not change the result.
            res.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            res.setAction("com.taltatia.zenrorix.deeplinks.ACTION_VIEW_LOCALIZED_SEARCH");

            // The lookup blocks the subscribing thread until the geocoder emits. An empty result
            // makes first throw, and any runtime failure lands in the catch, so a location is
            // always set before the search intent is returned.
            try {
                // first we set locations based on the segment
                // the user location will be replaced by the result of the observable
                // if no result is found, a fallback will be set
                UserLocation userLocation = new DeeplinkGeocodeObservableGenerator(context).queryCity(city).toBlocking().first();
                // A null result is passed on and replaced by the fallback location inside
                // setSessionLocation.
                setSessionLocation(userLocation);
            } catch (RuntimeException e) {
                // Same fallback as a null result, so a failed geocode and an unknown city leave
                // the session in the same state.
                UserLocationUtils.setFallbackUserLocation(locationHelper, context.getResources());
            }
        }
        return res;
    }

    private void setSessionLocation(UserLocation userLocation) {
        // Either branch writes a location, so a caller can rely on locationHelper being updated
        // after this call.
        if (userLocation != null) {
            locationHelper.setUserLocation(userLocation);
        } else {
            UserLocationUtils.setFallbackUserLocation(locationHelper, context.getResources());
        }
    }

    /**
     * The authority check repeats the switch case and always passes from the only caller; segment
     * 0 is the search term and segment 1 the group to show.
     */
    private Intent handleViewSearchScreen(String authority, List<String> segments) {
        Intent res = null;

        // Opensearch - user opens Search Activity
        if ("opensearch".equals(authority)) {
            res = new Intent(context, SearchActivity.class);
            // Reordering brings an existing search activity to the front instead of stacking a new
            // one; the clear-task flags may still be added later when skipSplash is absent.
            res.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            res.setAction(Intent.ACTION_SEARCH);
            res.putExtra("deep_link_search", true);
            // With no segments the search screen opens without a query.
            if (!segments.isEmpty()) {
                // Search term exists
                String term = segments.get(0);
                res.putExtra(SearchManager.QUERY, term);
                if (segments.size() >= 2) {
                    // there are group to show as well
                    String group = segments.get(1);
                    res.putExtra("opensearch_extra_group_to_show", group);
                }
            }
        }
        return res;
    }

    // Add Product Favorite
    // tickeraddproduct/{productname}
    private Intent handleAddProductFavorite(Intent deeplinkIntent, List<String> segments) {
        // With no segments the splash intent is returned unchanged, so the link just opens the
        // app.
        if (!segments.isEmpty()) {
            Intent serviceIntent;
            serviceIntent = new Intent(context, FavoriteService.class);
            serviceIntent.putExtra("source", "External");

            // The product name is used as given without validation, unlike the retailer id in the
            // retailer favorite handler.
            String productName = segments.get(0);
            serviceIntent.putExtra("value", productName);

            // The task type is derived from the "SEARCH" type and ADD operation through
            // TypeOperationMapper, whose encoding FavoriteService is expected to read back.
            int taskType = TypeOperationMapper.getTaskType("SEARCH",
                    Operation.ADD);
            serviceIntent.putExtra("task_type", taskType);

            // The service intent is not started here; it travels as an extra on the splash intent
            // for the receiving side to run.
            deeplinkIntent.putExtra("parcelledServiceIntent", serviceIntent);
        }
        return deeplinkIntent;
    }

    // Add Retailer Favorite
    // tickeraddretailer/{retailerId}
    private Intent handleAddRetailerFavorite(Intent deeplinkIntent, List<String> segments) {
        // Expects tickeraddretailer/{retailerId}; an empty path returns the splash intent without
        // a service intent.
        if (!segments.isEmpty()) {
            Intent serviceIntent; // Intent to forward to FavoriteService

            // get the different segments to build an intent
            String retailerId = segments.get(0);
            try {
                // Parsing only validates; the id is forwarded as the original string. "12" passes,
                // while "12a" is reported and dropped.
                Integer.parseInt(retailerId);
            } catch (NumberFormatException e) {
                Hipster.e(e).send();
                // Returning the splash intent here means an invalid id still opens the app, only
                // without the favorite being added.
                return deeplinkIntent;
            }
            // if we were able to parse it,
            // create the intent
            serviceIntent = new Intent(context, FavoriteService.class);
            // put the values into the service intent
            serviceIntent.putExtra("source", "External");
            serviceIntent.putExtra("value", retailerId);
            int taskType = TypeOperationMapper.getTaskType("RETAILER",
                    Operation.ADD);
            serviceIntent.putExtra("task_type", taskType);
            // attach the intent to the deeplink intent
            deeplinkIntent.putExtra("parcelledServiceIntent", serviceIntent);
        }
        return deeplinkIntent;
    }

    // External BrochureViewer Deeplink
    // brochureviewer/{brochureId}/{page}/{offersIdentifier}?query={query}
    private Intent handleViewBrochureViewer(Uri uri, List<String> segments) {
        Intent res = null;
        // Without a brochure id the result is null and the link falls back to the splash intent.
        if (!segments.isEmpty()) {
            // get the different segments to build an intent
            String brochureId = segments.get(0);

            // we start with the builder,
            // the brochure id is mandatory
            BrochureViewerIntentBuilder builder = new BrochureViewerIntentBuilder().setBrochureId(Long.parseLong(brochureId));

            // Segments are optional from the end: one segment gives only the brochure id, two add
            // the page, three add the offer id. The id and page are parsed directly, so a
            // non-numeric value throws and reaches the subscriber as an error.
            if (segments.size() >= 2) {
                // page is given
                builder.setPage(Integer.parseInt(segments.get(1)));
            }
            // The offer id is passed as a string without parsing, unlike the brochure id and page.
            if (segments.size() >= 3) {
                // offerId is given
                builder.setOfferId(segments.get(2));
            }

            // look at query parameter
            // in case of a query parameter search term has to be highlighted
            if (uri.getQueryParameter("query") != null) {
                // if the query parameter was set, look for what and set it
                builder.setQuery(uri.getQueryParameter("query"));
            }

            // look for pageType parameter
            if (uri.getQueryParameter("pageType") != null) {
                // Defaults to "External" when no pageType is given, whereas the brochures deeplink
                // defaults to "MultiNotification".
                builder.setPageType(uri.getQueryParameter("pageType"));
            } else {
                builder.setPageType("External");
            }

            // skip splash is an optional parameter
            // if it is present, we do not want to show the splash
            builder.setShowSplash(uri.getQueryParameter("skipSplash") == null);

            // A location is set only when both coordinates are present; a single coordinate is
            // ignored.
            if (uri.getQueryParameter("viewLat") != null && uri.getQueryParameter("viewLng") != null) {
                builder.setLocation(Double.valueOf(uri.getQueryParameter("viewLat")), Double.valueOf(uri.getQueryParameter("viewLng")));
            }

            // The builder chooses the target; this action is set on whatever intent it builds, and
            // the skipSplash check in mapToIntent still applies to it.
            res = builder.build(context).setAction("ACTION_VIEW");
        }
        return res;
    }


    // External retailer details Deeplink
    // retailer/{retailerId}
    private Intent handleViewRetailerDetails(List<String> segments) {
        Intent res = null;
        // The retailer id is forwarded as a string without checking it is numeric; the RETAILER
        // filter mode tells the store finder how to read it.
        if (!segments.isEmpty()) {
            // get the different segments to build en intent
            res = new Intent(context, SplashActivity.class);
            res.putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", StoreFinderActivity.class);
            try {
                String retailerId = segments.get(0);
                res.putExtra("extraFilterId", retailerId);
                res.putExtra("extraMode", MallsAndStoresApi.FilterMode.RETAILER.name());
            } catch (NumberFormatException e) {
                Hipster.w("wrong id provided: %s", segments.get(0));
            }
        }
        return res;
    }

    // External StoreDetailsCard Deeplink (shows single store)
    // storedetailscard/{storeId}
    private Intent handleOpenStoreDetailsCard(List<String> segments) {
        Intent res = null;
        // Same shape as the retailer handler but with the STORE filter mode, so both links open
        // the store finder and differ only in how the id is interpreted.
        if (!segments.isEmpty()) {
            // get the different segments to build en intent
            res = new Intent(context, SplashActivity.class);
            res.putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", StoreFinderActivity.class);
            try {
                String storeId = segments.get(0);
                res.putExtra("extraFilterId", storeId);
                res.putExtra("extraMode", MallsAndStoresApi.FilterMode.STORE.name());
            } catch (NumberFormatException e) {
                Hipster.w("wrong id provided: %s", segments.get(0));
            }
        }
        return res;
    }

    // Open web dialog
    // webdialog/title/endpointUrl
    private boolean handleOpenWebDialog(Intent deeplinkIntent, List<String> segments) {
        boolean res = false;
        // we handle this deeplink when at least the title and the endpointUrl are set
        if (segments.size() >= 2) {
            Bundle args = new Bundle(2);
            // get title
            String title = segments.get(0);
            // we have to start the end point Url with http://
            // to be able to call the Url later
            String endPointUrl = "http://" + buildEndPointUrl(segments);

            // add values to the bundle
            args.putString("deeplinkWebviewTitle", title);
            // The scheme is always prefixed as plain "http", whatever the original link used,
            // because the URL is rebuilt from path segments without one.
            args.putString("deeplinkWebviewUrl", endPointUrl);

            // send args to deeplinkIntent
            deeplinkIntent.putExtra("de.zenrorix.android.EXTRA_OTHER_ACTION", "webdialog");
            // The arguments are attached to the shared splash intent, which is why mapToIntent
            // leaves returnIntent null for this case.
            deeplinkIntent.putExtra("extraBundleForIntent", args);
            res = true;
        }
        return res;
    }

    // Webview Links
    // "webview/{title}/{rest-of-url}"
    private Intent handleViewWebview(List<String> segments) {
        // Uses the same title-plus-URL layout as the web dialog but forwards to WebActivity
        // through the splash screen instead of marking an extra action.
        Intent res = null;

        // only run if there are enough segments, title and endpointurl
        if (segments.size() >= 2) {
            // get title
            String title = segments.get(0);
            // since we know the first segement represents the title
            // we won't change the first segment
            String endPointUrl = buildEndPointUrl(segments);
            // create intent
            res = new Intent(context, SplashActivity.class);
            // The forwarding class makes the splash screen hand over to WebActivity after it
            // finishes.
            res.putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", WebActivity.class);
            // if there is a running activity, bring it to the front
            res.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            // put elements into an intent
            res.putExtra("extraType", 4);
            res.putExtra("extraUrl", "http://" + endPointUrl);
            res.putExtra("extraTitle", title);
        }
        return res;
    }

    // Deep-Links to Shelf
    // e.g. shelf, shelf/near, shelf/popular, shelf/new
    private Intent handleViewShelf(Intent deeplinkIntent, List<String> segments) {
        // The shelf tab is always requested; the sorting extras are added only when a segment is
        // present.
        deeplinkIntent.putExtra("extraRequestedTab", HomeSection.SHELF);
        // 1 stays in effect for "near", for an unrecognised first segment and whenever segments
        // exist but no case matches.
        int requestedSorting = 1; // sorting by nearest is default

        if (!segments.isEmpty()) {
            String sortingAsString = segments.get(0);

            // "popular" selects 2 and "new" selects 0; any other value, including "near", keeps 1.
            // The id is converted through Sorting.fromId before being stored.
            switch (sortingAsString) {
                case "popular":
                    requestedSorting = 2;
                    break;
                case "new":
                    requestedSorting = 0;
                    break;
            }

            // The sorting travels in a nested bundle meant for the tabbed fragments rather than as
            // a top-level extra, so readers must unpack "extraTabbedFragmentsExtras".
            Bundle extrasForTabsFragment = new Bundle();
            extrasForTabsFragment.putSerializable("extraRequestedSorting", FilterAndSortingSettings.Sorting.fromId(requestedSorting));
            deeplinkIntent.putExtra("extraTabbedFragmentsExtras", extrasForTabsFragment);
        }

        return deeplinkIntent;
    }

    private Intent handleShowLoyaltyCard(Uri intentData) {
        // A fresh splash intent is built, so the deeplink action set on the shared intent is not
        // present here.
        Intent deeplinkIntent = new Intent(context, SplashActivity.class);
        deeplinkIntent.putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", MyCardActivity.class);

        //get intent data
        String loyaltyCardNumber = intentData.getQueryParameter("cardNumber");
        // Both query parameters are copied as given; a missing parameter results in a null extra
        // rather than a rejected link.
        String loyaltyProgramID = intentData.getQueryParameter("programID");

        //set intent
        deeplinkIntent.putExtra("MY_CARD_VIEW_LOYALTY_CARD_NUMBER", loyaltyCardNumber);
        deeplinkIntent.putExtra("MY_CARD_VIEW_LOYALTY_PROGRAM_ID", loyaltyProgramID);

        return deeplinkIntent;
    }

    private Intent handleShowAllLoyaltyCards() {
        Intent deeplinkIntent = new Intent(context, SplashActivity.class);

        // Login state is read when the link is resolved, so a user who logs in later still lands
        // on the login screen for a link resolved earlier.
        if (loginRepository.isLoggedIn()) {
            deeplinkIntent.putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", LoyaltyCardsActivity.class);
        } else {
            deeplinkIntent.putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", LoyaltyCardsLoginActivity.class);
        }
        return deeplinkIntent;
    }

    /*
     * Prepare store redirection intent
     */
    private Intent getAppStoreIntent(Context context) {
        // Targets the market URI for this app's own package, taken from the context at call time;
        // it is an implicit view intent, so another app handles it.
        Intent res = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        return res;
    }

    private Intent getSioSearchIntent(Context context, Uri uri) {
        // When the feature is off, null is returned and the link falls back to the splash intent.
        if (SioFeature.getSioFeature().isEnabled()) {
            String query = uri.getQueryParameter("q");
            String fq = uri.getQueryParameter("fq");
            // At least one of "q" and "fq" must be non-empty; the other may be null and is still
            // stored in the arguments.
            if (TextUtils.isEmpty(query) && TextUtils.isEmpty(fq)) {
                Hipster.e("Query parameter cannot be empty in SIO search").send();
            } else {
                Bundle args = new Bundle();
                args.putString("fq", fq);
                String referer = uri.getQueryParameter("ref");
                String pageType = uri.getQueryParameter("pageType");
                // Empty or missing "ref" and "pageType" both default to "DeepLink", so the
                // receiver always sees a non-empty value.
                args.putString("ref", TextUtils.isEmpty(referer) ? "DeepLink" : referer);
                args.putString("pageType", TextUtils.isEmpty(pageType) ? "DeepLink" : pageType);
                args.putString("title", uri.getQueryParameter("title"));
                args.putString("size", uri.getQueryParameter("size"));
                args.putString(SearchManager.QUERY, query);

                // This intent has no splash step and no task flags of its own; those come only
                // from the skipSplash check in mapToIntent.
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtras(args);
                return intent;
            }
        } else {
            Hipster.e("Sio search data is null or is not enable for this user.");
        }
        // Reached both when the feature is disabled and when the query is empty, and both lead to
        // the splash fallback.
        return null;
    }

    // brochures
    private Intent getBrochuresIntent(Uri uri) {
        // Always returns a splash intent, even with no valid ids, in which case "brochureIds" is
        // the empty string.
        Intent deeplinkIntent = new Intent(context, SplashActivity.class);

        String brochureIdsFlat = uri.getQueryParameter("ids");
        StringBuilder brochurePagesCsvBuilder = new StringBuilder();
        // A missing or blank "ids" parameter skips parsing and leaves the builder empty.
        if (brochureIdsFlat != null && !brochureIdsFlat.trim().isEmpty()) {
            String[] brochureIdsString = brochureIdsFlat.split(",");
            for (String id : brochureIdsString) {
                try {
                    int brochureId = Integer.parseInt(id);
                    // Each id is written with a leading comma and page 1. For ids=12,x,34 the
                    // builder holds ",12:1,34:1"; "x" fails to parse, is logged and skipped.
                    brochurePagesCsvBuilder.append(",").append(brochureId).append(":1");  //brochureId:initialpage1
                } catch (NumberFormatException nfe) {
                    Hipster.e(nfe, "Could not parse deeplink %s", uri.toString());
                }
            }
        }

        String brochurePagesCsv = brochurePagesCsvBuilder.toString();
        // Dropping the first character removes the leading comma, so the example above becomes
        // "12:1,34:1"; an empty builder is left as is.
        if (brochurePagesCsv.length() > 0) {
            brochurePagesCsv = brochurePagesCsv.substring(1);  //remove leading komma
        }

        deeplinkIntent.putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", BrochuresActivity.class);
        deeplinkIntent.putExtra("brochureIds", brochurePagesCsv);
        deeplinkIntent.putExtra("title", uri.getQueryParameter("title"));
        deeplinkIntent.putExtra("referrer", uri.getQueryParameter("ref"));
        // Defaults to "MultiNotification" when no pageType is given, unlike the brochure viewer,
        // which defaults to "External".
        if (uri.getQueryParameter("pageType") != null) {
            deeplinkIntent.putExtra("pageType", uri.getQueryParameter("pageType"));
        } else {
            deeplinkIntent.putExtra("pageType", "MultiNotification");
        }

        return deeplinkIntent;
    }

    private Intent getContactFormIntent(Intent deeplinkIntent, Uri uri) {
        // A missing "ref" passes null to the help launcher; how it handles that is decided there.
        String referrer = uri.getQueryParameter("ref");
        Intent intent = HelpActivity.getLaunchIntentWithContactForm(context, referrer);
        deeplinkIntent.putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", HelpActivity.class);
        // putExtras copies only the extras of the help intent, not its component or action, so the
        // splash screen forwards to HelpActivity with those extras through the forwarding class.
        deeplinkIntent.putExtras(intent);
        return deeplinkIntent;
    }
}
