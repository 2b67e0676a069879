package com.taltatia.zenrorix.coupon;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.LruCache;

import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.common.utils.DateHelper;
import com.taltatia.common.utils.DaysValidityFormatter;
import com.taltatia.common.utils.ValidityFormatter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Reads and writes coupons and per-publisher retailer data through CouponProvider. Grouped coupon
 * lists are also cached as replayable observables.
 */
public class CouponStorage {

	private final Context mContext;
	/**
	 * Holds at most three keys, keyed by the requesting class. The least recently used entry is
	 * evicted, and a later request for it queries the database again.
	 */
	private final LruCache<Class, Observable<List<SavedCouponsList>>> cache = new LruCache<>(3);
	private final ValidityFormatter validityFormatter;

	@Inject
	public CouponStorage(Context context) {
		mContext = context;
		validityFormatter = new DaysValidityFormatter(context);
	}

	/**
	 * Deletes all coupons in the database
	 */
	public void deleteAllCoupons() {
		// Null selection and arguments make the provider delete every row at this URI.
		mContext.getContentResolver().delete(CouponProvider.getAllCouponUri(), null, null);
	}
	
	/**
	 * Deletes all coupon retailer data in the database
	 */
	public void deleteAllCouponDataRetailer() {
		mContext.getContentResolver().delete(CouponProvider.getAllCouponDataRetailerUri(), null, null);
	}

	/**
	 * delete a publisher.
	 */
	public void deletePublisher(int publisherId) {
		// Removes the publisher's row from the retailer data table only; coupon rows are left as
		// they are.
		String where = "publisherId" + " = ?";
		String[] selectionArgs = new String[]{ String.valueOf(publisherId) };
		mContext.getContentResolver().delete(
				CouponProvider.getAllCouponDataRetailerUri(), where, selectionArgs);
	}

	/**
	 * deletes specific coupons in the database
	 * @param couponIds ids of the coupons
	 */
	public void deleteCouponsById(@NonNull List<Long> couponIds) {
		// An empty list returns before the provider is called. Passing a null selection to delete
		// would remove every coupon instead.
		String where;                        
		String[] selectionArgs;

		// One id uses a plain "= ?", and two or more use an IN clause. InClause itself cannot take
		// an empty list.
		if (couponIds.size() == 1) {
			where = "_id" + " = ?";
			selectionArgs = new String[]{ couponIds.get(0).toString() };
		} else if (couponIds.size() > 1) {
			InClause inClause = InClause.buildInClause(couponIds);
			where = "_id" + inClause.getWhere();
			selectionArgs = inClause.getSelectionArgs();
		} else {
			return;
		}

		mContext.getContentResolver().delete(CouponProvider.getAllCouponUri(), where, selectionArgs);
	}

	/**
	 * insert a coupon into the database
	 * @param insertValues wrapper for the coupons
	 */
	public void insertCoupon(@NonNull ContentValues insertValues) {
		mContext.getContentResolver().insert(CouponProvider.getAllCouponUri(), insertValues);
	}

	/**
	 * insert coupon retailer data into the database
	 * @param insertValues wrapper for the retailer data
	 */
	public void insertCouponDataRetailer(@NonNull ContentValues insertValues) {
		mContext.getContentResolver().insert(CouponProvider.getAllCouponDataRetailerUri(), insertValues);
	}

	/**
	 * updates all coupons corresponding the coupon ids
	 * @param updateValues data for every specific coupon
	 * @param couponIds ids of the coupons
	 */
	public int updateCoupons(@NonNull ContentValues updateValues, @NonNull List<Long> couponIds) {
		// Returns the provider's count of updated rows, or 0 without touching the provider when
		// the list is empty.
		String where;
		String[] selectionArgs;
		if (couponIds.size() == 1) {
			where = "_id" + " = ?";
			selectionArgs = new String[]{ couponIds.get(0).toString() };
		} else if (couponIds.size() > 1) {
			InClause inClause = InClause.buildInClause(couponIds);
			where = "_id" + inClause.getWhere();
			selectionArgs = inClause.getSelectionArgs();
		} else {
			return 0;
		}

		return mContext.getContentResolver().update(CouponProvider.getAllCouponUri(), updateValues, where, selectionArgs);
	}

