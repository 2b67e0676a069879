package com.taltatia.zenrorix.coupon;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.taltatia.zenrorix.brochure_viewer.overlays.ProductCouponOverlay;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlay;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlays;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * This class manages coupon persistence by marshalling calls to the {@link CouponService}
 */
public class CouponManager {

    private final Context mContext;
    private final CouponStorage mCouponStorage;

    @Inject
    public CouponManager(Context context, CouponStorage couponStorage) {
        mContext = context;
        mCouponStorage = couponStorage;
    }

    public void addCoupons(List<Long> couponIDs, String brochureClickId) {

        // Nothing is sent for a null or empty list.
        if (couponIDs != null && couponIDs.size() > 0) {
            Intent intent = new Intent(mContext, CouponService.class);

            // set task type to add
            intent.putExtra("de.zenrorix.android.task_type", 7);
            // set (array) for ids (array) to add
            intent.putExtra("coupon_parameter", convertListOfLongToListOfString(couponIDs));
            // set clicked brochure id
            intent.putExtra("brochure_click_Parameter", brochureClickId);

            // The work runs inside CouponService; this call returns before the coupons are stored.
            mContext.startService(intent);
        }
    }

    public void deleteCoupons(ArrayList<Long> couponIds) {

        // A null or empty list is a no-op.
        if (couponIds == null || couponIds.size() == 0)
            return;

        Intent intent = new Intent(mContext, CouponService.class);

        // set task type to delete
        intent.putExtra("de.zenrorix.android.task_type", 5);
        // set (array) for ids (array) to delete
        intent.putExtra("coupon_parameter", convertListOfLongToListOfString(couponIds));
        mContext.startService(intent);

    }

    /**
     * Marks the given coupons as redeemed via the {@link CouponService}.
     *
     * @param couponIds  the coupons to mark as redeemed.
     * @param redeemType the method of redeem this was done with
     */
    public void markCouponsAsRedeemed(ArrayList<Long> couponIds, String redeemType) {

        // A null or empty list is a no-op.
        if (couponIds == null || couponIds.size() == 0)
            return;

        Intent intent = new Intent(mContext, CouponService.class);
        // set task type to mark as redeemed
        intent.putExtra("de.zenrorix.android.task_type", 8);
        // set (array) for ids (array) to mark as redeemed
        intent.putStringArrayListExtra("coupon_parameter", convertListOfLongToListOfString(couponIds));
        intent.putExtra("redeem_type", redeemType);
        mContext.startService(intent);
    }

    public void clearExpiredCoupons() {
        Intent intent = new Intent(mContext, CouponService.class);
        // set task type to clear expired coupons
        intent.putExtra("de.zenrorix.android.task_type", 6);
        mContext.startService(intent);
    }

    public void update(boolean force) {
        // Only queues the sync with the service; it does not wait for the sync to finish.
        Intent intent = new Intent(mContext, CouponService.class);
        // task type 9 forces the update, 1 is a regular update
        intent.putExtra("de.zenrorix.android.task_type", (force) ? 9 : 1);
        mContext.startService(intent);
    }

    /**
     * Checks how many coupons from the specified brochure are clipped.
     *
     * Clipped coupons are coupons which have been already added by a user.<br>
     *
     * @param brochureId The id of the brochure to query.
     * @return The number of clipped coupons (0 if none are clipped).
     */
    public int getAmountOfClippedCoupons(long brochureId) {

        // sync db
        update(false);
        // The update above only starts the service, so this query reads the database as it is now.
        // Each returned row is one clipped coupon, and a null cursor counts as 0.
        Cursor c = mContext.getContentResolver().query(
                CouponProvider.getCheckByBrochureIdUri().buildUpon()
                        .appendPath(String.valueOf(brochureId))
                        .build(), null, null, null, null);

        //count cursor items
        int count = 0;
        if (c != null) {
            count = c.getCount();
            c.close();
        }
        return count;

    }

    /**
     * Checks whether a user has added all coupons from a specific brochure.
     *
     * @param brochureId        ID of the brochure to query for coupons.
     * @param availableCoupons  total number of coupons available for this brochure.
     * @return true only if all coupons from this brochure have been clipped by the user.
     */
    public boolean areAllCouponsClipped(long brochureId, int availableCoupons) {
        // Uses >= rather than ==, so clipping more coupons than announced still counts as all
        // clipped. An availableCoupons of 0 always returns true.
        return getAmountOfClippedCoupons(brochureId) >= availableCoupons;
    }

