/*
 * Keeps a local coupon table in step with a remote coupon endpoint, handling queued intents one at
 * a time on a worker thread. onHandleIntent reads an integer task code and its extras, then
 * dispatches. Refresh tasks download the full list and upsert it. Add, redeem and delete tasks
 * call the server first and apply only what the server returns. Store, expiry and drop tasks touch
 * the database only. All writes use the shared CouponProvider.dbHelper database, mostly in one
 * transaction, and then notify the provider's base URI so observers reload. The static
 * sLastRefresh both throttles refreshes and stamps rows, so rows left with an older stamp are
 * flagged to_be_deleted for a later TASK_REMOVE_EXPIRED.
 */
package de.zenrorix.android.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import de.zenrorix.android.helper.CouponHelper;
import de.zenrorix.android.helper.WebHelper;
import de.zenrorix.android.models.Store;
import de.zenrorix.android.provider.CouponProvider;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.utils.UrlBuilder;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;

public class CouponService extends IntentService {

	private static final String TAG = "CouponService";
	/**
	 * Shared by every instance in the process and starts at 0, so the first TASK_GET_ALL_COUPONS
	 * after process start always refreshes.
	 */
	private static long sLastRefresh = 0;
	/**
	 * 1000 * 60 * 60 * 1 = 3,600,000 ms between non-forced refreshes.
	 */
	private static final long MILLISECS_TILL_INVALID = 1000 * 60 * 60 * 1; // one
																			// hour

	public static String TASK_TYPE = "de.zenrorix.android.task_type";// the task
																	// which
																	// service
																	// has to
																	// execute
	public static final int TASK_GET_ALL_COUPONS = 1;
	public static final int TASK_DELETE_ALL_COUPONS_AND_PUBLISHER = 4;
	public static final int TASK_DELETE_COUPONS_BY_ID = 5;
	public static final int TASK_REMOVE_EXPIRED = 6;
	public static final int TASK_ADD_COUPONS = 7;
	public static final int TASK_MARK_AS_REDEEMED = 8;
	/**
	 * Skips the sLastRefresh age check in onHandleIntent.
	 */
	public static final int TASK_FORCE_GET_ALL_COUPONS = 9; // will refresh
															// coupons even
															// actual data
															// is not outdated

	public static final int TASK_ASSIGN_STORE_TO_COUPONS = 16;
	/**
	 * Clears every coupon_data row without a transaction or change notification, and leaves
	 * coupon_data_retailer untouched.
	 */
	public static final int TASK_DROP_LOCAL_COUPONS = 17;

	/**
	 * Extra keys read by onHandleIntent; which ones matter depends on the task code.
	 */
	public static final String SERVICE_PARAMETER_COUPON_LIST = "coupon_parameter";
	public static final String SERVICE_PARAMETER_PUBLISHER_ID = "publisher_parameter";
	public static final String SERVICE_PARAMETER_BROCHURE_CLICK_ID = "brochure_click_Parameter";
	public static final String SERVICE_PARAMETER_REDEEM_TYPE = "redeem_type";
	public static final String SERVICE_PARAMETER_STORE = "store_parameter";

