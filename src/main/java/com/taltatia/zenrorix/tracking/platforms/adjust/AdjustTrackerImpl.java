/*
 * Forwards app lifecycle callbacks, referrer intents and tracking events to the Adjust SDK, and
 * each of them is gated by isEnabled, which needs the flavor to have Adjust and the stored
 * "adjustEnabled" setting not to be false. The constructor reads resource strings and the flavor
 * flag, then sets up the SDK through initAdjust. Each direct track method builds one AdjustEvent
 * from its tracking-event object. tagEvent routes an AggregatedAdjustEvent by name to a private
 * handler, and that handler checks the attribute keys it needs. SettingsStorage holds the shared
 * state: a running brochure view count used by two handlers, and a flag that limits the
 * installation event to one send per install.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustReferrerReceiver;
import com.adjust.sdk.LogLevel;
import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.model.BrochureSector;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.tracking.LoginAccountType;
import com.taltatia.zenrorix.tracking.events.CouponAdded;
import com.taltatia.zenrorix.tracking.events.CouponRemoved;
import com.taltatia.zenrorix.tracking.events.FavoriteAdded;
import com.taltatia.zenrorix.tracking.events.FavoriteRemoved;
import com.taltatia.zenrorix.tracking.events.ShelfBannerClicked;
import com.taltatia.zenrorix.tracking.events.UserLogin;
import com.taltatia.zenrorix.tracking.events.UserLogout;
import com.velmenix.android.R;

import java.util.Map;

import javax.inject.Inject;

@ApplicationScope
public class AdjustTrackerImpl implements AdjustTracker {

    /**
     * Attribute keys expected in AggregatedAdjustEvent maps; most are also reused as callback
     * parameter names, so renaming one changes both what is read and what is sent.
     */
    private static final String BROCHURE_ID_KEY = "BrochureID";
    private static final String PUBLISHER_ID_KEY = "PublisherID";
    private static final String COUNT_KEY = "count";
    private static final String SOURCE_KEY = "Source";
    private static final String COUPON_ID_KEY = "CouponID";
    private static final String CARD_ID_KEY = "CardId";
    /**
     * SettingsStorage key for the running brochure view total shared by
     * trackBrochureViewExitAndCount and trackDynamicBrochureView.
     */
    private static final String BROCHURE_VIEW_COUNT = "BrochureViewCount";
    /**
     * Storage flag saved as true once the installation event has been sent; after that
     * trackInstallation sends nothing.
     */
    private static final String PREF_ADJUST_INSTALLATION_IS_TRACKED = "adjustInstallationIsTracked";
    private static final String COUPONS_CLIPPED_KEY = "CouponsClipped";
    private static final String SHOPPING_LIST_ADDED_KEY = "ShoppingListAdded";

    private final Context context;
    /**
     * Event token for the one-time installation event, read from resources at construction.
     */
    private final String adjustInstallationKey;
    /**
     * Parameter name under which the installation or session id is attached as a callback
     * parameter.
     */
    private final String adjustUserIdKey;
    private final SettingsStorage settingsStorage;
    private final InstallationManager installationManager;
    /**
     * Flavor switch fixed at construction; when false, every gated method does nothing and
     * initAdjust skips SDK setup.
     */
    private final boolean hasAdjust;

    @Inject
    AdjustTrackerImpl(Context context, SettingsStorage settingsStorage,
                      InstallationManager installationManager, FlavorFeatureResolver flavorFeatureResolver) {
        this.context = context;
        this.settingsStorage = settingsStorage;
        this.installationManager = installationManager;
        this.adjustUserIdKey = context.getString(R.string.adjust_userId_key);
        this.adjustInstallationKey = context.getString(R.string.adjust_installation_key);
        this.hasAdjust = flavorFeatureResolver.hasAdjust();

        // The fields must be assigned before this call because initAdjust reads hasAdjust; SDK
        // setup happens as soon as the tracker is built.
        initAdjust();
    }

    @Override
    public void initAdjust() {
        // Adjust.isEnabled keeps onCreate from running again once the SDK reports itself enabled.
        // Only hasAdjust is tested here, not the stored adjustEnabled setting, so setup happens
        // even when that setting is false.
        if (hasAdjust && !Adjust.isEnabled()) {
            String appToken = context.getString(R.string.adjust_app_token);
            // The production environment is always used; no path selects the sandbox environment.
            String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
            // The application context is passed, so the SDK receives the application-wide context
            // whatever context was injected.
            AdjustConfig config = new AdjustConfig(context.getApplicationContext(), appToken, environment);
            config.setLogLevel(LogLevel.INFO);

            Adjust.onCreate(config);
        }
    }

    @Override
    public void appWillOpenUrl(Uri data) {
        // Hands a deep link URI to Adjust for attribution, only while tracking is enabled.
        if (isEnabled()) {
            Adjust.appWillOpenUrl(data);
        }
    }

    @Override
    public void handleOnPause() {
        if (isEnabled()) {
            Adjust.onPause();
        }
    }

    @Override
    public void handleOnResume() {
        if (isEnabled()) {
            // Every resume also tries the installation event; the stored flag inside
            // trackInstallation lets only the first call send it.
            Adjust.onResume();
            trackInstallation();
        }
    }

    @Override
    public void handleOnRecieve(Context context, Intent intent) {
        if (isEnabled()) {
            // A new AdjustReferrerReceiver is created for each broadcast and given the intent
            // directly, so the referrer is processed only through this method and only while
            // tracking is enabled.
            new AdjustReferrerReceiver().onReceive(context, intent);
        }
    }

    @Override
    public void tagEvent(AggregatedAdjustEvent aggregatedAdjustEvent) {
        // Events are dropped with a debug log when there is no installation or session id, and
        // this happens before the enabled check; the brochure handlers attach that id to their
        // events.
        if (installationManager.getInstallationOrSessionId() == null) {
            Hipster.d("Installation id is null");
        } else if (isEnabled() && isExpectedType(aggregatedAdjustEvent.name) && isAttributesValid(aggregatedAdjustEvent.attributes)) {
            // Each handler still checks its own required keys and sends nothing when one is
            // missing; isExpectedType lists the same five names as these cases.
            switch (aggregatedAdjustEvent.name) {
                case AggregatedAdjustEvent.BROCHURE_VIEW:
                    trackBrochureViewExitAndCount(aggregatedAdjustEvent);
                    break;
                case AggregatedAdjustEvent.CARD_ADDED:
                    trackLoyaltyCardAdded(aggregatedAdjustEvent);
                    break;
                case AggregatedAdjustEvent.CLIPPED_COUPON:
                    trackClippedCoupon(aggregatedAdjustEvent);
                    break;
                case AggregatedAdjustEvent.APP_START:
                    trackAppStart(aggregatedAdjustEvent);
                    break;
                case AggregatedAdjustEvent.DYNAMIC_BROCHURE_VIEW:
                    trackDynamicBrochureView(aggregatedAdjustEvent);
                    break;
            }
        }
    }

    /**
     * Sends the app start event only when both count and Source are present, and copies each value
     * unchanged as both a callback and a partner parameter.
     */
    private void trackAppStart(AggregatedAdjustEvent aggregatedAdjustEvent) {
        boolean attributesAreValid = aggregatedAdjustEvent.attributes.containsKey(COUNT_KEY)
                && aggregatedAdjustEvent.attributes.containsKey(SOURCE_KEY);

        if (attributesAreValid) {
            String count = aggregatedAdjustEvent.attributes.get(COUNT_KEY);
            String source = aggregatedAdjustEvent.attributes.get(SOURCE_KEY);
            AdjustEvent event = new AdjustEvent(context.getString(R.string.adjust_app_start_key));
            event.addCallbackParameter(COUNT_KEY, count);
            event.addPartnerParameter(COUNT_KEY, count);
            event.addCallbackParameter(SOURCE_KEY, source);
            event.addPartnerParameter(SOURCE_KEY, source);
            Adjust.trackEvent(event);
        }
    }

    @Override
    public void trackUserLoginView(UserLogin userLoginTrackingEvent) {
        if (isEnabled()) {
            AdjustEvent event = new AdjustEvent(context.getString(R.string.adjust_user_login_key));

            // Success is sent as "1" or "0"; any account type other than Google or Facebook is
            // reported as "unknown" with a warning log.
            String successValue = (userLoginTrackingEvent.success) ? "1" : "0";
            String accountValue = "unknown";
            if (userLoginTrackingEvent.account == LoginAccountType.GOOGLE) {
                accountValue = "Google";
            } else if (userLoginTrackingEvent.account == LoginAccountType.FACEBOOK) {
                accountValue = "Facebook";
            } else {
                Hipster.w("Unknown account type");
            }

            event.addCallbackParameter("Success", successValue);
            event.addCallbackParameter("Account", accountValue);
            Adjust.trackEvent(event);
        }
    }

    @Override
    public void trackCouponAdded(CouponAdded trackingEvent) {
        if (isEnabled()) {
            // Reads publisher and brochure fields from the coupon's brochure and turns the numeric
            // ids into strings with String.valueOf.
            String publisherName = trackingEvent.mBrochure.getPublisherName();
            String publisherId = String.valueOf(trackingEvent.mBrochure.getPublisherId());

            BrochureSector brochureSector = trackingEvent.mBrochure.getBrochureSector();
            // A missing sector is sent as an empty category rather than leaving the parameter out.
            String publisherCategory = brochureSector != null ? brochureSector.getName() : "";

            String brochureName = trackingEvent.mBrochure.getTitle();
            String brochureId = String.valueOf(trackingEvent.mBrochure.getId());

            AdjustEvent event = new AdjustEvent(context.getString(R.string.adjust_coupon_added_key));

            event.addCallbackParameter("PublisherName", publisherName);
            event.addCallbackParameter("PublisherID", publisherId);
            // Partner parameters use short names (PID, BID) and carry only the publisher id,
            // category and brochure id; the names are sent as callback parameters only.
            event.addPartnerParameter("PID", publisherId);
            event.addCallbackParameter("PublisherCategory", publisherCategory);
            event.addPartnerParameter("PublisherCategory", publisherCategory);
            event.addCallbackParameter("BrochureID", brochureId);
            event.addPartnerParameter("BID", brochureId);
            event.addCallbackParameter("BrochureName", brochureName);

            Adjust.trackEvent(event);
        }
    }

    @Override
    public void trackCouponRemoved(CouponRemoved trackingEvent) {
        if (isEnabled()) {
            // Only the brochure id of the removed coupon is sent.
            String brochureId = String.valueOf(trackingEvent.mCoupon.getBrochureId());

            AdjustEvent event = new AdjustEvent(context.getString(R.string.adjust_coupon_removed_key));

            event.addCallbackParameter("BrochureID", brochureId);
            event.addPartnerParameter("BID", brochureId);
            Adjust.trackEvent(event);
        }
    }

    @Override
    public void trackRetailerFavoriteAdded(FavoriteAdded trackingEvent) {
        if (isEnabled()) {
            String retailerId = String.valueOf(trackingEvent.mSourceIdOrQuery);
            String source = String.valueOf(trackingEvent.mSource);

            AdjustEvent event = new AdjustEvent(context.getString(R.string.adjust_fav_added_key));

            // Favorite add and remove send the same callback and partner pairs and differ only in
            // the event token.
            event.addCallbackParameter("RetailerID", retailerId);
            event.addCallbackParameter("Source", source);

            event.addPartnerParameter("RID", retailerId);
            event.addPartnerParameter("Source", source);

            Adjust.trackEvent(event);
        }
    }

    @Override
    public void trackRetailerFavoriteRemoved(FavoriteRemoved trackingEvent) {
        if (isEnabled()) {
            String retailerId = String.valueOf(trackingEvent.mSourceIdOrQuery);
            String source = String.valueOf(trackingEvent.mSource);

            AdjustEvent event = new AdjustEvent(context.getString(R.string.adjust_fav_removed_key));

            event.addCallbackParameter("RetailerID", retailerId);
            event.addCallbackParameter("Source", source);

            event.addPartnerParameter("RID", retailerId);
            event.addPartnerParameter("Source", source);

            Adjust.trackEvent(event);
        }
    }

    @Override
    public void trackUserLogout(UserLogout trackingEvent) {
        if (isEnabled()) {
            // Every account type other than Google, including unknown ones, is reported as
            // "Facebook".
            String accountValue = trackingEvent.account == LoginAccountType.GOOGLE ? "Google" : "Facebook";

            AdjustEvent event = new AdjustEvent(context.getString(R.string.adjust_user_logout_key));
            event.addCallbackParameter("Account", accountValue);

            Adjust.trackEvent(event);
        }
    }

    /**
     * Sends the plain brochure view event, without the exit attributes or the view count.
     */
    @Override
    public void trackBrochureView() {
        if (isEnabled()) {
            Adjust.trackEvent(new AdjustEvent(context.getString(R.string.adjust_brochureView_key)));
        }
    }

    @Override
    public void trackShelfBannerClicked(ShelfBannerClicked trackingEvent) {
        if (isEnabled()) {
            // The click event carries no parameters; the tracking event argument is not read.
            AdjustEvent event = new AdjustEvent(context.getString(R.string.adjust_click_offer_banner_key));

            Adjust.trackEvent(event);
        }
    }

    private void trackInstallation() {
        // The flag defaults to false, so a fresh install sends once; it is saved right after
        // trackEvent, so later resumes skip this block.
        if (isEnabled() && !settingsStorage.readBooleanValue(PREF_ADJUST_INSTALLATION_IS_TRACKED, false)) {
            AdjustEvent event = new AdjustEvent(adjustInstallationKey);
            event.addCallbackParameter(adjustUserIdKey, installationManager.getInstallationOrSessionId());

            Adjust.trackEvent(event);
            settingsStorage.saveBooleanValue(PREF_ADJUST_INSTALLATION_IS_TRACKED, true);
        }
    }

    private boolean isEnabled() {
        // The stored setting defaults to true, so tracking is on for Adjust flavors until
        // "adjustEnabled" is saved as false.
        return hasAdjust && settingsStorage.readBooleanValue("adjustEnabled", true);
    }

    private boolean isAttributesValid(Map<String, String> attributes) {
        // Null and empty maps are both rejected, so the handlers can call containsKey and get on
        // the map without a null check.
        if (attributes == null || attributes.isEmpty()) {
            Hipster.d("Nothing to chain, attributes is empty");
            return false;
        }
        return true;
    }

    private boolean isExpectedType(String name) {
        // The comparison calls equals on the constants, so a null name is simply unexpected rather
        // than an exception.
        boolean expected = AggregatedAdjustEvent.BROCHURE_VIEW.equals(name)
                || AggregatedAdjustEvent.CARD_ADDED.equals(name)
                || AggregatedAdjustEvent.CLIPPED_COUPON.equals(name)
                || AggregatedAdjustEvent.APP_START.equals(name)
                || AggregatedAdjustEvent.DYNAMIC_BROCHURE_VIEW.equals(name);

        if (!expected) {
            Hipster.d("Unexpected event source");
        }

        return expected;
    }

    private void trackClippedCoupon(AggregatedAdjustEvent aggregatedAdjustEvent) {
        // The partner parameter uses the short name CoID, while the callback parameter keeps
        // CouponID; card events follow the same pattern with CID.
        boolean attributesAreValid = aggregatedAdjustEvent.attributes.containsKey(COUPON_ID_KEY);

        if (attributesAreValid) {
            String couponId = aggregatedAdjustEvent.attributes.get(COUPON_ID_KEY);

            AdjustEvent event = new AdjustEvent(context.getString(R.string.adjust_clipped_coupon_key));

            event.addCallbackParameter(COUPON_ID_KEY, couponId);
            event.addPartnerParameter("CoID", couponId);

            Adjust.trackEvent(event);
        }
    }

    private void trackLoyaltyCardAdded(AggregatedAdjustEvent aggregatedAdjustEvent) {
        boolean attributesAreValid = aggregatedAdjustEvent.attributes.containsKey(CARD_ID_KEY);

        if (attributesAreValid) {
            String cardId = aggregatedAdjustEvent.attributes.get(CARD_ID_KEY);

            AdjustEvent event = new AdjustEvent(context.getString(R.string.adjust_card_added_key));

            event.addCallbackParameter(CARD_ID_KEY, cardId);
            event.addPartnerParameter("CID", cardId);

            Adjust.trackEvent(event);
        }
    }

    private void trackBrochureViewExitAndCount(AggregatedAdjustEvent aggregatedAdjustEvent) {
        // All four keys must be present; otherwise nothing is sent and the stored count is left
        // unchanged.
        boolean attributesAreValid =
                aggregatedAdjustEvent.attributes.containsKey(PUBLISHER_ID_KEY) &&
                        aggregatedAdjustEvent.attributes.containsKey(BROCHURE_ID_KEY) &&
                        aggregatedAdjustEvent.attributes.containsKey(SHOPPING_LIST_ADDED_KEY) &&
                        aggregatedAdjustEvent.attributes.containsKey(COUPONS_CLIPPED_KEY);

        if (attributesAreValid) {
            // A missing count starts at 0, so the first recorded view becomes 1. For example, a
            // stored 2 becomes 3 and is saved, and then both the exit event with Count "3" and the
            // 3BV milestone event are sent.
            int brochureCount = settingsStorage.contains(BROCHURE_VIEW_COUNT) ?
                    settingsStorage.readIntValue(BROCHURE_VIEW_COUNT) : 0;
            brochureCount++;

            // The count is saved before either event is built, and both events receive the same
            // incremented value.
            settingsStorage.saveIntValue(BROCHURE_VIEW_COUNT, brochureCount);

            trackBrochureViewExitEvent(aggregatedAdjustEvent.attributes, brochureCount);
            trackBrochureViewCountEvent(aggregatedAdjustEvent.attributes, brochureCount);
        }
    }

    /**
     * Sends the brochure view event with the user id, publisher and brochure ids, the shopping
     * list and coupon attributes, and the running count, each as a callback parameter and a
     * short-named partner parameter.
     */
    private void trackBrochureViewExitEvent(Map<String, String> attributes, int count) {
        String publisherId = attributes.get(PUBLISHER_ID_KEY);
        String brochureId = attributes.get(BROCHURE_ID_KEY);
        String shoppingListAdded = attributes.get(SHOPPING_LIST_ADDED_KEY);
        String couponsClipped = attributes.get(COUPONS_CLIPPED_KEY);
        String countString = String.valueOf(count);

        AdjustEvent event = new AdjustEvent(context.getString(R.string.adjust_brochureView_key));

        String installationOrSessionId = installationManager.getInstallationOrSessionId();

        event.addCallbackParameter(adjustUserIdKey, installationOrSessionId);
        event.addPartnerParameter("UID", installationOrSessionId);
        event.addCallbackParameter(PUBLISHER_ID_KEY, publisherId);
        event.addPartnerParameter("PID", publisherId);
        event.addCallbackParameter(BROCHURE_ID_KEY, brochureId);
        event.addPartnerParameter("BID", brochureId);
        event.addCallbackParameter(SHOPPING_LIST_ADDED_KEY, shoppingListAdded);
        event.addPartnerParameter("SLA", shoppingListAdded);
        event.addCallbackParameter(COUPONS_CLIPPED_KEY, couponsClipped);
        event.addPartnerParameter("CC", couponsClipped);
        event.addCallbackParameter("Count", countString);
        event.addPartnerParameter("Count", countString);

        Adjust.trackEvent(event);
    }

    /**
     * Maps the running view count to a milestone event token: counts 3 through 15 and 20 each have
     * one, and any other count, such as 1, 2, 16 or 21, gives an empty string.
     */
    private String extractEventToken(int count) {
        String eventToken;
        switch (count) {
            case 3:
                eventToken = context.getString(R.string.adjust_brochureView_3BV);
                break;
            case 4:
                eventToken = context.getString(R.string.adjust_brochureView_4BV);
                break;
            case 5:
                eventToken = context.getString(R.string.adjust_brochureView_5BV);
                break;
            case 6:
                eventToken = context.getString(R.string.adjust_brochureView_6BV);
                break;
            case 7:
                eventToken = context.getString(R.string.adjust_brochureView_7BV);
                break;
            case 8:
                eventToken = context.getString(R.string.adjust_brochureView_8BV);
                break;
            case 9:
                eventToken = context.getString(R.string.adjust_brochureView_9BV);
                break;
            case 10:
                eventToken = context.getString(R.string.adjust_brochureView_10BV);
                break;
            case 11:
                eventToken = context.getString(R.string.adjust_brochureView_11BV);
                break;
            case 12:
                eventToken = context.getString(R.string.adjust_brochureView_12BV);
                break;
            case 13:
                eventToken = context.getString(R.string.adjust_brochureView_13BV);
                break;
            case 14:
                eventToken = context.getString(R.string.adjust_brochureView_14BV);
                break;
            case 15:
                eventToken = context.getString(R.string.adjust_brochureView_15BV);
                break;
            case 20:
                eventToken = context.getString(R.string.adjust_brochureView_20BV);
                break;
            default:
                eventToken = "";
                break;
        }
        return eventToken;
    }

    private void trackBrochureViewCountEvent(Map<String, String> attributes, int count) {
        String publisherId = attributes.get(PUBLISHER_ID_KEY);
        String brochureId = attributes.get(BROCHURE_ID_KEY);

        String eventToken = extractEventToken(count);

        // An empty token means the count is not a milestone, so nothing is sent; a count of 20
        // sends the 20BV event and a count of 19 sends nothing.
        if (!eventToken.isEmpty()) {
            AdjustEvent event = new AdjustEvent(eventToken);

            String installationOrSessionId = installationManager.getInstallationOrSessionId();

            event.addCallbackParameter(adjustUserIdKey, installationOrSessionId);
            event.addPartnerParameter("UID", installationOrSessionId);
            event.addCallbackParameter(PUBLISHER_ID_KEY, publisherId);
            event.addPartnerParameter("PID", publisherId);
            event.addCallbackParameter(BROCHURE_ID_KEY, brochureId);
            event.addPartnerParameter("BID", brochureId);

            Adjust.trackEvent(event);
        }
    }

    /**
     * tagEvent only requires a non-empty map for this handler, so an id missing from the map comes
     * back as null from Map.get.
     */
    private void trackDynamicBrochureView(AggregatedAdjustEvent aggregatedAdjustEvent) {
        String publisherId = aggregatedAdjustEvent.attributes.get(PUBLISHER_ID_KEY);
        String brochureId = aggregatedAdjustEvent.attributes.get(BROCHURE_ID_KEY);

        AdjustEvent event = new AdjustEvent(context.getString(R.string.adjust_brochureView_key));

        // This shares BROCHURE_VIEW_COUNT with trackBrochureViewExitAndCount, so regular and
        // dynamic views advance one total; for example, four regular views followed by one dynamic
        // view make the count 5 and send the 5BV milestone.
        int count = settingsStorage.contains(BROCHURE_VIEW_COUNT) ?
                settingsStorage.readIntValue(BROCHURE_VIEW_COUNT) : 0;

        count++;
        settingsStorage.saveIntValue(BROCHURE_VIEW_COUNT, count);

        String countString = String.valueOf(count);
        // Dynamic views always report zero shopping list additions and zero clipped coupons, as
        // the string "0".
        String shoppingListAdded = "0";
        String couponsClipped = "0";


        String installationOrSessionId = installationManager.getInstallationOrSessionId();

        event.addCallbackParameter(adjustUserIdKey, installationOrSessionId);
        event.addPartnerParameter("UID", installationOrSessionId);
        event.addCallbackParameter(PUBLISHER_ID_KEY, publisherId);
        event.addPartnerParameter("PID", publisherId);
        event.addCallbackParameter(BROCHURE_ID_KEY, brochureId);
        event.addPartnerParameter("BID", brochureId);
        event.addCallbackParameter(SHOPPING_LIST_ADDED_KEY, shoppingListAdded);
        event.addPartnerParameter("SLA", shoppingListAdded);
        event.addCallbackParameter(COUPONS_CLIPPED_KEY, couponsClipped);
        event.addPartnerParameter("CC", couponsClipped);
        event.addCallbackParameter("Count", countString);
        event.addPartnerParameter("Count", countString);

        Adjust.trackEvent(event);

        // The same milestone lookup as regular views runs here, after the main brochure view event
        // has been sent.
        trackBrochureViewCountEvent(aggregatedAdjustEvent.attributes, count);
    }

}
