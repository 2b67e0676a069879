/*
 * Turns coupon operations into Intents for CouponService and reads coupon state back through
 * CouponProvider URIs. Each write method builds an Intent with a numeric CouponService.TASK_TYPE
 * plus string-keyed extras, then hands it to context.startService, so the actual work happens in
 * the service. Coupon ids are converted from Long to String lists before they are attached. The
 * read methods query the content resolver and either count rows or use the ids of clipped coupons
 * to flag overlays. The only shared state is the lazily created singleton instance.
 */
package de.zenrorix.android.manager;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import de.zenrorix.android.R;
import de.zenrorix.android.models.ProductCouponOverlay;
import de.zenrorix.android.models.ProductOverlay;
import de.zenrorix.android.models.ProductOverlays;
import de.zenrorix.android.models.Store;
import de.zenrorix.android.provider.CouponProvider;
import de.zenrorix.android.service.CouponService;
import de.zenrorix.android.utils.Settings;

import java.util.ArrayList;
import java.util.List;

public class CouponManager {

	private static CouponManager sCouponManager;
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static CouponManager getInstance () {
		if (sCouponManager == null) {
			sCouponManager = new CouponManager();
		}
		return sCouponManager;
	}
	
	/**
	 * Does nothing for a null or empty list; otherwise sends the ids as strings together with the
	 * brochure click id.
	 */
	public void addCoupons(Context context, ArrayList<Long> couponIDs, int brochureClickId) {
		if(couponIDs != null && couponIDs.size() > 0){
			Intent uploadIntent = new Intent(context, CouponService.class);
			uploadIntent.putExtra(CouponService.TASK_TYPE, 7);
			uploadIntent.putExtra("coupon_parameter", convertListOfLongToListOfString(couponIDs));
			uploadIntent.putExtra("brochure_click_Parameter", brochureClickId);
			context.startService(uploadIntent);
		}
		
	}
	
	public void updateStoreForCoupons(Context context, ArrayList<Long> couponIDs, Store store){
		if(couponIDs != null && couponIDs.size() > 0){
			Intent uploadIntent = new Intent(context, CouponService.class);
			uploadIntent.putExtra(CouponService.TASK_TYPE, 16);
			uploadIntent.putExtra("coupon_parameter", convertListOfLongToListOfString(couponIDs));
			uploadIntent.putExtra("store_parameter", store);
			context.startService(uploadIntent);
		}
		
	}
	
	/**
	 * Uses the same task type, 16, as updateStoreForCoupons, so the two requests differ only in
	 * whether a "store_parameter" extra is present.
	 */
	public void removeStoreForCoupons(Context context, ArrayList<Long> couponIDs){
		if(couponIDs != null && couponIDs.size() > 0){
			Intent uploadIntent = new Intent(context, CouponService.class);
			uploadIntent.putExtra(CouponService.TASK_TYPE, 16);
			uploadIntent.putExtra("coupon_parameter", convertListOfLongToListOfString(couponIDs));
			// no store parameter is added, so the store gets removed
			context.startService(uploadIntent);
		}
		
	}
	
	public void deleteAllCouponsFromPublisher(Context context, int publisherId){
		// A publisher id of 0 sends no request.
		if(publisherId != 0){
			Intent deleteIntent = new Intent(context, CouponService.class);
			deleteIntent.putExtra(CouponService.TASK_TYPE, 4);
			deleteIntent.putExtra("publisher_parameter", publisherId);
			context.startService(deleteIntent);
		}
	}
	
	public void deleteCoupons(Context context, ArrayList<Long> couponIds){
		if(couponIds != null && couponIds.size() != 0){
			Intent deleteIntent = new Intent(context, CouponService.class);
			deleteIntent.putExtra(CouponService.TASK_TYPE, 5);
			deleteIntent.putExtra("coupon_parameter", convertListOfLongToListOfString(couponIds));
			context.startService(deleteIntent);
		}
	}

	public void markCouponsAsRedeemed(Context context, ArrayList<Long> couponIds, String redeemType) {
		if(couponIds != null && couponIds.size() != 0){
			Intent updateIntent = new Intent(context, CouponService.class);
			updateIntent.putExtra(CouponService.TASK_TYPE, 8);
			updateIntent.putExtra("coupon_parameter", convertListOfLongToListOfString(couponIds));
			updateIntent.putExtra("redeem_type", redeemType);
			context.startService(updateIntent);
		}
	}
	
	public void clearExpiredCoupons(Context context){
		if(context != null){
			Intent clearExpiredCouponsIntent = new Intent(context, CouponService.class);
			clearExpiredCouponsIntent.putExtra(CouponService.TASK_TYPE, 6);
			context.startService(clearExpiredCouponsIntent);
		}
	}
	
