/*
 * Decides what notification to raise when a store geofence is entered. generateStoreNotification
 * first checks a user setting, the per-retailer TimeSpamFilter, the geofence types and that
 * brochures were supplied. It then drops brochures that GeofenceStorage no longer lists for
 * notification and takes one branch: manufacturer, clipped coupons, unread brochures, or none.
 * Each branch that yields content marks its brochures as notified in storage before returning. It
 * also builds an Intent tagged with a fixed source extra. The geofenceId field is written at the
 * start of each call and read by buildNotification, so it is shared state between the entry method
 * and every builder.
 */
package com.taltatia.zenrorix.geofences;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.settings.UserSettings;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.api.publisher.PublisherApi;
import com.taltatia.zenrorix.api.store_brochures.StoreBrochure;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.deeplinks.DeeplinkDispatcherActivity;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorage;
import com.taltatia.zenrorix.geofences.storage.Type;
import com.taltatia.zenrorix.navigation.BrochuresActivity;
import com.taltatia.zenrorix.network.stores.Store;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

public class GeofenceNotificationGenerator {

    private final Context mContext;
    private final GeofenceStorage mStorage;
    private final CouponManager mCouponManager;
    private final BrochureViewStatsSettings mBrochureViewStats;
    private final UserSettings mUserSettings;
    private final Resources mResources;
    private final TimeSpamFilter spamFilter;
    private final PublisherApi publisherApi;

    /**
     * Written by generateStoreNotification before any builder runs. It holds the id from the
     * latest call.
     */
    private long geofenceId;

    @Inject
    public GeofenceNotificationGenerator(Context context, CouponManager couponManager,
                                         GeofenceStorage geofenceStorage, BrochureViewStatsSettings brochureViewStatsSettings,
                                         UserSettings userSettings, TimeSpamFilter timeSpamFilter, PublisherApi publisherApi) {
        mContext = context;
        mStorage = geofenceStorage;
        mCouponManager = couponManager;
        mBrochureViewStats = brochureViewStatsSettings;
        mUserSettings = userSettings;
        mResources = context.getResources();
        spamFilter = timeSpamFilter;
        this.publisherApi = publisherApi;
    }

    /**
     * Never returns null. If any gate fails or no branch has content, a NO_NOTIFICATION result is
     * used. The store, geofence and retailer ids and the current millisecond time are stamped on
     * whatever result comes back. store must be non-null, because it is logged first.
     */
    public GeofenceNotification generateStoreNotification(Store store, List<Type> geofenceTypes, List<StoreBrochure> apiBrochures, long geofenceId) {
        Hipster.d("Generate Notification for %s %d", store.getRetailerName(), store.getId());
        GeofenceNotification notification = null;
        this.geofenceId = geofenceId;

        // The && chain short-circuits left to right. The spam filter is consulted only when the
        // setting is on. geofenceTypes is read before the apiBrochures null check, so it must be
        // non-null whenever the first two checks pass.
        if (mUserSettings.readBooleanValue("geof_Notification_Activated") &&
                notificationDoesNotSpam(store) &&
                geofenceTypesAllowNotification(geofenceTypes) &&
                apiBrochures != null) {

            Hipster.d("Should show any notifications: TRUE");
            List<StoreBrochure> brochuresToNotify = filterAlreadyNotifiedBrochures(apiBrochures);
            notification = generateGeofenceBrochuresNotification(store, geofenceTypes, brochuresToNotify);

        } else Hipster.d("Should show any notifications: FALSE");

        // notification can be null here only when a gate above failed, because
        // generateGeofenceBrochuresNotification always assigns a result.
        if (notification == null) notification = getEmptyGeofenceNotification();

        long currentTime = System.currentTimeMillis();
        notification.setStoreId(store.getId());
        notification.setGeofenceId(geofenceId);
        notification.setRetailerId(store.getRetailerId());
        notification.setNotificationTime(currentTime);
        return notification;
    }

    /**
     * Asks storage which ids are still to be notified. It then keeps the matching StoreBrochure
     * objects in their input order. For example, input ids 5, 7, 9 with storage returning 5, 9
     * give brochures 5 and 9.
     */
    private List<StoreBrochure> filterAlreadyNotifiedBrochures(List<StoreBrochure> brochures) {
        List<Long> brochureIdList = getBrochureIdList(brochures);
        List<Long> brochureIdsToBeNotified = mStorage.getBrochuresToBeNotified(brochureIdList);

        List<StoreBrochure> brochuresToBeNotified = new ArrayList<>(brochureIdsToBeNotified.size());
        for (StoreBrochure storeBrochure : brochures) {
            if (brochureIdsToBeNotified.contains(storeBrochure.getBrochureId()))
                brochuresToBeNotified.add(storeBrochure);
        }
        return brochuresToBeNotified;
    }

