/*
 * Decides whether the user is still blocked from being asked, by adding the stored opt-out
 * blocking time to the stored do-not-ask timestamp and comparing the sum with the current clock.
 */
package de.peltezo.lib.utils;

import android.content.Context;

import java.util.Date;

public final class DataValidator {

    private static final String TAG = DataValidator.class.getCanonicalName();

    public static boolean isUserCurrentlyLocked(Context context) {

        long doNotAskUntil = DataStorage.getLongValue(context, "doNotAskUntil");
        IRLogger.LogDebugMessage(TAG, "Lock Date: " + new Date(doNotAskUntil).toString());
        long optOutBlockingTime = DataStorage.getLongValue(context, "optOutBlockingTime");


        // For example, 1000 plus 500 gives 1500, so at time 1200 the user is locked and from 1500
        // on is not.
        long lockDate = doNotAskUntil + optOutBlockingTime;

        if(System.currentTimeMillis() < lockDate) {
            IRLogger.LogDebugMessage(TAG, "User is locked until " + new Date(lockDate).toString());
            return true;
        }
        return false;
    }


}
