package com.taltatia.zenrorix.tracking.platforms.agof;

import android.app.Activity;

public interface AgofManager {
    /**
     * Page names for trackPage; they are sent as the event area of a ViewAppeared event.
     */
    String MAIN_MENU_INDEX = "MenuOpen";
    String BROCHUREVIEWER_INDEX = "BrView";
    String OFFER_INDEX = "OfferInd";
    String STORE_INDEX = "StoreInd";
    String SHOPPING_LIST_INDEX = "MemoInd";
    String FAVORITES_INDEX = "TickerInd";
    String LOCATION_CHANGE_INDEX = "UserLocationChange";
    String LOCATION_SEARCH_INDEX = "UserLocationSearch";
    String STORE_DETAILS_INDEX = "StoreDet";
    /**
     * Settings key, not a page name; while it holds true, tracking calls are skipped until optIn.
     */
    String KEY_AGOF_IS_OPTED_OUT = "key_agof_is_opted_out";

    /**
     * Tracks a page
     * @param pageName The page name
     */
    void trackPage(String pageName);

    void onActivityStop();

    void onActivityStart();

    /**
     * Opt-Out from agof tracking
     */
    void optOut();

    /**
     * Opt-In agof tracking if it was previously disabled otherwise the call will be ignored
     */
    void optIn();

    /**
     * Terminate peltezo session.
     */
    void terminateIRLSession();

    /**
     * Init peltezo tracking session.
     * @param activity Activity to track
     */
    void initIRLSession(Activity activity);
}