    /**
     * Branch order matters. A MANUFACTURER top type wins even when clipped coupons exist.
     * Otherwise any brochure with clipped coupons wins, then any remaining brochure, then the
     * empty result. Coupon counts are computed before the branch is chosen, even when the
     * manufacturer branch ignores them.
     */
    private GeofenceNotification generateGeofenceBrochuresNotification(Store store, List<Type> geofenceTypes,
                                                                       List<StoreBrochure> brochuresToNotify) {
        Map<Long, Integer> brochureCouponCount = getBrochureCouponCount(brochuresToNotify);
        final GeofenceNotification notification;

        Type highestWeightGeofenceType = getHighestWeightType(geofenceTypes);
        // This check ignores case, unlike the STUDY check in geofenceTypesAllowNotification.
        if (highestWeightGeofenceType.type.equalsIgnoreCase("MANUFACTURER")) {
            Hipster.d("Geofence manufacturer notification");
            notification = generateForManufacturer(highestWeightGeofenceType.publisherId, brochuresToNotify);
        }
        // some brochures with clipped coupons
        else if (brochureCouponCount.size() > 0) {
            Hipster.d("Geofence clipped coupons notification");
            notification = generateForClippedCoupons(store, brochureCouponCount);
        } else if (brochuresToNotify.size() > 0) {
            Hipster.d("Geofence unread brochures notification");
            notification = generateWithoutClippedCoupons(store, brochuresToNotify);
        } else {
            Hipster.d("Geofence no notification");
            notification = getEmptyGeofenceNotification();
        }

        return notification;
    }

    /**
     * Keeps only unread brochures of the publisher and picks one at random. Only that brochure is
     * marked as notified. The title uses the publisher's display name, taken by blocking on the
     * first item from getPublisherInfo, so the calling thread waits for that result.
     */
    private GeofenceNotification generateForManufacturer(Long publisherId, List<StoreBrochure> brochuresToNotify) {
        GeofenceNotification notification;

        List<StoreBrochure> unreadBrochuresOfPublisherToNotify = getUnreadUnnotifiedPublisherBrochures(publisherId, brochuresToNotify);

        if (unreadBrochuresOfPublisherToNotify.size() == 0) {
            notification = getEmptyGeofenceNotification();
        } else {
            // pick one of the matching brochures at random
            StoreBrochure notificationBrochure = unreadBrochuresOfPublisherToNotify.get(new Random().nextInt(unreadBrochuresOfPublisherToNotify.size()));
            mStorage.markBrochuresAsNotified(Collections.singletonList(notificationBrochure.getBrochureId()));

            String manufacturerName = publisherApi.getPublisherInfo(publisherId).toBlocking().first().getDisplayName();
            Intent intent = getBrochureViewerIntent(notificationBrochure.getBrochureId());

            notification = buildRetailerNotification(
                    manufacturerName, mResources.getString(R.string.notification_geofences_manufacturer_single),
                    intent, GeofenceNotification.SINGLE_MANUFACTURER);
        }

        return notification;
    }

    /**
     * A brochure is kept only when it is unread according to BrochureViewStatsSettings and its
     * publisher id matches publisherId.
     */
    private List<StoreBrochure> getUnreadUnnotifiedPublisherBrochures(Long publisherId, List<StoreBrochure> brochuresToNotify) {
        List<Long> unreadBrochureIds = filterAlreadyReadBrochures(brochuresToNotify);
        List<StoreBrochure> unreadBrochuresOfPublisherToNotify = new ArrayList<>();
        for (StoreBrochure storeBrochure : brochuresToNotify) {
            if (unreadBrochureIds.contains(storeBrochure.getBrochureId()) && publisherId == storeBrochure.getPublisherId()) {
                unreadBrochuresOfPublisherToNotify.add(storeBrochure);
            }
        }
        return unreadBrochuresOfPublisherToNotify;
    }