	/**
	 * updates the coupon retailer data for some publisher
	 * @param updateValues data for the retailer
	 * @param publisherId the retailerId corresponding the data
	 */
	public int updateCouponDataRetailer(@NonNull ContentValues updateValues, int publisherId) {
 
		// Updates every retailer data row with this publisherId; a missing publisher updates
		// nothing and returns 0.
		String where = "publisherId" + " = ?";
		String[] selectionArgs = new String[]{ String.valueOf(publisherId) };

		return mContext.getContentResolver().update(
				CouponProvider.getAllCouponDataRetailerUri(), updateValues, where, selectionArgs);
	}

	/**
	 * Coupons not updated at the given timestamp get marked with a to_be_deleted value of 1
	 */
	public void markCouponsAsExpired(long timestamp) {
		ContentValues updateContentValues = new ContentValues();
		updateContentValues.put("to_be_deleted", 1);

		String where = "updated_at" + " "+" <> ?";
		String[] selectionArgs = new String[] { String.valueOf(timestamp) };

		mContext.getContentResolver().update(CouponProvider.getAllCouponUri(), updateContentValues, where, selectionArgs);
	}
	
	/**
	 * Coupons get marked with a redeemed value of 1
	 * @param couponIds ids of the coupons
	 */
	public void markCouponsAsRedeemed(@NonNull List<Long> couponIds) {
		ContentValues updateValues = new ContentValues();
		// The stored value for this mark is 1, as CouponHelper stores a coupon the server reports
		// redeemed, and getRedeemedCouponIdList selects on the same value; the two must change
		// together.
		updateValues.put("redeemed", 1);
		updateCoupons(updateValues, couponIds);
	}
	
	/**
	 * @return list of the ids of all coupons, which should be deleted
	 */
	public List<Long> getExpiredCouponIdList() {
		String[] projection = new String[]{ "_id" };
		String selection = "to_be_deleted" + " = 1 ";

		List<Long> markedCouponIds = new ArrayList<>();
		Cursor cursor = null;
		try {
			// The cursor may be null, so it is checked before iterating, and the finally block
			// closes it on every path.
			cursor = mContext.getContentResolver().query(CouponProvider.getAllCouponUri(), projection, selection, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					markedCouponIds.add(cursor.getLong(cursor.getColumnIndex("_id")));
				}
			}
		} finally {
			if (cursor != null) cursor.close();
		}

