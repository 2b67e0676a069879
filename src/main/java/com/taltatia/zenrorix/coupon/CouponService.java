package com.taltatia.zenrorix.coupon;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.network.stores.Store;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

public class CouponService extends IntentService {
    /**
     * Intents used with this service will have an extra which specifies
     * the task to be executed.
     */
    public static final String TASK_TYPE = "de.zenrorix.android.task_type";

    /**
     * Refresh all coupons, unless they were refreshed within the last hour.
     */
    public static final int TASK_REFRESH_ALL_COUPONS = 1;


    /**
     * Delete all coupons of the given publisher
     * and delete the publisher itself.
     */
    @Deprecated
    public static final int TASK_DELETE_ALL_COUPONS_AND_PUBLISHER = 4;
    /**
     * 60 * 60 * 1000 ms.
     */
    private static final long MILLISECS_TILL_INVALID = 3600000; //one hour

    /**
     * Delete all coupons with given coupon id
     */
    public static final int TASK_DELETE_COUPONS_BY_ID = 5;

    /**
     * Remove all expired coupons.
     */
    public static final int TASK_REMOVE_EXPIRED = 6;

    /**
     * Add coupon with given coupon id
     */
    public static final int TASK_ADD_COUPONS = 7;

    /**
     * mark coupon as redeemed
     */
    public static final int TASK_MARK_AS_REDEEMED = 8;

    /**
     * Refresh all coupons.
     */
    public static final int TASK_FORCE_REFRESH_ALL_COUPONS = 9;

    /**
    * add store to given coupons
    */
    public static final int TASK_ASSIGN_STORE_TO_COUPONS = 16;

    /**
     * drop all coupons in database
     */
    public static final int TASK_DROP_LOCAL_COUPONS = 17;

    /**
     * Name of the extra holding the coupon ids the task works on.
     */
    public static final String SERVICE_PARAMETER_COUPON_LIST = "coupon_parameter";
    public static final String SERVICE_PARAMETER_STORE = "store_parameter";
    public static final String SERVICE_PARAMETER_REDEEM_TYPE = "redeem_type";
    public static final String SERVICE_PARAMETER_PUBLISHER_ID = "publisher_parameter";
    public static final String SERVICE_PARAMETER_BROCHURE_CLICK_ID = "brochure_click_Parameter";

    public static final String INTENT_NOTIFICATION = "CouponIntentServiceFinished";
    //Initially in the past
    private static long lastRefresh = 0;

    @Inject CouponStorage couponStorage;
    @Inject NetworkConnector webConnector;
    @Inject UrlBuilderFactory urlBuilderFactory;

    public CouponService() {
        super(CouponService.class.getSimpleName());
        // Redelivery means an intent is sent again if the process dies before onHandleIntent
        // returns, so a task may run twice and each task has to tolerate repeats.
        setIntentRedelivery(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fields are injected here, before any onHandleIntent call, so they are null until
        // onCreate has run.
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // The default 0 matches no task, so an intent without a task type does nothing.
            int taskType = intent.getIntExtra(CouponService.TASK_TYPE, 0);
            List<Long> mCouponList = null;
            // Ids travel as strings and are parsed with Long.valueOf, so a non-numeric id throws
            // NumberFormatException and the task does not run. Without this extra the list stays
            // null.
            if (intent.hasExtra(SERVICE_PARAMETER_COUPON_LIST)) {
                List<String> mParameter = intent.getStringArrayListExtra(SERVICE_PARAMETER_COUPON_LIST);
                mCouponList = new ArrayList<Long>(mParameter.size());
                for (String id : mParameter) {
                    mCouponList.add(Long.valueOf(id));
                }
            }
            executeTask(intent, taskType, mCouponList);
        }
    }

