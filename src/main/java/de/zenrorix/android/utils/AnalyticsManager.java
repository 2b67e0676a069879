/*
 * Static analytics entry point that builds event, screen and session hits and sends them through
 * the shared EasyTracker only while the feature_google_analytics flag is on. Session start and end
 * also reach proxy classes found by reflection while feature_flurry is on. Single events are
 * wrapped into a list and pass through the list overload to trackerEvent, which sends one hit per
 * entry. Screen hits go through logScreenIfNecessary, which skips a repeat of the last screen id
 * kept in Settings and stores the screen name in mLastScreen; orientation events later reuse that
 * name as their label. The nested interfaces hold the strings that are sent.
 */
package de.zenrorix.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import de.zenrorix.android.HomeActivity;
import de.zenrorix.android.R;
import de.zenrorix.android.helper.AgofHelper;
import de.zenrorix.android.models.AnalyticEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsManager
{

    /**
     * These strings are sent verbatim as category, action or label, so changing a value changes
     * what is reported under it. Some actions share a string with another constant, such as
     * ACTION_VIEW_BV_TICKER_ADDED and ACTION_TICKER_ADDED, and cannot be told apart once sent.
     */
    public interface GoogleAnalyticsEventTracking
    {
        // *** CATEGORIES ***

        // The categories should correspond with each page/section of the app.

        public static final String CUSTOM_ITEM = "CustomItem"; 

        public static final String CATEGORY_BROCHURE_VIEW = "BrochureView";

        public static final String CATEGORY_BROCHURE_VIEW_EXIT = "BrochureViewExit";

        public static final String CATEGORY_COUPONS = "Coupons";

        public static final String CATEGORY_RETAILER_STOREDETAILS_CARD = "RetailerStoreDetailsCard";

        public static final String CATEGORY_RETAILER_BROCHURE_CARD = "RetailBrochureCard";

        public static final String CATEGORY_PRODUCT_OVERLAY = "ProductOverlay";

        public static final String CATEGORY_MENU = "Menu";

        public static final String CATEGORY_TICKER = "Ticker";

        public static final String CATEGORY_SEARCH = "Search";

        public static final String CATEGORY_CONNECTION = "Connection";

        public static final String CATEGORY_ANDROID_APP_WIDGET = "AndroidAppWidget";

        public static final String CATEGORY_MALL_DETAILS_CARD = "MallDetailsCard";

        public static final String CATEGORY_LPD = "LastPageView";

        public static final String CATEGORY_AB_TEST = "ABTests";

        public static final String CATEGORY_REQUEST_STORE = "RequestAStore";

        public static final String CATEGORY_FILTER_SETTINGS = "Filter";

        public static final String CATEGORY_SHOPPING_LIST = "ShoppingList";

        public static final String CATEGORY_USER_LOCATION = "UserLocationMechanism";

        public static final String CATEGORY_USER_IDENTIFICATION = "UserIdentificationMechanism";

        public static final String CATEGORY_PAGE_ORIENTATION = "PageOrientation";

        public static final String CATEGORY_ERROR = "Error";

        public static final String CATEGORY_HOME_VIEW = "HomeView";

        public static final String CATEGORY_LOCATION_ACTIONBAR = "LocationIconOnActionBar";

        public static final String CATEGORY_WALKTHROUGH = "Walkthrough";

        // *** ACTIONS ***

        // One category can have different kinds of actions

        public static final String ACTION_ACTION = "Action";

        public static final String ACTION_SELECTED_SECTOR = "SelectedSector";

        public static final String ACTION_OPEN_PUBLISHER_NAME = "OpenPublisherName";

        public static final String ACTION_OPEN_PRODUCT_ID = "OpenProductID";

        public static final String ACTION_DRIVE_ME_THERE = "DriveMeThere";

        public static final String ACTION_VIEW_PAGES = "ViewPages";

        public static final String ACTION_SIMILAR_BROCHURES = "SimilarBrochures";

        public static final String ACTION_VIEW_BV_PAGES = "Preview";

        /**
         * Same string as CATEGORY_SHOPPING_LIST; only the field it is sent in separates the two.
         */
        public static final String ACTION_VIEW_BV_SHOPPINGLIST = "ShoppingList";

        public static final String ACTION_VIEW_BV_STORE = "Stores";

        public static final String ACTION_VIEW_BV_INFOS = "BrochureInfos";

        public static final String ACTION_VIEW_BV_SHARE = "Share";

        public static final String ACTION_VIEW_BV_TICKER_ADDED = "TickerAdded";

        public static final String ACTION_VIEW_BV_TICKER_REMOVED = "TickerRemoved";

        public static final String ACTION_VIEW_BV_MORE = "MoreBrochures";

        public static final String ACTION_OPEN_BROCHURE_ID = "OpenBrochureID";

        public static final String ACTION_SOURCE_BROCHURE_ID = "SourceBrochureID";

        public static final String ACTION_VIEW_STORE_LOCATION = "ViewLocation";

        public static final String ACTION_VIEW_BV_INTERACTIVE_ICON = "InteractiveIconInBar";

        public static final String ACTION_VIEW_BV_INTERACTIVE_ITEM = "InteractiveItem";

        public static final String ACTION_VIEW_BV_INTERACTIVE_TOAST = "InteractiveBrochureHint";

        public static final String ACTION_COUPON_ZOOM = "CouponZoom";

        public static final String ACTION_COUPON_EDIT = "CouponEdit";

        public static final String ACTION_COUPON_REMOVED = "CouponRemoved";

        public static final String ACTION_COUPON_EMAIL = "CouponEmail";

        public static final String ACTION_COUPON_DETAILS_CARD = "CouponDetailsCard";

        public static final String ACTION_COUPON_ADDED = "CouponAdded";

        public static final String ACTION_COUPON_ALL_CLIPPED = "CouponAllClipped";

        public static final String ACTION_MENU_COMPLETED = "MenuCompleted";

        public static final String ACTION_MENU_QUIT = "MenuQuit";

        public static final String ACTION_OPTION = "Option";

        public static final String ACTION_OPEN_PAGE = "OpenPage";

        public static final String ACTION_LINK_OUT = "LinkOut";

        public static final String ACTION_OPEN_LOCATION_FROM_ACTIONBAR = "OpenLocationFromActionBar";

        public static final String ACTION_APPS_START = "AppStart";

        public static final String ACTION_APP_START_QUIT = "AppStartQuit";

        public static final String ACTION_APP_START_COMPLETED = "AppStartCompleted";

        public static final String ACTION_SOURCE = "Source";

        public static final String ACTION_SHELF_TYPE = "ShelfType";

        public static final String ACTION_PUBLISHER = "Publisher";

        public static final String ACTION_SOURCE_PUBLISHER_NAME = "SourcePublisherName";

        public static final String ACTION_SOURCE_EVENT = "SourceEvent";

        public static final String ACTION_PUBLISHER_NAME = "PublisherName";

        public static final String ACTION_MALL_IDENTIFIER = "MallIdentifier";

        public static final String ACTION_PHONECALL = "PhoneCall";

        public static final String ACTION_AMAZON_S3 = "Amazon-S3";

        public static final String ACTION_POSITION_ON_SHELF = "PositionOnShelf";

        public static final String ACTION_TICKER_ADDED = "TickerAdded";

        public static final String ACTION_TICKER_REMOVED = "TickerRemoved";

        public static final String ACTION_TICKER_TYPE_ADDED = "TickerTypeAdded";

        public static final String ACTION_TICKER_TYPE_REMOVED = "TickerTypeRemoved";

        public static final String ACTION_TICKER_RETAILER_NAME = "TickerRetailerName";

        public static final String ACTION_TICKER_RETAILER_COUNT = "TickerRetailerCount";

        public static final String ACTION_SEARCH_TERM = "SearchTerm";

        public static final String ACTION_SEARCH_RESULT_COUNT = "SearchResultsCount";

        public static final String ACTION_FILTER_SETTINGS_CHANGE = "FilterSettingsChange";

        public static final String ACTION_PAGE_NUMBER = "PageNumberOfTotal";

        public static final String ACTION_TRACKING_ERROR = "AdditionalTrackingError";

        public static final String ACTION_REQUEST_STORE_NAMES = "RequestStoreNames";

        public static final String ACTION_REQUEST_STORE_MESSAGE = "RequestStoreMessage";

        public static final String ACTION_REQUEST_STORE_SHELF = "RequestStoreButtonShelf";

        public static final String ACTION_REQUEST_STORE_SEND = "RequestStoreSend";

        public static final String ACTION_REQUEST_STORE_CANCEL = "RequestStoreCancel";

        public static final String ACTION_SET_TO_PORTRAIT = "SetToPortrait";

        public static final String ACTION_SET_TO_LANDSCAPE = "SetToLandscape";

        public static final String CONFIGURATION_KEY = "orientation";

        public static final String ACTION_APP_WIDGET_ADD = "AppWidgetAdd";

        public static final String ACTION_APP_WIDGET_REMOVE = "AppWidgetRemove";

        public static final String ACTION_NEW_SHOPPING_LIST_ITEM_SOURCE = "NewShoppingListItemSource";

        public static final String ACTION_SHOPPING_LIST_ITEM_REMOVED = "ShoppingListItemRemoved";

        public static final String ACTION_SHOPPING_LIST_ITEM_ADDED = "ShoppingListItemAdded";

        public static final String ACTION_SHOPPING_LIST_ITEM_EDIT_SOURCE = "ShoppingListItemEditSource";

        public static final String ACTION_SHOPPING_LIST_ITEM_EDIT_TEXT = "ShoppingListItemEditText";

        // *** LABELS ***

        // In order to make the analytics readable, make the name as speaking as
        // possible

        // Steps are numbered in order to sort them on the correct place in the
        // list
        public static final String LABEL_STEP = "Step ";

        public static final String LABEL_SHOPPING_LIST_SCREEN = "ShoppingListScreen";

        public static final String LABEL_SECTOR_TICKER = "CategoryTicker";

        public static final String LABEL_PRODUCT_TICKER = "ProductTicker";

        public static final String LABEL_MALL_TICKER = "MallTicker";

        public static final String LABEL_RETAILER_TICKER = "RetailerTicker";

        public static final String LABEL_UNKNOWN_TICKER = "Unknown";

        public static final String LABEL_APPS_START = "AppStart";

        public static final String LABEL_TIMEOUT = "Timeout";

        public static final String LABEL_CLOSE = "Close";

        public static final String LABEL_OPEN = "Open";

        public static final String LABEL_COUNT = "Count";

        public static final String LABEL_RESPONSE_FAILED = "Response-Failed";

        public static final String LABEL_JSON_INVALID = "JSON-Invalid";

        public static final String LABEL_BROCHURE_VIEWER = "BrochureViewer";

        public static final String LABEL_MAXIMIZE = "Maximize";

        // *** SHELF TYPES ***

        public static final String SHELF_TYPE_ORIGINAL = "Original";

        public static final String SHELF_TYPE_PROTOTYPE_CARDS = "MilkchickenCard";

    }

    /**
     * Screen names sent as the app-view screen name by logScreenIfNecessary; trackMenuItemClick
     * also uses them as event labels.
     */
    public interface GoogleAnalyticsScreenTrackingNames
    {
        public static final String HOME_SCREEN = "HomeScreen";

        public static final String TICKER_SCREEN = "TickerScreen";

        public static final String RETAILER_GROUP_CARD_SCREEN = "RetailersStoreGroupCardScreen";

        public static final String RETAILER_STORES_MAP_SCREEN = "RetailerStoresMapScreen";

        public static final String MULTI_PUSH_NOTIFICATION_SCREEN = "MultiPushNotificationScreen";

        public static final String BROCHURE_VIEWER_SCREEN = "BrochureViewerScreen";

        public static final String PREFERENCES_SCREEN = "PreferencesScreen";

        public static final String COUPON_LIST_SCREEN = "CouponListScreen";

        public static final String CATEGORY_SCREEN = "CategoryScreen";

        public static final String STORES_SCREEN = "PublishersScreen";

        public static final String MAP_SCREEN = "MapScreen";

        public static final String MALLS_SCREEN = "MallScreen";

        public static final String SHOPPING_LIST_SCREEN = "ShoppingListScreen";

        public static final String SEARCH_SCREEN = "SearchScreen";

        public static final String PRODUCT_OVERLAY_WEB_VIEW_SCREEN = "ProductOverlayWebViewScreen";
    }

    // Name of the last tracked screen, used as label for orientation change events
    public static String mLastScreen;

    private static final String TAG = "AnalyticsManager";

    // *** TRACKING USER DATA ***
    public static final int CUSTOM_DIMENSION_USERID = 1;

    // *** TRACKING INFO FOR SCREENS ****
    public static final int ID_BROCHURE_VIEWER = 10;
    /**
     * These ids go into the same last-tracked-screen slot in Settings that trackSelectedScreen
     * fills with menu indexes, so an id equal to a menu index counts as the same screen.
     */
    public static final int ID_MULTI_PUSH_NOTIFICATION = 11;
    public static final int ID_SEARCH_SCREEN = 12;
    public static final int ID_PRODUCT_OVERLAY_WEB_VIEW_SCREEN = 13;

    /**
     * Builds the shelf position string, e.g. "P3-2.1" for orientation, column count, row and column.
     *
     * @param context
     * @param position zero based position on the shelf
     * @param notUsed
     * @return the position string, or null without context
     */
    public static String generateShelfPositionFormular( Context context, int position, int notUsed)
    {
        String result = null;
        // Returns null without a context or resources, so callers must handle a missing string.
        if( context != null && context.getResources() != null )
        {
            StringBuilder builder = new StringBuilder();
            // The letter follows the isLand resource in effect: L for landscape, P otherwise.
            builder.append( context.getResources().getBoolean( R.bool.isLand ) ? "L" : "P" );
            // grid_columns must be positive; it is both the digit after the letter and the point
            // where rows wrap.
            int numberOfColumns = context.getResources().getInteger( R.integer.grid_columns );
            builder.append( numberOfColumns );
            builder.append( "-" );
            //position start with 0
            int nPositionInRow = (position + 1) % numberOfColumns;
            // A remainder of 0 means the last column. For example, position 2 with 3 columns gives
            // 3 rather than 0.
            if( nPositionInRow == 0 )
            {
                nPositionInRow = numberOfColumns;
            }
            // The row is 1-based. Integer division gives 3/3+1=2, so position 3 in portrait yields
            // P3-2.1.
            builder.append( position/numberOfColumns + 1 );
            builder.append( "." );
            builder.append( nPositionInRow );
            result = builder.toString();
        }
        return result;
    }

    /**
     * @param actionName The panel status, sent as label
     * @param sectorId The event category
     */
    public static void sendPanelStatusTracking( Context context, String actionName, String sectorId )
    {
        // The action is always ACTION_ACTION and no value is attached, so only the label carries
        // the panel status.
        trackEvent( context, sectorId, GoogleAnalyticsEventTracking.ACTION_ACTION, actionName, null );
    }

    /**
     * Generates a string containing where the user left off in the brochure
     * just now and finished, e.g. "2of10" if the user ended on page two in
     * a brochure of 10 pages.
     *
     * @param currentPage Clicked on X
     * @param totalPages  X of Y
     * @return String
     */
    public static String generateExitPageString( int currentPage, int totalPages )
    {
        return currentPage + "of" + totalPages;
    }

    /**
     * Sends a single event to GoogleAnalytics.
     *
     * @param context   The Context
     * @param category  The event category
     * @param action    The event action
     * @param label     The event label
     * @param longValue The optional event value
     */
    public static void trackEvent( Context context, String category, String action, String label, Long longValue )
    {
        // Wrapping the fields in one AnalyticEvent lets single and batch calls share the same
        // feature check and sender.
        AnalyticEvent event = new AnalyticEvent();
        event.setCategory( category );
        event.setAction( action );
        event.setLabel( label );

        // A null value leaves the event's value unset; a present one is stored as its decimal
        // string, so 42L becomes "42".
        if( longValue != null )
        {
            event.setValue( longValue.toString() );
        }

        List<AnalyticEvent> list = new ArrayList<AnalyticEvent>();
        list.add( event );

        trackEvent( context, list );

    }

    /**
     * Does nothing while feature_google_analytics is off. It passes false, so this path never
     * switches to the test tracking id itself.
     */
    public static void trackEvent( Context context, List<AnalyticEvent> statisticEntryList )
    {
        // 1) Send track event
        if( Settings.isFeatureEnabled( context, R.bool.feature_google_analytics ) )
        {
            trackerEvent( context, statisticEntryList, false );
        }
    }

    /**
     * Under the same flag, the dimension is stored on the tracker with set rather than sent as its
     * own hit.
     */
    public static void setCustomDimension( Context context, int customDimension, String value )
    {
        // 1) Send track custom dimension
        if( Settings.isFeatureEnabled( context, R.bool.feature_google_analytics ) )
        {
            trackerSetCustomDimension( context, customDimension, value, false );
        }
    }

    /**
     * Call when the activity starts. The analytics start and the proxy calls are gated by separate
     * flags, so either can run without the other.
     */
    public static void onStartSession( Activity activity )
    {
        // 1) Google analytics session start
        if( Settings.isFeatureEnabled( activity, R.bool.feature_google_analytics ) )
        {
            trackerActivityStart( activity, false );
        }

        if( Settings.isFeatureEnabled( activity, R.bool.feature_flurry ) )
        {
            // 2) Flurry session start
            if( Settings.getInstance( activity ).isVersion( 500 ) )
            {
                callDeclaredMethodInClass( activity, "com.velmenix.android.FlurryProxy", "onStartSession" );
            }

            if( Settings.getInstance( activity ).isVersion( 100 ) )
            {
                callDeclaredMethodInClass( activity, "fr.taltatia.android.FlurryProxy", "onStartSession" );
            }
        }

    }

    /**
     * Loads the class by full name, finds a method declared on it that takes exactly one Context,
     * creates a new instance through the no-argument constructor and invokes the method with the
     * activity. The five reflective exceptions caught below are swallowed, including exceptions
     * thrown inside the proxy method.
     */
    private static void callDeclaredMethodInClass( Activity activity, String fullname, String method )
    {
        try
        {
            Class<?> cl = Class.forName( fullname );
            Class<?>[] cArg = new Class[1];
            cArg[0] = Context.class;
            // getDeclaredMethod only sees methods declared on that class itself, not inherited
            // ones, so the proxy must declare the method directly.
            Method mt = cl.getDeclaredMethod( method, cArg );
            Object object = cl.newInstance();
            mt.invoke( object, activity );
        }
        catch( ClassNotFoundException e )
        {
            // Ignored
        }
        catch( NoSuchMethodException e )
        {
            // Ignored
        }
        catch( InstantiationException e )
        {
            // Ignored
        }
        catch( IllegalAccessException e )
        {
            // Ignored
        }
        catch( InvocationTargetException e )
        {
            // Ignored
        }
    }

    /**
     * Counterpart of onStartSession for when the activity stops. It uses the same flags and
     * version checks, so starts and ends pair up as long as the flags do not change in between.
     */
    public static void onEndSession( Activity activity )
    {
        // 1) Google analytics session end
        if( Settings.isFeatureEnabled( activity, R.bool.feature_google_analytics ) )
        {
            trackerActivityStop( activity, false );
        }

        if( Settings.isFeatureEnabled( activity, R.bool.feature_flurry ) )
        {
            // 2) Flurry session end
            if( Settings.getInstance( activity ).isVersion( 500 ) )
            {
                callDeclaredMethodInClass( activity, "com.velmenix.android.FlurryProxy", "onEndSession" );
            }

            if( Settings.getInstance( activity ).isVersion( 100 ) )
            {
                callDeclaredMethodInClass( activity, "fr.taltatia.android.FlurryProxy", "onEndSession" );
            }
        }

    }

    /**
     * Compares against the id stored in Settings rather than a field here, so a repeat is detected
     * across all callers.
     */
    private static boolean isSameScreenAsCurrent( Context context, int id )
    {
        return Settings.getInstance( context ).getLastTrackedScreenId() == id;
    }

    /**
     * Each branch asks HomeActivity for the index of a fixed entry key, and the first match wins.
     * An index that matches no key leaves the name null and sends nothing. Otherwise it sends a
     * Menu/Option event labelled with the screen name, separate from the screen hit sent by
     * trackSelectedScreen.
     */
    public static void trackMenuItemClick( Context context, int menuIndex )
    {
        String eventName = null;
        if( menuIndex == HomeActivity.indexOfMenuEntry( context, "offers" ) )
        {
            eventName = GoogleAnalyticsScreenTrackingNames.HOME_SCREEN;
        }
        else if( menuIndex == HomeActivity.indexOfMenuEntry( context, "favorites" ) )
        {
            eventName = GoogleAnalyticsScreenTrackingNames.TICKER_SCREEN;
        }
        else if( menuIndex == HomeActivity.indexOfMenuEntry( context, "shoppinglist" ) )
        {
            eventName = GoogleAnalyticsScreenTrackingNames.SHOPPING_LIST_SCREEN;
        }
        else if( menuIndex == HomeActivity.indexOfMenuEntry( context, "coupons" ) )
        {
            eventName = GoogleAnalyticsScreenTrackingNames.COUPON_LIST_SCREEN;
        }
        else if( menuIndex == HomeActivity.indexOfMenuEntry( context, "map" ) )
        {
            eventName = GoogleAnalyticsScreenTrackingNames.MAP_SCREEN;
        }
        else if( menuIndex == HomeActivity.indexOfMenuEntry( context, "retailers" ) )
        {
            eventName = GoogleAnalyticsScreenTrackingNames.STORES_SCREEN;
        }
        else if( menuIndex == HomeActivity.indexOfMenuEntry( context, "categories" ) )
        {
            eventName = GoogleAnalyticsScreenTrackingNames.CATEGORY_SCREEN;
        }
        else if( menuIndex == HomeActivity.indexOfMenuEntry( context, "malls" ) )
        {
            eventName = GoogleAnalyticsScreenTrackingNames.MALLS_SCREEN;
        }
        if( eventName != null )
        {
            trackEvent( context, GoogleAnalyticsEventTracking.CATEGORY_MENU, GoogleAnalyticsEventTracking.ACTION_OPTION,
                    eventName, null );
        }

    }

    /**
     * Maps the index the same way as trackMenuItemClick, but also reports offers, favorites and
     * shopping list to AgofHelper. It then logs the screen with the menu index itself as the
     * tracking id; an unmatched index yields a null name, which logScreenIfNecessary ignores.
     */
    public static void trackSelectedScreen( Context context, int menuIndex )
    {
        String screenName = null;
        if( menuIndex == HomeActivity.indexOfMenuEntry( context, "offers" ) )
        {
            AgofHelper.trackPage( context, AgofHelper.OFFER_INDEX );
            screenName = GoogleAnalyticsScreenTrackingNames.HOME_SCREEN;
        }
        else if( menuIndex == HomeActivity.indexOfMenuEntry( context, "favorites" ) )
        {
            AgofHelper.trackPage( context, AgofHelper.FAVORITES_INDEX );
            screenName = GoogleAnalyticsScreenTrackingNames.TICKER_SCREEN;
        }
        else if( menuIndex == HomeActivity.indexOfMenuEntry( context, "shoppinglist" ) )
        {
            AgofHelper.trackPage( context, AgofHelper.SHOPPING_LIST_INDEX );
            screenName = GoogleAnalyticsScreenTrackingNames.SHOPPING_LIST_SCREEN;
        }
        else if( menuIndex == HomeActivity.indexOfMenuEntry( context, "coupons" ) )
        {
            screenName = GoogleAnalyticsScreenTrackingNames.COUPON_LIST_SCREEN;
        }
        else if( menuIndex == HomeActivity.indexOfMenuEntry( context, "map" ) )
        {
            screenName = GoogleAnalyticsScreenTrackingNames.MAP_SCREEN;
        }
        else if( menuIndex == HomeActivity.indexOfMenuEntry( context, "retailers" ) )
        {
            screenName = GoogleAnalyticsScreenTrackingNames.STORES_SCREEN;
        }
        else if( menuIndex == HomeActivity.indexOfMenuEntry( context, "categories" ) )
        {
            screenName = GoogleAnalyticsScreenTrackingNames.CATEGORY_SCREEN;
        }
        else if( menuIndex == HomeActivity.indexOfMenuEntry( context, "malls" ) )
        {
            screenName = GoogleAnalyticsScreenTrackingNames.MALLS_SCREEN;
        }
        // Since the menu index is the tracking id, selecting the same entry again sends no second
        // screen hit.
        logScreenIfNecessary( context, screenName, menuIndex );
    }

    /**
     * A lastOrientation of -1 means no earlier value is known, so nothing is sent; otherwise only
     * a real change triggers an event.
     */
    public static void checkAndlogOrientationChange( Context context, int lastOrientation, int orientation )
    {
        String orientationAction = null;
        if( lastOrientation != -1 && orientation != lastOrientation )
        {
            // The direction comes from the current resource configuration, not from the
            // orientation argument. At most one of the two checks can match, and any other
            // configuration value sends nothing.
            if( context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
            {
                orientationAction = GoogleAnalyticsEventTracking.ACTION_SET_TO_LANDSCAPE;
                // The label is the last screen name logged, which is null until
                // logScreenIfNecessary has stored one.
                trackEvent( context, GoogleAnalyticsEventTracking.CATEGORY_PAGE_ORIENTATION, orientationAction, mLastScreen, null );
            }

            if( context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )
            {
                orientationAction = GoogleAnalyticsEventTracking.ACTION_SET_TO_PORTRAIT;
                trackEvent( context, GoogleAnalyticsEventTracking.CATEGORY_PAGE_ORIENTATION, orientationAction, mLastScreen, null );
            }
        }
    }

    /**
     * Tracks a screen by sending it to GoogleAnalytics, unless it is the same
     * screen as the last tracked one.
     *
     * @param context
     * @param screenName
     * @param trackingScreenId
     */
    public static void logScreenIfNecessary( Context context, String screenName, int trackingScreenId )
    {
        // A null name, or the same id as last time, returns at once. For example, id 10 followed
        // by id 10 sends one hit, while 11 then 10 sends both.
        if( screenName != null && isSameScreenAsCurrent( context, trackingScreenId ) == false )
        {
            // The name and id are recorded before the feature checks, so repeat detection and
            // orientation labels stay current even while analytics is off.
            mLastScreen = screenName;
            Settings.getInstance( context ).setLastTrackedScreenId( trackingScreenId, false );

            boolean sendToGoogleAnalyticsDebugOnly = false;

            // With the dev-test flag on, the hit goes through the test tracking id instead of the
            // default one.
            if( Settings.isFeatureEnabled( context, R.bool.feature_google_analytics_dev_test ) )
            {
                sendToGoogleAnalyticsDebugOnly = true;
            }

            if( Settings.isFeatureEnabled( context, R.bool.feature_google_analytics ) )
            {
                trackerScreen( context, screenName, sendToGoogleAnalyticsDebugOnly );
            }
        }
    }

    // ####################################################################################################################
    // #
    // # Internal google analytics wrapper
    // #
    // ####################################################################################################################

    /**
     * Starts tracking the given activity (Google Analytics Tracker)
     *
     * @param activity
     * @param onlyToDebugAccount
     */
    private static void trackerActivityStart( Activity activity, boolean onlyToDebugAccount )
    {
        // The test id is set on the shared EasyTracker instance before the start call, so the
        // start is recorded under it.
        if( onlyToDebugAccount )
        {
            EasyTracker.getInstance( activity ).set( Fields.TRACKING_ID, activity.getString( R.string.test_ga_trackingId ) );
        }
        EasyTracker.getInstance( activity ).activityStart( activity );
    }

    /**
     * Call this in onStop() to stop tracking the current activity (Google Analytics Tracker)
     *
     * @param activity
     * @param onlyToDebugAccount
     */
    private static void trackerActivityStop( Activity activity, boolean onlyToDebugAccount )
    {
        // Uses the same test-id switch as the start, so a start and stop called with the same flag
        // reach the same tracking id.
        if( onlyToDebugAccount )
        {
            EasyTracker.getInstance( activity ).set( Fields.TRACKING_ID, activity.getString( R.string.test_ga_trackingId ) );
        }
        EasyTracker.getInstance( activity ).activityStop( activity );
    }

    /**
     * Used for Google Analytics Tracker.
     *
     * @param context
     * @param screenName
     * @param onlyToDebugAccount true: over test tracker
     */
    private static void trackerScreen( Context context, String screenName, boolean onlyToDebugAccount )
    {
        if( onlyToDebugAccount )
        {
            EasyTracker.getInstance( context ).set( Fields.TRACKING_ID, context.getString( R.string.test_ga_trackingId ) );
        }

        // Sends an app-view hit whose only explicitly set field is the screen name.
        EasyTracker.getInstance( context ).send( MapBuilder.createAppView().set( Fields.SCREEN_NAME, screenName ).build() );

    }

    private static void trackerEvent( Context context, List<AnalyticEvent> map, boolean onlyToDebugAccount )
    {
        if( onlyToDebugAccount )
        {
            EasyTracker.getInstance( context ).set( Fields.TRACKING_ID, context.getString( R.string.test_ga_trackingId ) );
        }

        // Sends one hit per entry in list order; an empty list sends nothing.
        for( AnalyticEvent entry : map )
        {
            EasyTracker.getInstance( context ).send( MapBuilder.createEvent( entry.getCategory(), entry.getAction(),
                    entry.getLabel(), entry.getLongValue() ).build() );
        }

    }

    private static void trackerSetCustomDimension( Context context, int customDimension, String value, boolean onlyToDebugAccount )
    {
        if( onlyToDebugAccount )
        {
            EasyTracker.getInstance( context ).set( Fields.TRACKING_ID, context.getString( R.string.test_ga_trackingId ) );
        }

        // Fields.customDimension builds the field key from the index, for example 1 for
        // CUSTOM_DIMENSION_USERID.
        EasyTracker.getInstance( context ).set( Fields.customDimension( customDimension ), value );
    }

}
