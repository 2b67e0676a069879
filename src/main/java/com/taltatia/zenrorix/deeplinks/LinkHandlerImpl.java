/*
 * Turns a deep-link string into an Android Intent for the screen it names. resolveUrl parses the
 * string, lets appendTrackingData add a pageType query parameter for some callers, and hands the
 * Uri to mapToIntent. mapToIntent switches on the Uri authority and delegates to one builder per
 * authority, which copies path segments and query parameters into extras. Any exception along this
 * path is logged and turned into a null result, so callers must handle a null Intent. The "popup"
 * authority works by side effect, queuing a message name instead of returning an Intent.
 */
package com.taltatia.zenrorix.deeplinks;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsInAppMessageQueue;
import com.taltatia.zenrorix.SplashActivity;
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApi;
import com.taltatia.zenrorix.coupon.CouponSection;
import com.taltatia.zenrorix.coupon.view.CouponsActivity;
import com.taltatia.zenrorix.debug.DebugInfoActivity;
import com.taltatia.zenrorix.favorites.FavoriteService;
import com.taltatia.zenrorix.favorites.Operation;
import com.taltatia.zenrorix.favorites.TypeOperationMapper;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsActivity;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivity;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardActivity;
import com.taltatia.zenrorix.navigation.BrochuresActivity;
import com.taltatia.zenrorix.navigation.NotificationSettingsActivity;
import com.taltatia.zenrorix.navigation.WebActivity;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.navigation.home.HomeSection;
import com.taltatia.zenrorix.repository.login.LoginRepository;
import com.taltatia.zenrorix.search.SearchActivity;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;
import com.taltatia.zenrorix.shelf.ShelfFragment;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity;
import com.taltatia.zenrorix.user_location.LocationActivity;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Every explicit Intent built here targets a class in the injected Context's package; the instance
 * keeps no per-link state, so one handler can resolve any number of links.
 */
public class LinkHandlerImpl implements LinkHandler {

    /**
     * Receives the "name" query value of "popup" links; nothing else in this class touches it.
     */
    private LocalyticsInAppMessageQueue localyticsInAppMessageQueue;
    /**
     * Read only when a "loyalty_cards" link is resolved, to pick between the cards screen and the
     * login screen.
     */
    private final LoginRepository loginRepository;
    /**
     * Used as the package context of every explicit Intent and as the source of the package name
     * for the store-rating link.
     */
    private Context context;

    @Inject
    public LinkHandlerImpl(LocalyticsInAppMessageQueue localyticsInAppMessageQueue,
                           LoginRepository loginRepository,
                           Context context) {
        this.localyticsInAppMessageQueue = localyticsInAppMessageQueue;
        this.loginRepository = loginRepository;
        this.context = context;
    }

    /**
     * Joins every segment after the first with "/", with no leading or trailing slash, because
     * segment 0 holds the title. For example, ["T","a","b","c"] gives "a/b/c". One segment or none
     * gives an empty string, so both callers first require at least two segments.
     */
    private static String buildEndPointUrl(List<String> pathSegments) {
        StringBuilder endPointUrl = new StringBuilder();
        //first one is the title and the rest is the url
        for (int i = 1; i < pathSegments.size(); i++) {
            endPointUrl.append(pathSegments.get(i));

            if (i != pathSegments.size() - 1) {
                endPointUrl.append("/");
            }
        }
        return endPointUrl.toString();
    }

    @Override
    public Intent resolveUrl(String urlString) {
        // Passes no requester, so appendTrackingData leaves the Uri unchanged.
        return resolveUrl(urlString, null);
    }

    @Override
    public Intent resolveUrl(String urlString, Class requester) {
        // Stays null when parsing or mapping throws, and also for authorities that build no
        // Intent.
        Intent intent = null;
        try {
            Uri uri = Uri.parse(urlString);
            // Tracking data is added before mapping so the brochure builder can read it.
            // Uri.getQueryParameter returns the first value for a key, so a pageType already in
            // the link wins over the appended "OffersBanner".
            uri = appendTrackingData(requester, uri);
            intent = mapToIntent(uri);
        } catch (Exception e) {
            // Catches every exception and returns null after logging. This covers
            // NumberFormatException from brochure ids and pages, and the NullPointerException that
            // switching on a null authority throws.
            Hipster.e(e, "Failed to parse link %s", urlString).send();
        }
        return intent;
    }