	/**
	 * The name passed to IntentService names its worker thread.
	 */
	public CouponService() {
		super(CouponService.class.getSimpleName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		// A missing extra yields 0, which matches no case and falls to default, so nothing
		// happens.
		int task = intent.getIntExtra(TASK_TYPE, 0);
		ArrayList<String> mParameter;
		int publisherIdParameter;
		int brochureClickID;

		Bundle extras = new Bundle();
		extras.putInt(TASK_TYPE, task);

		switch (task) {
		case TASK_GET_ALL_COUPONS:
			// Example: refresh at time T sets sLastRefresh to T, and calls before T + 3,600,000
			// are skipped. Because refreshCoupons stamps sLastRefresh before fetching, a refresh
			// whose download fails also counts for the hour.
			if (System.currentTimeMillis() > sLastRefresh + MILLISECS_TILL_INVALID) {
				try {
					refreshCoupons();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (HttpException e) {
					e.printStackTrace();
				}
			}
			break;

		case TASK_FORCE_GET_ALL_COUPONS:
			try {
				refreshCoupons();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HttpException e) {
				e.printStackTrace();
			}
			break;

		case TASK_DELETE_ALL_COUPONS_AND_PUBLISHER:
			// Without the extra this is -1, so the lookup matches publisherId '-1'.
			publisherIdParameter = intent.getIntExtra(
					SERVICE_PARAMETER_PUBLISHER_ID, -1);
			mParameter = getListOfCouponsForPublisherId(publisherIdParameter);
			// true also removes the publisher's coupon_data_retailer row, inside the same
			// transaction as the coupon deletes.
			deleteCoupons(mParameter, true, publisherIdParameter);
			break;

		case TASK_DELETE_COUPONS_BY_ID:
			mParameter = intent
					.getStringArrayListExtra(SERVICE_PARAMETER_COUPON_LIST);
			// false keeps coupon_data_retailer untouched, so the 0 is never read.
			deleteCoupons(mParameter, false, 0);
			break;

		case TASK_ADD_COUPONS:
			mParameter = intent
					.getStringArrayListExtra(SERVICE_PARAMETER_COUPON_LIST);
			// 0 is treated by addCouponsToServer as "no brochure click", so no brochureClickId is
			// added to the URL.
			brochureClickID = intent.getIntExtra(
					SERVICE_PARAMETER_BROCHURE_CLICK_ID, 0);
			addCoupons(mParameter, brochureClickID);
			break;

		case TASK_MARK_AS_REDEEMED:
			mParameter = intent
					.getStringArrayListExtra(SERVICE_PARAMETER_COUPON_LIST);
			String type = intent.getStringExtra(SERVICE_PARAMETER_REDEEM_TYPE);
			markCouponsAsRedeemed(mParameter, type);
			break;

		case TASK_REMOVE_EXPIRED:
			mParameter = getListOfCouponsWhichAreExpired();
			deleteExpiredCouponsFromLocalDatabase(mParameter, false);
			break;

		case TASK_ASSIGN_STORE_TO_COUPONS:
			mParameter = intent
					.getStringArrayListExtra(SERVICE_PARAMETER_COUPON_LIST);
			// A missing store clears the store assignment instead of setting one.
			Store store = intent.getParcelableExtra(SERVICE_PARAMETER_STORE);
			if (store != null) {
				updateStoreForCoupons(mParameter, store);
			} else {
				removeStoreForCoupons(mParameter);
			}
			break;

		case TASK_DROP_LOCAL_COUPONS:
			SQLiteDatabase couponDb = CouponProvider.dbHelper.getWritableDatabase();
			couponDb.delete("coupon_data", null, null);
			break;
		default:
			break;
		}

	}

	/**
	 * Deletes each listed _id in one transaction. Each ID is parsed with Long.parseLong, so a
	 * non-numeric entry throws NumberFormatException before the commit.
	 */
	private void deleteExpiredCouponsFromLocalDatabase(
			ArrayList<String> mParameter, boolean everything) {
		SQLiteDatabase couponDb = CouponProvider.dbHelper.getWritableDatabase();
		couponDb.beginTransaction();

		for (int i = 0; i < mParameter.size(); i++) {
			couponDb.delete("coupon_data", "_id="
					+ Long.parseLong(mParameter.get(i)), null);
		}

		couponDb.setTransactionSuccessful();
		couponDb.endTransaction();

		getContentResolver().notifyChange(CouponProvider.getBaseUri(), null);

	}

	private ArrayList<String> getListOfCouponsWhichAreExpired() {
		SQLiteDatabase couponDb = CouponProvider.dbHelper.getReadableDatabase();

		// to_be_deleted is set by updateAndInsertCouponsToDatabase for rows the last upsert did
		// not stamp.
		String query = "select _id from coupon_data where to_be_deleted = 1 ;";

		Cursor queryCursor = couponDb.rawQuery(query, null);

		ArrayList<String> couponIDs = new ArrayList<String>();

		// Returns IDs as decimal strings, the same form the other list-based methods parse back.
		while (queryCursor.moveToNext()) {
			couponIDs.add(String.valueOf(queryCursor.getLong(queryCursor
					.getColumnIndex("_id"))));
		}

		return couponIDs;
	}

	/**
	 * Applies helper-built values that clear the store on each coupon, all in one transaction.
	 */
	private void removeStoreForCoupons(ArrayList<String> couponIDs) {
		SQLiteDatabase couponDb = CouponProvider.dbHelper.getWritableDatabase();
		couponDb.beginTransaction();

		for (int i = 0; i < couponIDs.size(); i++) {

			// The parse here runs before the update, so a non-numeric ID throws before any SQL for
			// that entry.
			ContentValues cv = CouponHelper
					.createContentValuesForRemovingStoreFromCoupon(Long
							.parseLong(couponIDs.get(i)));

			couponDb.update("coupon_data", cv,
					"_id" + "="
							+ couponIDs.get(i), null);
		}

		couponDb.setTransactionSuccessful();
		couponDb.endTransaction();

		getContentResolver().notifyChange(CouponProvider.getBaseUri(), null);
	}

	/**
	 * Same shape as removeStoreForCoupons, but the helper builds values from the given store.
	 */
	private void updateStoreForCoupons(ArrayList<String> couponIDs, Store store) {

		SQLiteDatabase couponDb = CouponProvider.dbHelper.getWritableDatabase();
		couponDb.beginTransaction();

		for (int i = 0; i < couponIDs.size(); i++) {
			ContentValues cv = CouponHelper
					.createContentValuesForAddingStoreToCoupon(store,
							Long.valueOf(couponIDs.get(i)));

			couponDb.update("coupon_data", cv,
					"_id" + "="
							+ couponIDs.get(i), null);
		}

		couponDb.setTransactionSuccessful();
		couponDb.endTransaction();

		getContentResolver().notifyChange(CouponProvider.getBaseUri(), null);
	}

	private ArrayList<String> getListOfCouponsForPublisherId(long publisherId) {
		SQLiteDatabase db = CouponProvider.dbHelper.getReadableDatabase();

		// The long ID is written into the query as a quoted literal.
		String query = "select _id from coupon_data where publisherId = '"
				+ publisherId + "';";

		Cursor queryCursor = db.rawQuery(query, null);

		ArrayList<String> couponIDs = new ArrayList<String>();

		while (queryCursor.moveToNext()) {
			couponIDs.add(String.valueOf(queryCursor.getLong(queryCursor
					.getColumnIndex("_id"))));
		}

		return couponIDs;
	}

	/**
	 * Server first, then local. If the server response is null, addCouponsToLocalDatabase changes
	 * nothing.
	 */
	private void addCoupons(ArrayList<String> requestedCouponsIDs,
			int brochureClickID) {
		JSONArray addResult = addCouponsToServer(requestedCouponsIDs,
				brochureClickID);
		addCouponsToLocalDatabase(addResult);
	}

	private void markCouponsAsRedeemed(ArrayList<String> requestedCouponsIDs,
			String type) {
		// The server's array, not the request list, decides which rows get marked.
		JSONArray addResult = markCouponsAsRedeemedOnServer(
				requestedCouponsIDs, type);
		markCouponsAsRedeemedLocally(addResult);
	}

	/**
	 * Each array element is read as a long coupon ID. A JSONException returns early, and finally
	 * ends the transaction without marking it successful, which rolls back the updates already
	 * made.
	 */
	private void markCouponsAsRedeemedLocally(JSONArray redeemedList) {
		if (redeemedList != null) {

			SQLiteDatabase couponDb = CouponProvider.dbHelper
					.getWritableDatabase();

			if (couponDb != null) {
				try {
					couponDb.beginTransaction();

					for (int i = 0; i < redeemedList.length(); i++) {

						String rawQuery = "UPDATE coupon_data SET redeemed ='1' WHERE _Id="
								+ redeemedList.getLong(i) + ";";

						couponDb.execSQL(rawQuery);
					}

					couponDb.setTransactionSuccessful();
				} catch (JSONException e) {
					return;
				} finally {
					couponDb.endTransaction();

				}
			}

		}
	}

	/**
	 * Builds the same URL as addCouponsToServer plus a redeem type and an explicit device type,
	 * then sends it as PUT.
	 */
	private JSONArray markCouponsAsRedeemedOnServer(
			ArrayList<String> requestedCouponsIDs, String type) {

		JSONArray redeemedCouponIDs = null;

		UrlBuilder builder = new UrlBuilder("coupon");

		builder.deviceId(
				Settings.getInstance(getApplicationContext())
						.getInstallationOrSessionId(getApplicationContext()))
				.location()
				.couponIds(convertListOfStringsToComaSeperatedString(requestedCouponsIDs))
				.redeemType(type);

		String url = "";

		try {
			url = builder.buildUrl(getApplicationContext(),
					Settings.getDeviceType(false));
		} catch (HttpException e1) {
			e1.printStackTrace();
		}

		// If buildUrl throws, url stays "", this check fails, and the method returns null.
		if (url.startsWith("http")) {
			try {
				// An HttpException is swallowed, leaving the result null.
				redeemedCouponIDs = WebHelper.putHttpJsonArray(url);
			} catch (HttpException e) {
			}
		}

		return redeemedCouponIDs;
	}

	private void addCouponsToLocalDatabase(JSONArray couponsFromServer) {
		if (couponsFromServer != null) {
			updateAndInsertCouponsToDatabase(couponsFromServer);
		}
	}

	/**
	 * Example: ["12","7","30"] becomes "12,7,30". An empty list gives "".
	 */
	private String convertListOfStringsToComaSeperatedString(
			ArrayList<String> requestedCouponsIDs) {
		String result = "";
		boolean first = true;
		for (String s : requestedCouponsIDs) {
			if (first) {
				result += s;
				first = false;
			} else {
				result += ("," + s);
			}
		}
		return result;
	}

	private JSONArray addCouponsToServer(ArrayList<String> requestedCouponsIDs,
			int brochureClickID) {
		JSONArray addedCouponIDs = null;

		// Drops IDs already stored locally so only new coupons are requested. The caller's list is
		// modified in place.
		requestedCouponsIDs = excludeExistingCouponIds(requestedCouponsIDs);

		UrlBuilder builder = new UrlBuilder("coupon");
		builder.deviceId(
				Settings.getInstance(getApplicationContext())
						.getInstallationOrSessionId(getApplicationContext()))
				.location()
				.couponIds(
						convertListOfStringsToComaSeperatedString(requestedCouponsIDs));
		if (brochureClickID != 0) {
			builder.brochureClickId(brochureClickID);
		}

		String url = "";

		try {
			url = builder.buildUrl(getApplicationContext());
		} catch (HttpException e1) {
			e1.printStackTrace();
		}

		if (url.startsWith("http")) {
			try {
				addedCouponIDs = WebHelper.postHttpJsonArray(url);
			} catch (HttpException e) {
			}
		}

		return addedCouponIDs;

	}

	/**
	 * Example: request ["5","9"] with row 9 stored builds "IN (?,?)" and returns ["5"]. Cursor IDs
	 * are compared as String.valueOf(long), so "09" would not match row 9.
	 */
	private ArrayList<String> excludeExistingCouponIds(
			ArrayList<String> requestedCouponsIDs) {

		// one bound placeholder per requested id
		String placeholders = "";
		String[] args = new String[requestedCouponsIDs.size()];
		for (int i = 0; i < args.length; i++) {
			placeholders += (i == 0 ? "?" : ",?");
			args[i] = requestedCouponsIDs.get(i);
		}

		SQLiteDatabase couponsBD = CouponProvider.dbHelper
				.getReadableDatabase();
		String query = "select _id from coupon_data where _id IN (" + placeholders
				+ ");";

		Cursor queryCursor = couponsBD.rawQuery(query, args);

		// moveToFirst followed by getCount steps visits every returned row once.
		queryCursor.moveToFirst();
		for (int i = 0; i < queryCursor.getCount(); i++) {

			if (requestedCouponsIDs.contains(String.valueOf(queryCursor
					.getLong(queryCursor
							.getColumnIndex("_id"))))) {
				// remove(Object) deletes only the first equal string, so a duplicated requested ID
				// keeps one copy.
				requestedCouponsIDs.remove(String.valueOf(queryCursor.getLong(queryCursor
						.getColumnIndex("_id"))));
			}
			queryCursor.moveToNext();
		}

		return requestedCouponsIDs;
	}

	private void deleteCoupons(ArrayList<String> requestedCouponsIDs,
			boolean shouldDeleteEveryCouponOfPublisher, int publisherId) {

		JSONArray deletedCoupons = null;

		// With no IDs, no request is sent. This is the path taken when a publisher has no stored
		// coupons.
		if (requestedCouponsIDs.size() > 0) {
			deletedCoupons = deleteCouponsFromServer(requestedCouponsIDs);
		}

		// An empty array still reaches deleteCouponsFromDatabase, so the publisher row is removed
		// even when the server call fails.
		if (deletedCoupons == null) {
			deletedCoupons = new JSONArray();
		}
		deleteCouponsFromDatabase(deletedCoupons,
				shouldDeleteEveryCouponOfPublisher, publisherId);
	}

	/**
	 * Deletes only the IDs the server confirmed, plus optionally the publisher row, in one
	 * transaction.
	 */
	private void deleteCouponsFromDatabase(JSONArray couponIDsToBeDeleted,
			boolean shouldDeleteEveryCouponOfPublisher, int publisherId) {
		if (couponIDsToBeDeleted != null) {
			try {

				SQLiteDatabase couponDb = CouponProvider.dbHelper
						.getWritableDatabase();
				couponDb.beginTransaction();
				if (shouldDeleteEveryCouponOfPublisher) {
					deletePublisher(publisherId, couponDb);
				}

				// Each element goes through toString before parsing, so numbers and numeric
				// strings in the response are both accepted.
				for (int i = 0; i < couponIDsToBeDeleted.length(); i++) {
					couponDb.delete("coupon_data",
							"_id="
									+ Long.parseLong(couponIDsToBeDeleted.get(i)
											.toString()), null);
				}

				couponDb.setTransactionSuccessful();
				couponDb.endTransaction();

			} catch (JSONException e) {
				e.printStackTrace();
			}
			getContentResolver().notifyChange(CouponProvider.getBaseUri(), null);
		}
	}

	/**
	 * publisherId is concatenated into the where clause.
	 */
	private void deletePublisher(int publisherId, SQLiteDatabase couponDb) {
		couponDb.delete("coupon_data_retailer",
				"publisherId=" + publisherId, null);
	}

	/**
	 * Sends the same coupon URL as add, but as an HTTP DELETE.
	 */
	private JSONArray deleteCouponsFromServer(
			ArrayList<String> requestedCouponsIDs) {
		JSONArray deletedCouponIDs = null;

		UrlBuilder builder = new UrlBuilder("coupon");

		builder.deviceId(Settings.getInstance(getApplicationContext())
				.getInstallationOrSessionId(getApplicationContext()));
		builder.location();
		builder.couponIds(convertListOfStringsToComaSeperatedString(requestedCouponsIDs));

		String url = "";
		try {
			url = builder.buildUrl(getApplicationContext());
		} catch (HttpException e1) {
			e1.printStackTrace();
		}

		if (url.startsWith("http")) {
			try {
				deletedCouponIDs = WebHelper.deleteHttpJsonArrayRequest(url);
			} catch (HttpException e) {
			}
		}
		return deletedCouponIDs;

	}

	/**
	 * The stamp is taken before fetching, so every row written by this refresh receives the same
	 * value, and the later updated_at comparison depends on it.
	 */
	private void refreshCoupons() throws JSONException, HttpException {
		sLastRefresh = System.currentTimeMillis();
		JSONArray coupons = getCouponsFromServer();

		updateAndInsertCouponsToDatabase(coupons);
	}

	/**
	 * Requests the full coupon list for this device and location. Any failure yields null, which
	 * updateAndInsertCouponsToDatabase ignores.
	 */
	private JSONArray getCouponsFromServer() {

		JSONArray coupons = null;

		UrlBuilder builder = new UrlBuilder("coupon");
		builder.deviceId(Settings.getInstance(getApplicationContext())
				.getInstallationOrSessionId(getApplicationContext()));
		builder.location();

		String url = "";

		try {
			url = builder.buildUrl(getApplicationContext());
		} catch (HttpException e1) {
			e1.printStackTrace();
		}

		if (url.startsWith("http")) {
			try {
				coupons = WebHelper.getHttpJsonArray(url);
			} catch (HttpException e) {
			}
		}
		return coupons;
	}

	/**
	 * 
	 * @param couponsJSONArray
	 *            with coupon information
	 */
	private void updateAndInsertCouponsToDatabase(JSONArray couponsJSONArray) {

		// The following variable might be null.
		if (couponsJSONArray != null) {

			// A single transaction covers the whole upsert and the to_be_deleted flagging, so
			// observers are notified only once at the end.
			SQLiteDatabase couponDb = CouponProvider.dbHelper
					.getWritableDatabase();
			couponDb.beginTransaction();

			for (int i = 0; i < couponsJSONArray.length(); i++) {

				ContentValues contentValuesForCoupon = new ContentValues();
				ContentValues contentValuesForRetailerCoupon = new ContentValues();
				try {
					// Convert the coupon coming from JSON to content values
					contentValuesForCoupon = CouponHelper
							.createContentValuesForCouponJSONObject(
									couponsJSONArray.getJSONObject(i),
									sLastRefresh);
					// Builds the retailer row for this coupon. Several coupons from one publisher
					// all target the same row.
					contentValuesForRetailerCoupon = CouponHelper
							.createContentValuesForCouponListJSONObject(couponsJSONArray
									.getJSONObject(i));
				} catch (JSONException e) {
				}

				// Try to update Coupon with the same ID, if it is available.
				// Otherwise insert this coupon.
				int updateCouponModel = 0;
				int updateCouponListModel = 0;

				try {
					// Coupon rows are matched by the JSON couponId. A missing couponId gives
					// optLong's 0, so the update matches _id=0.
					updateCouponModel = couponDb.update(
							"coupon_data",
							contentValuesForCoupon,
							"_id"
									+ "="
									+ couponsJSONArray.getJSONObject(i)
											.optLong(
													"couponId"),
							null);

					// Retailer rows are keyed by publisherId. The first coupon for a publisher
					// inserts the row and later ones update it.
					updateCouponListModel = couponDb
							.update("coupon_data_retailer",
									contentValuesForRetailerCoupon,
									"publisherId"
											+ "="
											+ contentValuesForRetailerCoupon
													.getAsString("publisherId"),
									null);
				} catch (JSONException e) {
					Log.d(TAG, "Something went wrong " + e.getLocalizedMessage());
				}

				// Insert only when the update touched no row, giving update-or-insert semantics.
				if (updateCouponListModel == 0) {
					couponDb.insert(
							"coupon_data_retailer",
							"_id",
							contentValuesForRetailerCoupon);
				}

				if (updateCouponModel == 0) {
					couponDb.insert("coupon_data",
							"_id",
							contentValuesForCoupon);
				}
			}

			// mark all entries not updated by this refresh for deletion

			String rawquery = "select _id , publisherName , updated_at from coupon_data where updated_at  <> '"
					+ sLastRefresh + "';";

			// Rows whose updated_at differs from this refresh's stamp are flagged. Example: a
			// coupon absent from the latest download keeps its older stamp, gets to_be_deleted =
			// 1, and is removed by TASK_REMOVE_EXPIRED.
			final Cursor c = couponDb.rawQuery(rawquery, null);
			while (c.moveToNext()) {

				ContentValues toDeleteValue = new ContentValues();
				toDeleteValue.put("to_be_deleted", 1);
				couponDb.update(
						"coupon_data",
						toDeleteValue,
						"_id"
								+ "="
								+ c.getLong(c
										.getColumnIndex("_id")),
						null);
			}
			c.close();

			// Commits the upserts and flags together. The notification below follows only after
			// the commit.
			couponDb.setTransactionSuccessful();
			couponDb.endTransaction();

			// Notify all resolvers about changes
			getContentResolver().notifyChange(CouponProvider.getBaseUri(), null);
		}
	}
}