    /**
     * Returns a {@link java.util.List<Integer>} of the ids for the coupons from the specified
     * brochure that are already clipped.
     *
     * @see #getAmountOfClippedCoupons(long)
     *
     * @param brochureId    The id of the brochure to query in the db.
     * @return a list of coupon ids, empty if no coupons are clipped or the brochure has no coupons.
     */
    public List<Integer> getClippedCouponIdsForBrochure(long brochureId) {

        // sync db
        update(false);

        Cursor c = mContext.getContentResolver().query(
                CouponProvider.getCheckByBrochureIdUri().buildUpon()
                        .appendPath(String.valueOf(brochureId))
                        .build(),
                // provide only relevant column projection
                new String[]{"_id"},
                null,
                null,
                null
        );

        List<Integer> couponIdList = new ArrayList<>();

        if (c != null) {
            while (c.moveToNext()) {
                // Column 0 is _id, the only column in the projection.
                couponIdList.add(c.getInt(0));
            }

            c.close();
        }

        return couponIdList;
    }

    /**
     * Populates/Fill in the clippe flag for each overlay of kind {@link ProductCouponOverlay}.
     *
     * A {@link ProductCouponOverlay} is flagged as clipped, if it has already been added as a coupon by the user.
     *
     * @param overlays the {@link ProductOverlays} you want to fill with the flag
     * @param brochureId the brochure id of the brochure the overlays belong to
     */
    public void populateClippedFlag(ProductOverlays overlays, long brochureId) {
        if (overlays != null) {
            // sync db
            update(false);
            // get clipped ids
            Cursor c = mContext.getContentResolver().query(
                    CouponProvider.getCheckByBrochureIdUri().buildUpon()
                            .appendPath(String.valueOf(brochureId))
                            .build(),
                    null,
                    null,
                    null,
                    null
            );

            if (c != null) {
                // Collects the clipped _id values; an empty cursor yields no ids.
                List<Long> clippedIds = new ArrayList<Long>(c.getCount());
                c.moveToFirst();
                while (c.getPosition() < c.getCount()) {
                    clippedIds.add(c.getLong(c.getColumnIndex("_id")));
                    c.moveToNext();
                }

                c.close();

                for (ProductOverlay iterOverlay : overlays.getOverlays()) {
                    // handle coupon case
                    if (iterOverlay instanceof ProductCouponOverlay) {
                        ProductCouponOverlay couponOverlay = (ProductCouponOverlay) iterOverlay;
                        Long couponIterId = couponOverlay.getId();
                        // A matched id is removed from the list, so each clipped id flags at most
                        // one overlay. List.contains compares Long values with equals.
                        if (clippedIds.contains(couponIterId)) {
                            couponOverlay.setClipped(true);
                            clippedIds.remove(couponIterId);
                        }
                    }
                }

            }
        }
    }

    public int getCouponCount() {
        return mCouponStorage.getCouponIdList().size();
    }

    public Observable<SavedCoupon> getCoupon(long couponId) {
        // defer postpones the storage lookup until subscription, so it runs on the subscriber's
        // scheduler and re-reads on every subscription.
        return Observable.defer(() -> Observable.just(mCouponStorage.getCouponById(couponId)));
    }

    public Observable<List<SavedCouponsList>> getCachedCouponsGroupedByPublisher(Class cacheKey) {
        return mCouponStorage.getCachedCouponsGroupedByPublisher(cacheKey);
    }

    /**
     * Ids are sent to the service as strings, e.g. [12, 15] becomes ["12", "15"].
     */
    private ArrayList<String> convertListOfLongToListOfString(List<Long> couponIDs) {
        ArrayList<String> stringIds = new ArrayList<>();
        for (int i = 0; i < couponIDs.size(); i++) {
            stringIds.add(couponIDs.get(i).toString());
        }
        return stringIds;
    }

    public Observable<List<SavedCouponsList>> getCouponsGroupedByPublisher(Class cacheKey) {
        return mCouponStorage.getCouponsGroupedByPublisher(cacheKey);
    }


    /**
     * Values passed as the redeem_type extra in markCouponsAsRedeemed.
     */
    public interface RedeemType {
        String PRINT_AND_EMAIL = "print,email";
        String SCAN = "scan";
    }

}