    private Intent mapToIntent(Uri uri) {
        Intent intent = null;

        String authority = uri.getAuthority();
        List<String> pathSegments = uri.getPathSegments();
        // The check guarantees the builders a non-null list; an empty list means the link had no
        // path.
        if (pathSegments == null) {
            pathSegments = new ArrayList<>(0);
        }
        String query = uri.getQuery();
        logIntentData(authority, pathSegments, query);

        // Each case fills intent or leaves it null. A link whose authority matches no case reaches
        // the caller as null without any log entry.
        switch (authority) {
            case "brochureviewer":
                intent = createViewBrochureIntent(uri, pathSegments);
                break;
            case "coupon":
                intent = createViewCouponIntent(pathSegments);
                break;
            case "coupon_landing":
                intent = createShowCouponLandingIntent();
                break;
            case "wishlist":
                intent = createViewShoppingListIntent();
                break;
            case "ticker":
                intent = createViewFavoritesIntent();
                break;
            case "tickeraddretailer":
                intent = createAddRetailerFavoriteIntent(pathSegments);
                break;
            case "tickeraddproduct":
                intent = createAddProductFavoriteIntent(pathSegments);
                break;
            case "shelf":
                intent = createViewShelfIntent(pathSegments);
                break;
            case "retailers":
                intent = createViewRetailersIntent();
                break;
            case "categories":
                intent = createViewCategoriesIntent();
                break;
            // "malls", "noop" and the default case build nothing on purpose, so resolveUrl returns
            // null for them.
            case "malls":
                break;
            case "seasonalshelf":
                intent = createViewSeasonalShelfIntent();
                break;
            case "map":
                intent = createViewStoreFinderIntent();
                break;
            case "webview":
                intent = createViewWebviewIntent(pathSegments);
                break;
            case "webdialog":
                intent = createViewWebDialogIntent(pathSegments);
                break;
            case "storedetailscard":
                intent = createViewStoreDetailsCardIntent(pathSegments);
                break;
            case "retailer":
                intent = createViewRetailerDetailsIntent(pathSegments);
                break;
            case "forcerateapp":
                // Passes the field; the builder's parameter has the same name.
                intent = createAppStoreIntent(context);
                break;
            case "rateappdialog":
                intent = createShowAppRatingDialogIntent();
                break;
            case "locate":
                intent = createShowUserLocationIntent();
                break;
            case "opensearch":
                intent = createViewSearchIntent(authority, pathSegments);
                break;
            case "debuginfo":
                intent = createViewDebugMenuIntent();
                break;
            case "popup":
                // A missing "name" parameter gives null, which is queued as is. The intent stays
                // null, so no screen is opened for a popup link.
                String name = uri.getQueryParameter("name");
                localyticsInAppMessageQueue.add(name);
                break;
            case "notificationsettings":
                intent = createShowNotificationSettingsIntent();
                break;
            case "loyalty_card":
                intent = createShowLoyaltyCardIntent(uri);
                break;
            case "loyalty_cards":
                intent = createShowAllLoyaltyCardsIntent();
                break;
            case "noop":
                break;
            default:
                break;
        }
        return intent;
    }

    private Intent createShowNotificationSettingsIntent() {
        return new Intent(context, NotificationSettingsActivity.class);
    }

    private Intent createShowCouponLandingIntent() {
        Intent intent = new Intent(context, BrochuresActivity.class);
        // The action is a plain string that BrochuresActivity can tell apart from its other entry
        // points.
        intent.setAction("ACTION_COUPON_LANDING");
        return intent;
    }

    private Intent createViewDebugMenuIntent() {
        return new Intent(context, DebugInfoActivity.class);
    }

    private Intent createShowUserLocationIntent() {
        return new Intent(context, LocationActivity.class);
    }

    private Intent createShowAppRatingDialogIntent() {
        Intent intent = new Intent(context, HomeActivity.class);
        // HomeActivity gets the same extra key from the "webdialog" link, so only its value tells
        // the two requests apart.
        intent.putExtra("de.zenrorix.android.EXTRA_OTHER_ACTION", "rateappdialog");
        return intent;
    }

    private Intent createViewShoppingListIntent() {
        return new Intent(context, ShoppingListMainActivity.class);
    }

    private Intent createViewStoreFinderIntent() {
        return new Intent(context, StoreFinderActivity.class);
    }