    /**
     * Returns a random pick among the types tied at the highest weight. Weights 0.5, 2.0 and 2.0
     * give a max of 2.0 and one of the two 2.0 types. Ties use exact Double.compare equality.
     * Callers reach this only after geofenceTypesAllowNotification has rejected an empty list.
     */
    private Type getHighestWeightType(List<Type> geofenceTypes) {
        double maxWeight = 0;
        for (Type geofenceType : geofenceTypes) {
            maxWeight = Math.max(geofenceType.weight, maxWeight);
        }
        List<Type> maxWeightTypes = new ArrayList<>();
        for (Type geofenceType : geofenceTypes) {
            if (Double.compare(geofenceType.weight, maxWeight) == 0) maxWeightTypes.add(geofenceType);
        }
        Type type = maxWeightTypes.get(new Random().nextInt(maxWeightTypes.size()));
        return type;
    }

    /**
     * The STUDY comparison is case-sensitive. A list with STUDY plus any other type still allows a
     * notification.
     */
    private boolean geofenceTypesAllowNotification(List<Type> geofenceTypes) {
        //        if only geofence STUDY, return no notification
        return !(geofenceTypes.size() == 0 || (geofenceTypes.size() == 1 && geofenceTypes.get(0).type.equals("STUDY")));
    }

    /**
     * The title is still formatted from the title resource, with a null retailer name. Text and
     * intent stay null.
     */
    private GeofenceNotification getEmptyGeofenceNotification() {
        return buildRetailerNotification(null, null, null, GeofenceNotification.NO_NOTIFICATION);
    }

    /**
     * Only brochures with at least one clipped coupon become keys. An empty map sends the caller
     * on to the unread-brochures branch. HashMap key order is unspecified.
     */
    private Map<Long, Integer> getBrochureCouponCount(List<StoreBrochure> brochuresToNotify) {
        Map<Long, Integer> brochureCouponCount = new HashMap<>(brochuresToNotify.size());
        for (StoreBrochure apiBrochure : brochuresToNotify) {
            long brochureId = apiBrochure.getBrochureId();
            int clippedCouponCount = mCouponManager.getAmountOfClippedCoupons(brochureId);
            if (clippedCouponCount > 0) {
                brochureCouponCount.put(brochureId, clippedCouponCount);
            }
        }
        return brochureCouponCount;
    }

    /**
     * @param storeGeofence current geofence that is entered
     * @return whether the spam time has passed for the store's retailer
     */
    private boolean notificationDoesNotSpam(Store storeGeofence) {
        return spamFilter.shouldNotify(storeGeofence.getRetailerId());
    }

    /**
     * generates geofence notification if we have brochures with clipped coupons
     * @return geofence notification
     */
    private GeofenceNotification generateForClippedCoupons(Store store, Map<Long, Integer> brochureCouponCount) {
        Hipster.d("generateForClippedCoupons");
        GeofenceNotification notification;
        //        mark shown brochures as shown!
        mStorage.markBrochuresAsNotified(mapToList(brochureCouponCount));

        // Only one brochure with exactly one clipped coupon gets the single-coupon deep link. One
        // brochure with 3 coupons, or any 2 brochures, get the publisher-wide coupon link.
        if (brochureCouponCount.size() == 1) {
            long brochureId = brochureCouponCount.keySet().iterator().next();
            int couponCount = brochureCouponCount.get(brochureId);
            notification = couponCount == 1 ?
                    notificationForSingleCoupon(store.getRetailerName(), brochureId) :
                    notificationForMultiCoupon(store.getRetailerName(), store.getPublisherId());
        } else {
            notification = notificationForMultiCoupon(store.getRetailerName(), store.getPublisherId());
        }

        return notification;
    }

    /**
     * Only unread brochures are marked as notified. Already-read ones stay unmarked and can count
     * again on a later entry.
     */
    private GeofenceNotification generateWithoutClippedCoupons(Store store, List<StoreBrochure> apiBrochures) {
        Hipster.d("generateWithoutClippedCoupons");
        GeofenceNotification notification;

        List<Long> unreadBrochureIds = filterAlreadyReadBrochures(apiBrochures);

        if (unreadBrochureIds.size() == 0) {
            notification = getEmptyGeofenceNotification();
        } else {
            mStorage.markBrochuresAsNotified(unreadBrochureIds);
            // Coupon counts here come from the store's own brochure data and count coupons that
            // exist, not clipped ones.
            Map<Long, Integer> brochureIdToCouponCountMap = getBrochureIdToCouponCountMap(store, unreadBrochureIds);
            // some brochures with coupons
            notification = brochureIdToCouponCountMap.size() != 0 ?
                    notificationForUnreadWithCoupons(store.getRetailerName(), brochureIdToCouponCountMap) :
                    notificationForUnreadWithoutCoupons(store.getRetailerName(), unreadBrochureIds);
        }
        return notification;
    }