    /**
     * mCoupon is null when the intent carried no coupon id list.
     */
    private void executeTask(Intent intent, int taskType, List<Long> mCoupon) {
        switch (taskType) {
            case TASK_REFRESH_ALL_COUPONS:
                // lastRefresh is static, so the throttle is shared by every instance in the
                // process. It starts at 0 after a process start, so the first refresh always runs.
                // Example: a refresh at time T skips non-forced refreshes until T + 3,600,000 ms.
                if (System.currentTimeMillis() > (lastRefresh + MILLISECS_TILL_INVALID)) {
                    refreshCoupons();
                    break;
                } else {
                    break;
                }
            case TASK_ADD_COUPONS:
                String brochureClickId = intent.getStringExtra(SERVICE_PARAMETER_BROCHURE_CLICK_ID);
                addCoupons(mCoupon, brochureClickId);
                break;

            case TASK_FORCE_REFRESH_ALL_COUPONS:
                refreshCoupons();
                break;
            case TASK_ASSIGN_STORE_TO_COUPONS:
                Store mStore = intent.getParcelableExtra(SERVICE_PARAMETER_STORE);
                updateStoreForCoupons(mCoupon, mStore);
                break;
            case TASK_MARK_AS_REDEEMED:
                String redeemType = intent.getStringExtra(SERVICE_PARAMETER_REDEEM_TYPE);
                markCouponsAsRedeemed(mCoupon, redeemType);
                break;
            case TASK_REMOVE_EXPIRED:
                couponStorage.deleteCouponsById(couponStorage.getExpiredCouponIdList());
                break;
            case TASK_DELETE_COUPONS_BY_ID:
                // Like a refresh that fetched coupons, this task notifies listeners when it
                // finishes.
                deleteCoupons(mCoupon, false, 0);
                sendBroadcast(this);
                break;
            case TASK_DELETE_ALL_COUPONS_AND_PUBLISHER:
                // -1 is used when no publisher id extra was passed.
                int publisherId = intent.getIntExtra(SERVICE_PARAMETER_PUBLISHER_ID, -1);
                List<Long> couponIdList = couponStorage.getCouponIdListForPublisher(publisherId);
                deleteCoupons(couponIdList, true, publisherId);
                break;
            case TASK_DROP_LOCAL_COUPONS:
                couponStorage.deleteAllCoupons();
                break;
            default:
                break;
        }
    }

    private void updateStoreForCoupons(List<Long> coupons, Store store) {
        if (store != null) {
            // A null store clears the store from the given coupons instead of setting one.
            couponStorage.updateCoupons(CouponHelper.createContentValuesForAddingStoreToCoupon(store), coupons);
        } else {
            couponStorage.updateCoupons(CouponHelper.createContentValuesForRemovingStoreFromCoupon(), coupons);
        }
    }

    private void addCoupons(List<Long> couponIdList, @Nullable String brochureClickId) {
        JSONArray couponsJSON = addCouponsToServer(couponIdList, brochureClickId);
        if (couponsJSON != null) {
            updateAndInsertCouponsToDatabase(couponsJSON);
        }
    }

    private void markCouponsAsRedeemed(List<Long> couponIdList, String type) {
        JSONArray couponsJSON = markCouponsAsRedeemedOnServer(couponIdList, type);
        if (couponsJSON != null) {
            // Only ids echoed back by the server are marked as redeemed locally.
            couponStorage.markCouponsAsRedeemed(CouponHelper.toLongList(couponsJSON));
        }
    }

    /**
     * Sends a PUT request to the coupon api with the ids of the coupons and the redeem type.
     *
     * @return the response JSONArray, or null if the request failed
     */
    private JSONArray markCouponsAsRedeemedOnServer(List<Long> couponIdList, String redeemType) {
        JSONArray response = null;
        try {
            UrlBuilder builder = urlBuilderFactory.createBuilder("coupon");
            builder.deviceId().couponIds(convertToCommaSeparatedString(couponIdList))
                    .redeemType(redeemType);
            // location() throws LocationNotSetException when no location is set. That exception is
            // reported and null is returned.
            builder.location();

            String url = builder.buildUrl();
            response = webConnector.putHttp(url);

        } catch (LocationNotSetException e) {
            Hipster.e(e).send();
        } catch (IOException e) {
            // network failure: response stays null
        }
        return response;
    }