    private Intent createViewCouponIntent(List<String> pathSegments) {
        Intent intent = new Intent(context, CouponsActivity.class);
        // A first segment of "digital" selects the external-offers tab. Anything else, including
        // an empty path, falls to printable coupons.
        if (!pathSegments.isEmpty() && "digital".equals(pathSegments.get(0))) {
            linkToExternalOffers(pathSegments, intent);
        } else {
            linkToPrintableCoupons(pathSegments, intent);
        }
        return intent;
    }

    private void linkToExternalOffers(List<String> pathSegments, Intent intent) {
        intent.putExtra("couponsExtraRequestedTab", CouponSection.EXTERNAL_OFFERS.name());
        // "clipped" may sit at any position. For example, both ["digital","clipped"] and
        // ["digital","x","clipped"] turn the filter on.
        if (pathSegments.contains("clipped")) {
            intent.putExtra("startOffersWithClippedFilterOn", true);
        }
    }

    private void linkToPrintableCoupons(List<String> pathSegments, Intent intent) {
        intent.putExtra("couponsExtraRequestedTab", CouponSection.COUPONS.name());
        // The tab extra is always set, but a target is added only for exactly two segments. For
        // example, ["couponId","42"] adds a bundle with action "couponId" and id 42. ["foo","42"]
        // only logs a warning. The id is parsed before the action is checked, so ["foo","x"] logs
        // "wrong id" instead of "wrong parameter".
        if (pathSegments.size() == 2) {
            String action = pathSegments.get(0);
            try {
                long couponOrRetailerId = Long.parseLong(pathSegments.get(1));
                if (!"couponId".equals(action) &&
                        !"publisherId".equals(action)) {
                    Hipster.w("wrong parameter provided: %s", pathSegments.get(0));
                } else {
                    Bundle extraBundle = new Bundle(2);
                    extraBundle.putString("couponAction", action);
                    extraBundle.putLong("couponOrRetailerId", couponOrRetailerId);
                    intent.putExtra(CouponsActivity.COUPON_FRAGMENT_EXTRA_TAG, extraBundle);
                }
            } catch (NumberFormatException e) {
                Hipster.w("wrong id provided: %s", pathSegments.get(1));
            }
        }
    }


    private Intent createViewSearchIntent(String authority, List<String> pathSegments) {
        Intent intent = null;
        if ("opensearch".equals(authority)) {
            intent = new Intent(context, SearchActivity.class);
            // REORDER_TO_FRONT brings a running SearchActivity forward instead of stacking a new
            // one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setAction(Intent.ACTION_SEARCH);
            if (pathSegments != null && pathSegments.size() > 0) {
                // For example, segments ["milk","offers"] give the query "milk" and the group
                // "offers". With no segments, the search screen opens without a query.
                String productName = pathSegments.get(0);
                intent.putExtra(SearchManager.QUERY, productName);

                if (pathSegments.size() >= 2) {
                    String groupToShow = pathSegments.get(1);
                    intent.putExtra("opensearch_extra_group_to_show", groupToShow);
                }
            }
        }
        return intent;
    }

    private Intent createAddProductFavoriteIntent(List<String> pathSegments) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("extraRequestedTab", HomeSection.FAVORITES);
        if (pathSegments != null && pathSegments.size() > 0) {
            String productName = pathSegments.get(0);

            // The service Intent is not started here. It travels as a Parcelable extra of the home
            // Intent for the home screen to use, and only when a product name is present.
            Intent addFavoriteService = new Intent(context, FavoriteService.class);
            addFavoriteService.putExtra("source", "External");
            addFavoriteService.putExtra("value", productName);
            addFavoriteService.putExtra("task_type",
                    TypeOperationMapper.getTaskType("SEARCH", Operation.ADD));

            intent.putExtra("parcelledServiceIntent", addFavoriteService);
        }