    /**
     * Walks store.getBrochures(), not the StoreBrochure list. A brochure is counted only if it is
     * unread and has a non-empty coupon id list. For example, unread ids 4 and 6, where 4 has 2
     * coupons and 6 has none, give {4=2}.
     */
    private Map<Long, Integer> getBrochureIdToCouponCountMap(Store store, List<Long> unreadBrochureIds) {
        Map<Long, Integer> brochureCouponCount = new HashMap<>(unreadBrochureIds.size());
        for (Brochure brochure : store.getBrochures()) {
            if (unreadBrochureIds.contains(brochure.getId()) && brochure.getCouponsIds().size() != 0) {
                brochureCouponCount.put(brochure.getId(), brochure.getCouponsIds().size());
            }
        }
        return brochureCouponCount;
    }

    /**
     * Returns ids, not objects, in input order, and logs how many were unread.
     */
    private List<Long> filterAlreadyReadBrochures(List<StoreBrochure> apiBrochures) {
        List<Long> result = new ArrayList<>();
        for (StoreBrochure apiBrochure : apiBrochures) {
            long brochureId = apiBrochure.getBrochureId();
            if (!mBrochureViewStats.isReadBrochure(brochureId)) result.add(brochureId);
        }
        Hipster.d("Unread brochures size(): %s", result.size());
        return result;
    }

    private List<Long> getBrochureIdList(List<StoreBrochure> brochures) {
        List<Long> brochureIdList = new ArrayList<>(brochures.size());
        for (StoreBrochure brochure : brochures) {
            brochureIdList.add(brochure.getBrochureId());
        }
        return brochureIdList;
    }

    private GeofenceNotification notificationForMultiCoupon(String retailerName, int publisherId) {
        Hipster.d("notificationForMultiCoupon");
        return buildRetailerNotification(retailerName,
                mResources.getString(R.string.notification_geofences_clipped_multi_coupon),
                getMultiCouponIntent(publisherId), GeofenceNotification.MULTI_CLIPPED);
    }

    private GeofenceNotification notificationForSingleCoupon(String retailerName, long brochureId) {
        Hipster.d("notificationForSingleCoupon");
        return buildRetailerNotification(retailerName,
                mResources.getString(R.string.notification_geofences_clipped_single_coupon),
                getSingleCouponIntent(brochureId), GeofenceNotification.SINGLE_CLIPPED);
    }

    /**
     * The map is non-empty here. Two or more ids open the brochure list; exactly one opens that
     * brochure in the viewer. Id order follows HashMap keys.
     */
    private GeofenceNotification notificationForUnreadWithCoupons(String retailerName, Map<Long, Integer> brochureCouponCount) {
        Hipster.d("notificationForUnreadWithCoupons");
        List<Long> brochureIds = mapToList(brochureCouponCount);
        Intent intent;
        int notificationType;
        String text;
        if (brochureIds.size() > 1) {
            intent = getBrochuresActivityIntent(brochureIds);
            notificationType = GeofenceNotification.MULTI_NO_CLIP;
            text = mResources.getString(R.string.notification_geofences_unclipped_multi_coupon);
        } else {
            intent = getBrochureViewerIntent(brochureIds.get(0));
            notificationType = GeofenceNotification.SINGLE_NO_CLIP;
            text = mResources.getString(R.string.notification_geofences_unclipped_single_coupon);
        }
        return buildRetailerNotification(retailerName, text, intent, notificationType);
    }

    /**
     * The caller passes a non-empty list, so get(0) has an element when the size is 1.
     */
    private GeofenceNotification notificationForUnreadWithoutCoupons(String retailerName, List<Long> brochureIds) {
        Hipster.d("notificationForUnreadWithoutCoupons");
        int notificationType;
        Intent intent;
        if (brochureIds.size() > 1) {
            notificationType = GeofenceNotification.MULTI_NO_COUPONS;
            intent = getBrochuresActivityIntent(brochureIds);
        } else {
            notificationType = GeofenceNotification.SINGLE_NO_COUPONS;
            intent = getBrochureViewerIntent(brochureIds.get(0));
        }
        return buildRetailerNotification(retailerName, mResources.getString(R.string.notification_geofences_nocoupon), intent, notificationType);
    }