    /**
     * Example: [12, 34, 56] gives "12,34,56". An empty list gives "".
     */
    private String convertToCommaSeparatedString(List<Long> couponIdList) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirst = true;
        for (Long id : couponIdList) {
            if (isFirst) {
                stringBuilder.append(id);
                isFirst = false;
            } else {
                stringBuilder.append(",").append(id);
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Sends a POST request to the coupon api with the ids of the coupons not yet stored locally.
     *
     * @return the JSONArray of the coupons, or null if the request failed
     */
    private JSONArray addCouponsToServer(List<Long> couponIdList, @Nullable String brochureClickId) {
        JSONArray response = null;
        // Only ids not already stored are sent. If all exist, couponIds receives an empty string.
        List<Long> couponIds = couponStorage.getNonExistingIds(couponIdList);
        try {

            UrlBuilder builder = urlBuilderFactory.createBuilder("coupon");
            builder.deviceId().location().couponIds(convertToCommaSeparatedString(couponIds));

            if (!TextUtils.isEmpty(brochureClickId)) {
                builder.brochureClickId(brochureClickId);
            }

            String url = builder.buildUrl();
            // The request is sent only when the built URL starts with "http". Otherwise the
            // response stays null and nothing is stored.
            if (url.startsWith("http")) {
                response = webConnector.postHttp(url);
            }
        } catch (LocationNotSetException lns) {
            Hipster.e(lns).send();
        } catch (IOException e) {
            // network failure: response stays null
        }
        return response;
    }

    /**
     * Delete Coupons from server and delete them (and their publisher if deletePublisher is true) from the DataBase
     */
    private void deleteCoupons(List<Long> couponIdList, boolean deletePublisher, int publisherId) {
        JSONArray couponsJSON = new JSONArray();
        // An empty list skips the network call. The empty array then deletes no coupons locally.
        if (couponIdList.size() > 0) {
            couponsJSON = deleteCouponsFromServer(couponIdList);
        }

        deleteCouponsFromDatabase(couponsJSON, deletePublisher, publisherId);
    }

    /**
     * Deletes the coupons that were deleted using the rest-api successfully
     * from the DataBase. In case deletePublisher is set to true it also deletes the publisher
     */
    private void deleteCouponsFromDatabase(JSONArray couponsJSON, boolean deletePublisher, int publisherId) {
        // The publisher is deleted whatever the server returns.
        if (deletePublisher) {
            couponStorage.deletePublisher(publisherId);
        }

        // Only ids that the server confirmed are removed locally, so a failed request deletes no
        // coupons.
        couponStorage.deleteCouponsById(CouponHelper.toLongList(couponsJSON));
    }

    /**
     * Sends a DELETE request to the coupon api with the ids of the coupons.
     * The response will be the JSONArray of the Coupons which were deleted successfully.
     *
     * @return JSONArray containing all coupons successfully deleted from the server; null if the location is not set,
     * empty if the request failed
     */
    private JSONArray deleteCouponsFromServer(List<Long> couponIdList) {
        JSONArray response;
        try {
            UrlBuilder builder = urlBuilderFactory.createBuilder("coupon");
            builder.deviceId();
            builder.location();
            builder.couponIds(convertToCommaSeparatedString(couponIdList));

            String deleteUrl = builder.buildUrl();

            response = webConnector.deleteHttp(deleteUrl);
        } catch (LocationNotSetException lns) {
            Hipster.e(lns).send();
            response = null;
        } catch (IOException e) {
            Hipster.e(e, "failed deleting coupons via remote call. ");
            response = new JSONArray();
        }
        return response;
    }

    private void refreshCoupons() {
        // The timestamp is set before the request, so a failed fetch still blocks non-forced
        // refreshes for an hour. The same value is written into every stored row and then passed
        // to markCouponsAsExpired, so both must come from one refresh.
        lastRefresh = System.currentTimeMillis();
        JSONArray couponJSONArray = getCouponsFromServer();
        if (couponJSONArray != null) {
            updateAndInsertCouponsToDatabase(couponJSONArray);
            // The open coupon list reloads on this broadcast, as it does after a delete.
            sendBroadcast(this);
        }
    }

    private JSONArray getCouponsFromServer() {
        JSONArray couponsJSON = null;
        try {
            UrlBuilder builder = urlBuilderFactory.createBuilder("coupon");
            builder.deviceId();
            builder.location();

            String couponUrl = builder.buildUrl();

            couponsJSON = webConnector.getHttpJsonArray(couponUrl);
        } catch (LocationNotSetException lns) {
            Hipster.e(lns).send();
        } catch (IOException e) {
            // On IOException null is returned and the database is left untouched.
            e.printStackTrace();
        }
        return couponsJSON;
    }

    private void updateAndInsertCouponsToDatabase(JSONArray couponsJson) {
        if (couponsJson != null) {
            for (int i = 0; i < couponsJson.length(); i++) {
                ContentValues couponValues = new ContentValues();
                ContentValues couponDataRetailerValues = new ContentValues();
                long couponId = -1;
                int publisherId = -1;
                try {
                    couponValues = CouponHelper.createContentValuesForCouponJSONObject(couponsJson.getJSONObject(i), lastRefresh);
                    couponDataRetailerValues = CouponHelper.createContentValuesForCouponListJSONObject(couponsJson.getJSONObject(i));
                    // optLong and optInt return 0 when the key is missing.
                    couponId = couponsJson.getJSONObject(i).optLong("couponId");
                    publisherId = couponsJson.getJSONObject(i).optInt("publisherId");
                } catch (JSONException e) {
                    Hipster.w(e, "failed to parse json to update coupons in database. ");
                }
                // try to update coupon. if cannot update, means it's new, insert to database
                List<Long> currentCouponId = new ArrayList<>(1);
                currentCouponId.add(couponId);
                // updateCoupons returns the number of rows changed. 0 means the coupon is not
                // stored yet, so it is inserted instead.
                if (couponStorage.updateCoupons(couponValues, currentCouponId) == 0) {
                    couponStorage.insertCoupon(couponValues);
                }

                // The retailer data is upserted the same way, keyed by publisherId.
                if (couponStorage.updateCouponDataRetailer(couponDataRetailerValues, publisherId) == 0) {
                    couponStorage.insertCouponDataRetailer(couponDataRetailerValues);
                }
            }
            couponStorage.markCouponsAsExpired(lastRefresh);
        }
    }

    private void sendBroadcast(Context context) {
        // A local broadcast reaches only receivers registered in this process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(INTENT_NOTIFICATION));
    }
}