	/**
	 * When force is true the task type is 9 instead of 1; no request is sent while the coupon
	 * feature flag is disabled.
	 */
	public void update(Context context, boolean force) {
		if (Settings.isFeatureEnabled(context, R.bool.feature_coupon)) {
			Intent updateIntent = new Intent(context, CouponService.class);
			updateIntent.putExtra(CouponService.TASK_TYPE, (force) ? 9 : 1);
			context.startService(updateIntent);
		}
	}
	
	/**
	 * Appends the brochure id as the last path segment of the check-by-brochure URI, for example
	 * 42 becomes ".../42", and returns the number of rows; a null cursor counts as 0, and the
	 * cursor is closed before returning.
	 */
	public int getAmountOfClippedCoupons(Context context, int brochureId) {
		 Cursor sampleCursor = context.getContentResolver().query(
				 CouponProvider.getCheckByBrochureIdUri().buildUpon()
				 	.appendPath(String.valueOf(brochureId)).build(), 
				 	null, null, null, null);
		
		 int count = (sampleCursor != null) ? sampleCursor.getCount() : 0;
		 if (sampleCursor != null) {
			 sampleCursor.close();
		 }
		 return count;
	}
	
	/**
	 * Counts rows in the same way, using the path segment "ALL" on the base URI.
	 */
	public int getAmountOfClippedCoupons(Context context) {
		 Cursor sampleCursor = context.getContentResolver().query(CouponProvider.getBaseUri().buildUpon().appendPath("ALL").build(), null, null, null, null);
				 	
		 int count = (sampleCursor != null) ? sampleCursor.getCount() : 0;
		 if (sampleCursor != null) {
			 sampleCursor.close();
		 }
		 return count;
	}
	
	/**
	 * Returns true when the check-by-publisher query yields at least one row.
	 */
	public boolean hasExpiredCoupons(Context context, int publisherId){
		Cursor sampleCursor = context.getContentResolver().query(
				 CouponProvider.getCheckByPublisherIdUri().
				 	buildUpon().
				 	appendPath(String.valueOf(publisherId)).
                   build(), 
				 	null, null, null, null);
		int size = sampleCursor.getCount();
		sampleCursor.close();
		return size > 0;
	}
	
	/**
	 * Collects the "_id" of every clipped coupon for the brochure first and closes the cursor,
	 * then marks each coupon overlay whose id is in that list.
	 */
	public void populateClippedFlag(Context ctx, ProductOverlays productOverlays, int brochureId) {
		if (productOverlays != null && ctx != null) {
			 Cursor couponCursor = ctx.getContentResolver().query(
					 CouponProvider.getCheckByBrochureIdUri().buildUpon()
					 	.appendPath(String.valueOf(brochureId)).build(), 
					 	null, null, null, null);
			
			 if (couponCursor != null) {

				 List<Long> clippedCoupons = new ArrayList<Long>(
						 couponCursor.getCount());
				 
				 couponCursor.moveToFirst();
				 // Walks rows until the position reaches the count; moveToNext past the last row
				 // leaves the position equal to the count, which ends the loop.
				 while (couponCursor.getPosition() < couponCursor.getCount()) {
					 clippedCoupons.add(couponCursor.getLong(couponCursor
							 .getColumnIndex("_id")));
					 couponCursor.moveToNext();
				 }
				 couponCursor.close();
				 
				 for (ProductOverlay iterOverlay : productOverlays.getOverlays()) {
					 if (iterOverlay instanceof ProductCouponOverlay) {
						 ProductCouponOverlay iterCoupon = ((ProductCouponOverlay) iterOverlay);
						 Long iterId = iterCoupon.getId();
						 if (clippedCoupons.contains(iterId)) {
							 iterCoupon.setClipped(true);
							 // Removes one occurrence of the matched id, so a second overlay with
							 // the same id is flagged only if the cursor returned that id twice.
							 clippedCoupons.remove(iterId);
						 }
					 }
				 }
			 }
		}
	}
	
	/**
	 * Keeps the order and converts each value with toString, for example [3, 15] becomes ["3",
	 * "15"]; every caller checks the list for null first.
	 */
	private ArrayList<String> convertListOfLongToListOfString(ArrayList<Long> couponIDs) {
		ArrayList<String> couponIdStrings = new ArrayList<String>();
		for(int i = 0; i<couponIDs.size(); i++){
			couponIdStrings.add(couponIDs.get(i).toString());
		}
		return couponIdStrings;
	}

	/**
	 * PRINT_AND_EMAIL joins two of these values with a comma, giving "print,email".
	 */
	public interface RedeemType {
		String EMAIL = "email";
		String SCAN = "scan";
		String PRINT = "print";
		String PRINT_AND_EMAIL = PRINT + "," + EMAIL;
	}
}