    /**
     * build the notification contents with a title made from the retailer name
     */

    private GeofenceNotification buildRetailerNotification(String retailerName,
                                                           String notificationText,
                                                           Intent intent,
                                                           int type) {
        // The retailer name is formatted into the title string resource. A null name still yields
        // a title.
        return buildNotification(mResources.getString(R.string.notification_geofences_title, retailerName),
                notificationText, intent, type);
    }

    /**
     * Copies the shared geofenceId field, so the id belongs to the call that is currently running.
     */
    private GeofenceNotification buildNotification(String title, String notificationText, Intent intent, int type) {
        GeofenceNotification result = new GeofenceNotification();
        result.setTitle(title);
        result.setText(notificationText);
        result.setIntent(intent);
        result.setType(type);
        result.setGeofenceId(geofenceId);
        return result;
    }


    private Intent getBrochureViewerIntent(long brochureId) {
        Hipster.d("getBrochureViewerIntent");
        // Opens the brochure at page 0 with the splash shown, tagged as a single-geofence page
        // type.
        Intent singleBrochureIntent = new BrochureViewerIntentBuilder()
                .setBrochureId(brochureId)
                .setPageType("SingleGeofenceNotification")
                .setPage(0)
                .setShowSplash(true)
                .build(mContext);
        attachSourceExtra(singleBrochureIntent);
        return singleBrochureIntent;
    }

    private Intent getBrochuresActivityIntent(List<Long> brochureIdList) {
        Hipster.d("getBrochuresActivityIntent");
        // Appends "id:0," for each brochure, with a trailing comma. Ids 12 and 34 give
        // "12:0,34:0,".
        StringBuilder actionParams = new StringBuilder();
        for (Long brochureId : brochureIdList) {
            actionParams.append(brochureId).append(":0").append(",");
        }

        Intent intent = new Intent(mContext, BrochuresActivity.class);
        intent.putExtra("brochureIds", actionParams.toString());
        intent.putExtra("pageType", "MultiGeofenceNotification");
        attachSourceExtra(intent);
        return intent;
    }

    private Intent getMultiCouponIntent(int publisherId) {
        Hipster.d("getMultiCouponIntent");
        Intent couponIntent = new Intent(mContext, DeeplinkDispatcherActivity.class);
        // Builds a URI of the form <app scheme>://coupon/publisherId/<id>, which
        // DeeplinkDispatcherActivity receives as intent data.
        Uri deepLinkUri = new Uri.Builder()
                .scheme(mContext.getString(R.string.app_url_scheme))
                .authority("coupon")
                .appendPath("publisherId")
                .appendPath(String.valueOf(publisherId))
                .build();
        couponIntent.setData(deepLinkUri);
        attachSourceExtra(couponIntent);
        return couponIntent;
    }

    private Intent getSingleCouponIntent(long brochureId) {
        Hipster.d("getSingleCouponIntent");
        Intent couponIntent = new Intent(mContext, DeeplinkDispatcherActivity.class);
        // Takes the first clipped coupon id. This is reached only when getAmountOfClippedCoupons
        // returned 1 for this brochure.
        int couponId = mCouponManager.getClippedCouponIdsForBrochure(brochureId).get(0);
        Uri deepLinkUri = new Uri.Builder()
                .scheme(mContext.getString(R.string.app_url_scheme))
                .authority("coupon")
                .appendPath("couponId")
                .appendPath(String.valueOf(couponId))
                .build();
        couponIntent.setData(deepLinkUri);
        attachSourceExtra(couponIntent);
        return couponIntent;
    }

    /**
     * Every intent built here gets the same extra key and value.
     */
    private void attachSourceExtra(Intent intentWithoutSource) {
        intentWithoutSource.putExtra("com.taltatia.zenrorix.tracking.EXTRA_NOTIFICATION_APP_START_SOURCE", "GeofenceLocalNotification");
    }

    /**
     * Copies the keys into a new list. Their order follows HashMap iteration, not insertion.
     */
    private List<Long> mapToList(Map<Long, Integer> map) {
        return new ArrayList<>(map.keySet());
    }
}
