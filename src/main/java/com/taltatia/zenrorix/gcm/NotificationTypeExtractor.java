/*
 * Classifies a set of notification keys by counting how many carry each recognised category tag in
 * their second element, then mapping those counts to a Type. getNotificationType first calls
 * countNotificationType, which resets and refills four counter fields, and then reads those
 * counters in one chained conditional. The counters are instance state shared by the two methods,
 * so calls on one instance must not overlap.
 */
package com.taltatia.zenrorix.gcm;

import android.util.Pair;

import java.util.Set;

import javax.inject.Inject;

public class NotificationTypeExtractor {

    @Inject
    NotificationTypeExtractor() {
    }

    /**
     * Counters filled only by countNotificationType and read only by getNotificationType; they
     * keep their values between calls but are reset at the start of each count.
     */
    private int mRetailerNotification;
    private int mProductNotification;
    private int mSectorNotification;
    private int mMallNotification;

    public enum Type {
        CLEAR,
        ONE_PRODUCT,
        MULTI_PRODUCT,
        ONE_RETAILER,
        MULTI_RETAILER,
        ONE_SECTOR,
        MULTI_SECTOR,
        ONE_MALL,
        MULTI_MALL,
        MULTI_MIXED
    }

    public Type getNotificationType(Set<Pair<String, String>> keySet) {
        countNotificationType(keySet);

        // A single-category result needs every other counter at zero. Any mix of two or more
        // categories falls through to MULTI_MIXED, and an empty or wholly unrecognised set gives
        // CLEAR. Example: two RETAILER keys give retailer 2 with the rest 0, so MULTI_RETAILER;
        // one RETAILER plus one SEARCH gives 1 and 1, so MULTI_MIXED.
        return mRetailerNotification == 1 && mProductNotification + mSectorNotification + mMallNotification == 0 ? Type.ONE_RETAILER
                : mRetailerNotification > 1 && mProductNotification + mSectorNotification + mMallNotification == 0 ? Type.MULTI_RETAILER
                : mProductNotification == 1 && mRetailerNotification + mSectorNotification + mMallNotification == 0 ? Type.ONE_PRODUCT
                : mProductNotification > 1 && mRetailerNotification + mSectorNotification + mMallNotification == 0 ? Type.MULTI_PRODUCT
                : mSectorNotification == 1 && mProductNotification + mRetailerNotification + mMallNotification == 0 ? Type.ONE_SECTOR
                : mSectorNotification > 1 && mProductNotification + mRetailerNotification + mMallNotification == 0 ? Type.MULTI_SECTOR
                : mMallNotification == 1 && mProductNotification + mRetailerNotification + mSectorNotification == 0 ? Type.ONE_MALL
                : mMallNotification > 1 && mProductNotification + mRetailerNotification + mSectorNotification == 0 ? Type.MULTI_MALL
                : mRetailerNotification + mProductNotification + mSectorNotification + mMallNotification == 0 ? Type.CLEAR
                : Type.MULTI_MIXED;
    }

    private void countNotificationType(Set<Pair<String, String>> keySet) {
        // Resetting here stops counts from an earlier call leaking into this one.
        mRetailerNotification = 0;
        mProductNotification = 0;
        mSectorNotification = 0;
        mMallNotification = 0;

        for (Pair<String, String> notificationMapKey : keySet) {
            // SEARCH counts toward the product counter. Unknown tags are skipped, and a null tag
            // throws NullPointerException from the string switch.
            switch (notificationMapKey.second) {
                case "RETAILER":
                    mRetailerNotification++;
                    break;
                case "SEARCH":
                    mProductNotification++;
                    break;
                case "SECTOR":
                    mSectorNotification++;
                    break;
                case "MALL":
                    mMallNotification++;
                    break;
                default:
                    break;
            }
        }
    }
}