        return intent;
    }

    private Intent createAddRetailerFavoriteIntent(List<String> pathSegments) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("extraRequestedTab", HomeSection.FAVORITES);

        if (pathSegments != null && pathSegments.size() > 0) {
            String retailerId = pathSegments.get(0);

            //just check, whether retailerId is really an integer value
            try {
                // The value is stored as the original string, and the parse only acts as a check.
                // "123" passes, while "abc" or "3000000000" (above the int range) is logged and
                // yields the favorites tab without the service Intent.
                Integer.parseInt(retailerId);
            } catch (NumberFormatException nfe) {
                Hipster.e(nfe).send();
                return intent;
            }

            Intent addFavoriteService = new Intent(context, FavoriteService.class);
            addFavoriteService.putExtra("source", "External");
            addFavoriteService.putExtra("value", retailerId);
            addFavoriteService.putExtra("task_type",
                    TypeOperationMapper.getTaskType("RETAILER", Operation.ADD));

            intent.putExtra("parcelledServiceIntent", addFavoriteService);
        }

        return intent;
    }

    private Intent createViewBrochureIntent(Uri intentData, List<String> pathSegments) {
        Intent intent = null;

        // An empty path gives null. Path layout is brochureId/page/offerId, so ["55","3","o1"]
        // sets brochure 55, page 3 and offer "o1". A non-numeric id or page throws out to
        // resolveUrl, which returns null for the whole link.
        if (pathSegments != null && !pathSegments.isEmpty()) {
            String brochureId = pathSegments.get(0);

            BrochureViewerIntentBuilder builder = new BrochureViewerIntentBuilder()
                    .setBrochureId(Long.parseLong(brochureId));

            if (pathSegments.size() >= 2) {
                builder.setPage(Integer.parseInt(pathSegments.get(1)));
            }

            if (pathSegments.size() >= 3) {
                builder.setOfferId(pathSegments.get(2));
            }

            // Both query parameters are optional. A missing pageType falls back to "External", so
            // links from ShelfFragment end up with "OffersBanner" and other links with "External"
            // unless the link names its own value.
            if (intentData.getQueryParameter("query") != null) {
                builder.setQuery(intentData.getQueryParameter("query"));
            }

            if (intentData.getQueryParameter("pageType") != null) {
                builder.setPageType(intentData.getQueryParameter("pageType"));
            } else {
                builder.setPageType("External");
            }

            // The location is set only when both coordinates are present. A non-numeric value
            // makes Double.valueOf throw, and the whole link then resolves to null.
            if (intentData.getQueryParameter("viewLat") != null &&
                    intentData.getQueryParameter("viewLng") != null) {
                builder.setLocation(
                        Double.valueOf(intentData.getQueryParameter("viewLat")),
                        Double.valueOf(intentData.getQueryParameter("viewLng")));
            }

            intent = builder.build(context).setAction("ACTION_VIEW");
        }

        return intent;
    }

    private Intent createViewRetailerDetailsIntent(List<String> pathSegments) {
        Intent intent = null;

        // The id is passed as an unparsed string together with the RETAILER filter mode. An empty
        // path gives null.
        if (pathSegments != null && pathSegments.size() > 0) {
            intent = new Intent(context, StoreFinderActivity.class);
            try {
                String retailerId = pathSegments.get(0);
                intent.putExtra("extraFilterId", retailerId);
                intent.putExtra("extraMode", MallsAndStoresApi.FilterMode.RETAILER.name());
            } catch (NumberFormatException e) {
                Hipster.w("wrong id provided: %s", pathSegments.get(0));
            }
        }

        return intent;
    }

    private Intent createViewStoreDetailsCardIntent(List<String> pathSegments) {
        Intent intent = null;

        // Same as the retailer case, but with STORE as the filter mode, so StoreFinderActivity
        // tells the two apart only by "extraMode".
        if (pathSegments != null && pathSegments.size() > 0) {
            intent = new Intent(context, StoreFinderActivity.class);
            try {
                String storeId = pathSegments.get(0);
                intent.putExtra("extraFilterId", storeId);
                intent.putExtra("extraMode", MallsAndStoresApi.FilterMode.STORE.name());
            } catch (NumberFormatException e) {
                Hipster.w("wrong id provided: %s", pathSegments.get(0));
            }
        }

        return intent;
    }

    private Intent createViewWebDialogIntent(List<String> pathSegments) {
        Intent intent = null;

        if (pathSegments != null && pathSegments.size() >= 2) {
            Bundle webViewParams = new Bundle(2);

            String title = pathSegments.get(0);
            String endPointUrl = "http://" + buildEndPointUrl(pathSegments);
            webViewParams.putString("deeplinkWebviewTitle", title);
            webViewParams.putString("deeplinkWebviewUrl", endPointUrl);

            intent = new Intent(context, HomeActivity.class);
            intent.putExtra("de.zenrorix.android.EXTRA_OTHER_ACTION", "webdialog");
            intent.putExtra("extraBundleForIntent", webViewParams);
        }

        return intent;
    }

    private Intent createViewWebviewIntent(List<String> pathSegments) {
        Intent intent = null;

        // Uses the same title-then-URL split as "webdialog", but opens WebActivity directly and
        // reorders an existing instance to the front.
        if (pathSegments != null && pathSegments.size() >= 2) {
            String title = pathSegments.get(0);
            String endPointUrl = buildEndPointUrl(pathSegments);

            intent = new Intent(context, WebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("extraType", 4);
            intent.putExtra("extraUrl", "http://" + endPointUrl);
            intent.putExtra("extraTitle", title);
        }

        return intent;
    }

    private Intent createViewShelfIntent(List<String> pathSegments) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("extraRequestedTab", HomeSection.SHELF);
        if (pathSegments != null && pathSegments.size() > 0) {
            String orderSegment = pathSegments.get(0);

            int orderSelected;
            // The sort id comes from the first segment: "near" gives 1, "popular" 2 and "new" 0.
            // Any other word falls back to 1, the same as "near". With no segment, only the shelf
            // tab is requested.
            switch (orderSegment) {
                case "near":
                    orderSelected = 1;
                    break;
                case "popular":
                    orderSelected = 2;
                    break;
                case "new":
                    orderSelected = 0;
                    break;
                default:
                    orderSelected = 1;
                    break;
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("extraRequestedSorting", FilterAndSortingSettings.Sorting.fromId(orderSelected));
            intent.putExtra("extraTabbedFragmentsExtras", bundle);
        }
        return intent;
    }

    private Intent createViewFavoritesIntent() {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("extraRequestedTab", HomeSection.FAVORITES);
        return intent;
    }


    private Intent createViewRetailersIntent() {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("extraRequestedTab", HomeSection.RETAILERS);
        return intent;
    }

    private Intent createViewCategoriesIntent() {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("extraRequestedTab", HomeSection.CATEGORIES);
        return intent;
    }

    private Intent createViewSeasonalShelfIntent() {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("extraRequestedTab", HomeSection.SEASONAL_SHELF);
        return intent;
    }

    private Intent createAppStoreIntent(Context context) {
        // This is an implicit ACTION_VIEW on the market scheme, carrying this app's package name.
        // Whether anything on the device can handle it is left to the caller.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }

    private Intent createShowLoyaltyCardIntent(Uri uri) {
        // The link passes through SplashActivity, which gets the target activity class as an
        // extra.
        Intent specificIntent = new Intent(context, SplashActivity.class);
        specificIntent.putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", MyCardActivity.class);

        // Either query value is null when missing and is forwarded as is.
        String myCardNumber = uri.getQueryParameter("cardNumber");
        String loyaltyProgramId = uri.getQueryParameter("programID");
        specificIntent.putExtra("MY_CARD_VIEW_LOYALTY_CARD_NUMBER", myCardNumber);
        specificIntent.putExtra("MY_CARD_VIEW_LOYALTY_PROGRAM_ID", loyaltyProgramId);
        return specificIntent;
    }

    private Intent createShowAllLoyaltyCardsIntent() {
        Intent intent = new Intent(context, SplashActivity.class);
        // Login state is read when the link is resolved, so a later login does not change an
        // Intent already built.
        if (loginRepository.isLoggedIn()) {
            intent.putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", LoyaltyCardsActivity.class);
        } else {
            intent.putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", LoyaltyCardsLoginActivity.class);
        }
        return intent;
    }

    /**
     * Debug logging only. A null query is logged as is, and segments are listed with their
     * indexes.
     */
    private void logIntentData(String authority, List<String> pathSegments, String query) {
        Hipster.d("authority: %s", authority);
        if (pathSegments != null && pathSegments.size() > 0) {
            Hipster.d("segments:");
            for (int i = 0; i < pathSegments.size(); i++) {
                Hipster.d("[%d] %s", i, pathSegments.get(i));
            }
        }
        Hipster.d("query: %s", query);
    }

    private Uri appendTrackingData(Class requester, Uri uri) {
        // Compares classes by identity, so subclasses and a null requester leave the Uri
        // unchanged.
        if (requester == ShelfFragment.class) {
            uri = uri.buildUpon()
                    .appendQueryParameter("pageType", "OffersBanner")
                    .build();
        }
        return uri;
    }

}