		return markedCouponIds;
	}

	/**
	 * @return list of the ids of all coupons, which are marked as redeemed
	 */
	public List<Long> getRedeemedCouponIdList() {
		String[] projection = new String[]{ "_id" };
		String selection = "redeemed" + " = 1 ";

		List<Long> markedCouponIds = new ArrayList<>();
		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(CouponProvider.getAllCouponUri(), projection, selection, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					markedCouponIds.add(cursor.getLong(cursor.getColumnIndex("_id")));
				}
			}
		} finally {
			if (cursor != null) cursor.close();
		}

		return markedCouponIds;
	}

	/**
	 * @param publisherId the retailerId of the publisher
	 * @return list of the ids of all coupons for a specified publisher
	 */
	public List<Long> getCouponIdListForPublisher(long publisherId) {
		String[] projection = new String[]{ "_id" };
		String selection = "publisherId" + " = ? ";
		String[] selectionArgs = new String[] { String.valueOf(publisherId) };

		List<Long> markedCouponIds = new ArrayList<>();
		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(CouponProvider.getAllCouponUri(), projection, selection, selectionArgs, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					markedCouponIds.add(cursor.getLong(cursor.getColumnIndex("_id")));
				}
			}
		} finally {
			if (cursor != null) cursor.close();
		}

		return markedCouponIds;
	}

	/**
	 * @param couponIds ids of the coupons, which should be checked, if they exist in the database
	 * @return list of all ids, which are not available on the database
	 */
	public List<Long> getNonExistingIds(@NonNull List<Long> couponIds) {
		String[] projection = new String[]{ "_id" };
		String selection;
		String[] selectionArgs;

		List<Long> nonExistingIds;

		// Select query by given ids
		if (couponIds.size() == 1) {
			selection = "_id" + " = ?";
			selectionArgs = new String[]{ couponIds.get(0).toString() };
		} else if (couponIds.size() > 1) {
			InClause inClause = InClause.buildInClause(couponIds);
			selection = "_id" + inClause.getWhere();
			selectionArgs = inClause.getSelectionArgs();
		} else {
			// Return empty array if ids are empty
			return new ArrayList<>();
		}

		// This list contains all passed ids at first and than remove already "existing" ids
		nonExistingIds = new ArrayList<>(couponIds);

		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(
					CouponProvider.getAllCouponUri(),
					projection,
					selection,
					selectionArgs,
					null);

			if (cursor != null) {
				// Found coupon in the database
				while (cursor.moveToNext()) {
					// The long is boxed here, so this calls remove(Object) and matches by value,
					// not by index. Each found row removes one occurrence.
					nonExistingIds.remove(cursor.getLong(cursor.getColumnIndex("_id")));
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return nonExistingIds;
	}

	/**
	 * retrieves all coupon ids on the database
	 * @return list of all coupon ids
	 */
	public List<Long> getCouponIdList() {
		String[] projection = new String[]{ "_id" };

		List<Long> couponIds = new ArrayList<>();
		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(CouponProvider.getAllCouponUri(), projection, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					couponIds.add(cursor.getLong(cursor.getColumnIndex("_id")));
				}
			}
		} finally {
			if (cursor != null) cursor.close();
		}

		return couponIds;
	}

	/**
	 * retrieves all publisher ids on the database, where there are coupons are saved
	 * @return list of all publisher ids
	 */
	public List<Integer> getCouponDataRetailerPublisherIdList() {
		String[] projection = new String[]{ "publisherId" };

		List<Integer> publisherIds = new ArrayList<>();
		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(
					CouponProvider.getAllCouponDataRetailerUri(), projection, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					publisherIds.add(cursor.getInt(cursor.getColumnIndex("publisherId")));
				}
			}
		} finally {
			if (cursor != null) cursor.close();
		}

		return publisherIds;
	}

	/**
	 * Returns the cached observable for this key if present; otherwise builds one and caches it. A
	 * cached observable replays its first result, so database changes after that are not seen
	 * until getCouponsGroupedByPublisher is called again.
	 */
	public Observable<List<SavedCouponsList>> getCachedCouponsGroupedByPublisher(Class cacheKey) {
		Observable<List<SavedCouponsList>> couponsObs = cache.get(cacheKey);
		if (couponsObs == null) {
			couponsObs = getCouponsGroupedByPublisher(cacheKey);
		}
		return couponsObs;
	}

	/**
	 * Returns null when no row matches the id or the cursor is null.
	 */
	public SavedCoupon getCouponById(long id) {
		SavedCoupon coupon = null;
		Cursor c = null;
		try {
			Uri uri = CouponProvider.getBaseUri();
			uri = uri.buildUpon().appendPath(CouponProvider.ALL_COUPONS).build();
			c = mContext.getContentResolver().query(uri, null, "_id=?", new String[]{String.valueOf(id)}, null);

			if (c != null && c.moveToFirst()) {
				coupon = parseCoupon(c);
			}
		} finally {
			if (c != null) c.close();
		}

		return coupon;
	}

	/**
	 * defer delays the query until the first subscription. replay with autoConnect runs it once
	 * and hands the same list to every later subscriber. Calling this always replaces the cache
	 * entry for the key.
	 */
	public Observable<List<SavedCouponsList>> getCouponsGroupedByPublisher(Class cacheKey) {
		Observable<List<SavedCouponsList>> couponsObs = Observable
				.defer(() -> Observable.just(getCouponsFromDB()))
				.replay()
				.autoConnect();
		cache.put(cacheKey, couponsObs);
		return couponsObs;
	}

	private List<SavedCouponsList> getCouponsFromDB() {
		Cursor retailerSectionCursor = null;
		List<SavedCouponsList> parsed;
		try {
			Uri uri = CouponProvider.getBaseUri();
			uri = uri.buildUpon().appendPath("ALL").build();
			retailerSectionCursor = mContext.getContentResolver().query(uri, null, null, null, null);
			parsed = parseCursor(retailerSectionCursor);
		} finally {
			if (retailerSectionCursor != null) {
				retailerSectionCursor.close();
			}
		}
		return parsed;
	}

	/**
	 * Treats each row of the cursor as one publisher section and queries that publisher's coupons
	 * separately. Publishers with no coupons, or a null coupon cursor, are left out of the result.
	 */
	public List<SavedCouponsList> parseCursor(Cursor retailerSectionCursor) {
		ArrayList<SavedCouponsList> savedCouponsListGroupedByPublisher = new ArrayList<>(retailerSectionCursor.getCount());
		// loop through all Couponstores
		retailerSectionCursor.moveToFirst();
		for (int i = 0; i < retailerSectionCursor.getCount(); i++) {
			// Coupon Data
			SavedCouponsList retailerCouponList = new SavedCouponsList();
			retailerCouponList.setPublisherName(retailerSectionCursor.getString(retailerSectionCursor.getColumnIndex("publisherName")));
			retailerCouponList.setPublisherId(retailerSectionCursor.getInt(retailerSectionCursor.getColumnIndex("publisherId")));
			retailerCouponList.setPublisherLogoUrl(bindPublisherImageUrl(retailerSectionCursor, false));

			// build the uri for the coupons of this publisher
			Uri couponForPublisherUri = CouponProvider.getBaseUri();
			couponForPublisherUri = couponForPublisherUri.buildUpon()
					.appendPath("PUBLISHER")
					.appendPath(String.valueOf(retailerCouponList.getPublisherId()))
					.build();

			// get all coupons for one store
			Cursor couponItemCursor = null;
			try {
				couponItemCursor = mContext.getContentResolver().query(couponForPublisherUri, null, null, null, null);
				if (couponItemCursor != null && couponItemCursor.getCount() > 0) {
					if (couponItemCursor.moveToFirst()) {
						for (int j = 0; j < couponItemCursor.getCount(); j++) {
							SavedCoupon couponItem = parseCoupon(couponItemCursor);

							// The logo is read from the publisher row, not from the coupon row.
							couponItem.setPublisherLogoUrl(bindPublisherImageUrl(retailerSectionCursor, true));
							couponItem.setPublisherId(retailerCouponList.getPublisherId());
							retailerCouponList.add(couponItem);

							couponItemCursor.moveToNext();
						}
					}
					savedCouponsListGroupedByPublisher.add(retailerCouponList);
				}
			} finally {
				if (couponItemCursor != null) {
					couponItemCursor.close();
				}
			}
			retailerSectionCursor.moveToNext();
		}

		return savedCouponsListGroupedByPublisher;
	}

	/**
	 * Reads one coupon from the cursor's current row without moving it.
	 */
	private SavedCoupon parseCoupon(Cursor couponItemCursor) {
		SavedCoupon couponItem = new SavedCoupon();
		couponItem.setBarcodeUrl(couponItemCursor.getString(couponItemCursor.getColumnIndex("barcode_image_normal2x")));
		couponItem.setId(couponItemCursor.getLong(couponItemCursor.getColumnIndex("_id")));
		couponItem.setBrochureId(couponItemCursor.getInt(couponItemCursor.getColumnIndex("brochureId")));
		couponItem.setPageNumber(couponItemCursor.getInt(couponItemCursor.getColumnIndex("pageNumber")));
		couponItem.setTitle(couponItemCursor.getString(couponItemCursor.getColumnIndex("title")));
		couponItem.setDescription(couponItemCursor.getString(couponItemCursor.getColumnIndex("description")));
		couponItem.setSavingText(couponItemCursor.getString(couponItemCursor.getColumnIndex("saving")));
		couponItem.setPublisherName(couponItemCursor.getString(couponItemCursor.getColumnIndex("publisherName")));

		//Date formats
		long validFrom = 0;
		long validUntil = 0;
		String validityString = "";
		// If either date is missing or fails to parse, the validity string stays empty and the
		// coupon is still returned.
		try {
			validFrom = DateHelper.dateInFormat().parse(couponItemCursor.getString(couponItemCursor.getColumnIndex("validFrom"))).getTime();
			validUntil = DateHelper.dateInFormat().parse(couponItemCursor.getString(couponItemCursor.getColumnIndex("validUntil"))).getTime();
			validityString = validityFormatter.format(validFrom, validUntil);
		} catch (ParseException | NullPointerException e) {
			e.printStackTrace();
		}

		// Only the value 1 counts as hidden; any other value shows the validity.
		couponItem.setHideValidity(couponItemCursor.getInt(couponItemCursor.getColumnIndex("hideValidity")) == 1);
		couponItem.setValidityString(validityString);

		couponItem.setImageUrlPreview(couponItemCursor.getString(couponItemCursor.getColumnIndex("normal")));
		couponItem.setImageUrl(couponItemCursor.getString(couponItemCursor.getColumnIndex("normal_2x")));

		return couponItem;
	}

	private String bindPublisherImageUrl(Cursor cursor, boolean isCouponItem) {

		String imageUrl;
		// SMALL and NORMAL both use the 64x64 icon; every other size uses 128x128.
		BitmapUtils.ImageSize imageSize = BitmapUtils.getRecommendedImageSize(mContext, true);

		switch (imageSize) {
			case SMALL:
				imageUrl = cursor.getString(cursor.getColumnIndex("icon_64x64"));
				break;

			case NORMAL:
				imageUrl = cursor.getString(cursor.getColumnIndex("icon_64x64"));
				break;
			default:
				imageUrl = cursor.getString(cursor.getColumnIndex("icon_128x128"));
				break;
		}

		return imageUrl;
	}

	/**
	 * builds the "in"-part of a select statement
	 */
	private static class InClause {
		private String mWhere;
		private String[] mSelectionArgs;

		private InClause(String where, String[] selectionArgs) {
			mWhere = where;
			mSelectionArgs = selectionArgs;
		}

		/**
		 * Needs at least one id. With an empty list there is no comma to remove, and
		 * deleteCharAt(-1) throws. For ids 4, 7, 9 the result is " IN (?,?,?)" with args "4", "7",
		 * "9".
		 */
		public static InClause buildInClause(@NonNull List<Long> couponIds) {
			StringBuilder where = new StringBuilder();
			String[] selectionArgs = new String[couponIds.size()];

			where.append(" IN (");
			for (int i = 0; i < couponIds.size(); i++) {
				where.append("?,");
				selectionArgs[i] = couponIds.get(i).toString();
			}
			where.deleteCharAt(where.lastIndexOf(",")).append(")");

			return new InClause(where.toString(), selectionArgs);
		}

		public String getWhere() {
			return mWhere;
		}

		public String[] getSelectionArgs() {
			return mSelectionArgs;
		}
	}
}
