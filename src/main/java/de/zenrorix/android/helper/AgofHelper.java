/*
 * Sends a page-view event to IOLSession under one of the short page keys defined in the fields.
 * Nothing is sent while the agof feature flag is off.
 */
package de.zenrorix.android.helper;

import android.content.Context;

import de.infonline.lib.IOLEventType;
import de.infonline.lib.IOLSession;
import de.zenrorix.android.R;
import de.zenrorix.android.utils.Settings;

public class AgofHelper {
    public static String OFFER_INDEX = "OfferInd";
    public static String STORE_INDEX = "StoreInd";
    public static String STORE_DETAILS_INDEX = "StoreDet";
    public static String BROCHUREVIEWER_INDEX = "BrView";
    public static String FAVORITES_INDEX = "TickerInd";
    public static String SHOPPING_LIST_INDEX = "MemoInd";

    public static void trackPage(Context context, String strPage) {
        if (!Settings.isFeatureEnabled(context, R.bool.feature_agof)) {
            return;
        }
        // A RuntimeException thrown by the tracking library is discarded, so tracking failures do
        // not reach the caller.
        try {
            IOLSession.logEvent(IOLEventType.ViewAppeared, strPage, null);
        } catch (RuntimeException e) {
        }

    }
}
