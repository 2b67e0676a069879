/*
 * Holds a list of brochures fetched from the server or parsed from JSON, together with the
 * location, filter and coupon settings and the creation time they were loaded under. Each loading
 * path clears the list and parses every JSON entry through BrochureHelper. The overridden add
 * keeps only non-null, unexpired brochures. The path then asks BrochureViewStatsSettings which ids
 * were already read and marks each kept brochure. A separate list of Type rows lets a grid mix
 * header rows with brochure rows, and the class also serves as card data for the grid adapter,
 * mapping a position to a brochure and to its favorite state.
 */
package de.zenrorix.android.models;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;

import de.zenrorix.android.adapter.BrochureCardsGridAdapter;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.helper.WebHelper;
import de.zenrorix.android.loader.BrochuresLoader;
import de.zenrorix.android.location.LocationHelper;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.utils.BrochureViewStatsSettings;
import de.zenrorix.android.utils.Logger;
import de.zenrorix.android.utils.Settings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//ArrayList for brochures
public class Brochures extends ArrayList<Brochure> implements BrochureCardsGridAdapter.BrochureCardData {
	private static final long serialVersionUID = 3000325158617454418L;
	/**
	 * 900 * 1000 ms is 900 seconds, that is fifteen minutes.
	 */
	public static final long MILLISECS_TILL_INVALID = 900 * 1000;
	static final String TAG = "Brochures";
	private boolean mHideDistance;
	/**
	 * Location, filter and coupon values are snapshots taken from the settings when the list is
	 * built, so they describe the query the brochures came from.
	 */
	private String mDataLocation = null;
	private boolean mOnlyWithCoupons;
	/**
	 * Row layout for grids that mix headers with brochures; it is filled only by addBrochure and
	 * addHeader, never by the loading paths.
	 */
	private ArrayList<Type> mTypeList = new ArrayList<Brochures.Type>();
	private long mTimeData = 0;
    private String mFilterParams;

	private static final int TYPE_BROCHURE = 0;
	private static final int TYPE_HEADER = 1;
	public static final String KEY_BROCHURES = "brochures";
	public static final String KEY_SUGGESTED_BROCHURES = "suggestedBrochures";

	
	{
		// Runs before every constructor body and stamps the list with its creation time; the copy
		// constructor then overwrites it with the source's time.
		mTimeData = Calendar.getInstance().getTimeInMillis();

	}
	
	/**
	 * One row of the mixed layout: a header carries a name and position -1, while a brochure row
	 * carries its list position and no name.
	 */
	public class Type {
		private int mTypeId;
		private int mListPosition;
		private String mName;
		
		public Type(String name) {
			this(TYPE_HEADER, -1, name);
		}
		
		public Type(int listPosition) {
			this(TYPE_BROCHURE, listPosition, null);
		}
		
		public Type(int typeId, int listPosition, String name) {
			this.mTypeId = typeId;
			this.mListPosition = listPosition;
			this.mName = name;
			
		}
		
		public void setTypeId(int typeId) {
			this.mTypeId = typeId;
		}
		
		public int getTypeId() {
			return mTypeId;
		}
		
		public void setListPosition(int listPosition) {
			this.mListPosition = listPosition;
		}
		
		public int getListPosition() {
			return mListPosition;
		}
		
		public String getName() {
			return mName;
		}
	}
	
	public Brochures(Context context) {
		mDataLocation = LocationHelper.getInstance(context).getLocationParams();
        mFilterParams = Settings.getInstance(context).getUserFilterSettings();
		mOnlyWithCoupons = Settings.getInstance(context).getUserFilterForCoupons(context);
	}

	
	/**
	 * Copies the source's time, location, filter and coupon settings and its brochures; the
	 * hide-distance flag and the type list start fresh.
	 */
	public Brochures(Brochures brochures) {
		mTimeData = brochures.mTimeData;
		mDataLocation = brochures.mDataLocation;
        mFilterParams = brochures.mFilterParams;
		mOnlyWithCoupons = brochures.mOnlyWithCoupons;
		addAll(brochures);
	}
	
	/**
	 * Unlike the remote loaders, any JSON or HTTP error while parsing an entry propagates and
	 * aborts construction.
	 */
	public Brochures(Context context, JSONArray brochures) throws HttpException, JSONException {
		this(context);
		Set<Integer> brochureIds = new HashSet<>();
		
		int count = brochures.length();
        for (int i = 0; i < count; i++) {
        	JSONObject brochureJSON = brochures.getJSONObject(i);
            Brochure b = BrochureHelper.getBrochure(brochureJSON, context, false);
            add(b);
            brochureIds.add(b.getId()); 
        }
        
        // The lookup uses the application context, and SparseBooleanArray.get returns false for
        // ids it does not hold, so those brochures are marked unread.
        SparseBooleanArray readBrochures = BrochureViewStatsSettings.getInstance(context.getApplicationContext()).areReadBrochures(brochureIds);
        
        for (Brochure b : this) {
        	b.setIsRead(readBrochures.get(b.getId()));
        }
	}
	
	public Brochures(Context context, String serverRequest) throws HttpException {
		this(context);
		getRemoteBrochures(serverRequest, context);
	}

    public Brochures(Context context, String serverRequest, BrochuresLoader.ApiMode loadAPIVersion) throws HttpException, JSONException {
        this(context);

        // API_V2 reads the brochures array inside an object, and API_SMART_SHELF reads the
        // suggested and regular arrays. Any other mode, including null, uses the plain array
        // endpoint.
        if (loadAPIVersion == BrochuresLoader.ApiMode.API_V2) {
            getRemoteBrochuresV2(serverRequest, context);
        }
        else if(loadAPIVersion == BrochuresLoader.ApiMode.API_SMART_SHELF) {
            getSmartBrochures(serverRequest, context);
        }else {
            getRemoteBrochures(serverRequest, context);
        }
    }
	@Override
	public boolean add(Brochure object) {
		
		// Null and expired brochures are rejected with false, so every loading path that goes
		// through add drops them without notice.
		if (object != null && !object.isExpired()) {
			return super.add(object);
		}
		
		return false;
	}

	private void getRemoteBrochures(String serverRequest, Context context) throws HttpException {
		// Clearing first makes a reload replace the list rather than append to it.
		this.clear();
        Logger.d(TAG, serverRequest);
		JSONArray brochuresJson = WebHelper.getHttpJsonArray(serverRequest);
        Set<Integer> brochureIds = new HashSet<>();
		
		int count = brochuresJson.length();
        
        for (int i = 0; i < count; i++) {
            // Any exception while parsing one entry skips that entry and the loop continues. The
            // id is collected even when add() drops an expired brochure.
            try {
            	Brochure b = BrochureHelper.getBrochure(brochuresJson.getJSONObject(i), context, true);
            	add(b);

                brochureIds.add(b.getId());
            } catch (Exception ex) {
                
            }
        }
        SparseBooleanArray readBrochures = BrochureViewStatsSettings.getInstance(context.getApplicationContext()).areReadBrochures(brochureIds);
        for (Brochure b : this) {
            b.setIsRead(readBrochures.get(b.getId()));
        }
		
	}

    /**
     * Difference between two API calls is where to get brochures from.
     * This one reads the suggestedBrochures and brochures from separate arrays.
     * Order of loading is relevant.
     *
     * @param context
     * @param serverRequest
     * @throws HttpException
     * @throws JSONException
     */
    private void getSmartBrochures(String serverRequest, Context context) throws HttpException, JSONException {
        this.clear();

		JSONObject brochuresJson = WebHelper.getHttpJson(serverRequest);
        Set<Integer> brochureIds = new HashSet<>();
        // getJSONArray throws JSONException if either key is missing, and that propagates to the
        // caller with the list left cleared.
        JSONArray smartBrochuresJson = brochuresJson.getJSONArray(KEY_BROCHURES);
        JSONArray suggestedBrochures = brochuresJson.getJSONArray(KEY_SUGGESTED_BROCHURES);

        // Suggested brochures are loaded first, so they occupy the front of the list ahead of the
        // regular ones.
        getBrochuresFromJson(context, brochureIds, suggestedBrochures);
        getBrochuresFromJson(context, brochureIds, smartBrochuresJson);

        SparseBooleanArray readBrochures = BrochureViewStatsSettings.getInstance(context.getApplicationContext()).areReadBrochures(brochureIds);

        for (Brochure b : this) {
            b.setIsRead(readBrochures.get(b.getId()));
        }
    }

    /**
     * Appends without clearing, so successive calls concatenate; ids go into the set shared with
     * the caller for the later read lookup.
     */
    private void getBrochuresFromJson(Context context, Set<Integer> brochureIds, JSONArray smartBrochuresJson) {
        for (int i = 0; i < smartBrochuresJson.length(); i++) {
            try {
                Brochure b = BrochureHelper.getBrochure(smartBrochuresJson.getJSONObject(i), context, true);
                add(b);

                brochureIds.add(b.getId());
            } catch (Exception ex) {
            }
        }
    }

    private void getRemoteBrochuresV2(String serverRequest, Context context) throws HttpException {
        this.clear();

        JSONObject brochuresJson = WebHelper.getHttpJson(serverRequest);
        // A missing or non-array brochures key is only logged and leaves the list empty instead of
        // throwing.
        try {
            JSONArray brochureJSON = brochuresJson.getJSONArray(KEY_BROCHURES);
            Set<Integer> brochureIds = new HashSet<>();
            int count = brochureJSON.length();

            for (int i = 0; i < count; i++) {
                try {
                    Brochure b = BrochureHelper.getBrochure(brochureJSON.getJSONObject(i), context, false);
                    add(b);

                    brochureIds.add(b.getId());
                } catch (HttpException httpex) {
                    throw httpex;
                } catch (Exception ex) {

                }
            }
            SparseBooleanArray readBrochures = BrochureViewStatsSettings.getInstance(context.getApplicationContext()).areReadBrochures(brochureIds);
            for (Brochure b : this) {
                b.setIsRead(readBrochures.get(b.getId()));
            }
        }
        catch (JSONException jex){
            Log.e(TAG, "JSON Unexpected format");
            jex.printStackTrace();
        }
    }

	public String getDataLocation() {
		return mDataLocation;
	}
	
	public String getFilterParams(){
		return mFilterParams;
	}

	public long getTimeData() {
		return mTimeData;
	}

    public void addBrochure(Brochure brochure) {
    	// size() is read after add, so the first brochure gets position 1. If add rejects the
    	// brochure, the recorded position repeats the current size.
    	this.add(brochure);
    	mTypeList.add(new Type(size()));
    }
    
    /**
     * Headers add a type row only and leave the brochure list and its size unchanged.
     */
    public void addHeader(String name) {
    	mTypeList.add(new Type(name));
    	
    }

    public boolean isHideDistance() {
        return mHideDistance;
    }

    public void setHideDistance(boolean hideDistance) {
        this.mHideDistance = hideDistance;
    }

    public ArrayList<Type> getTypeList() {
        return mTypeList;
    }
    
    public boolean isEmpty() {
    	return this.size() == 0;
    }
    
    public boolean getOnlyWithCouponsSetting() {
    	return mOnlyWithCoupons;
    }
    
    public void setOnlyWithCouponsSetting(boolean onlyWithCoupons) {
    	this.mOnlyWithCoupons = onlyWithCoupons;
    }


	@Override
	public Brochure getBrochure(int position) {
		// position indexes the brochure list, not the type list with its header rows.
		return this.get(position);
	}


    /**
     * Checks whether the brochure at the given position is in the favorites,
     * as a retailer, a mall or otherwise as a search by retailer name.
     */
    @Override
    public boolean isInFavorite(Context context, int id) {
        boolean inFavorite;
        // id is a list position. Retailer brochures are matched by retailer id, mall brochures by
        // mall id, and all others by a search favorite on the retailer name. Retailer wins if both
        // flags are set.
        if(get(id).isRetailer()) {
            inFavorite = FavoriteManager.getInstance(context).isInFavorite(Favorite.TYPE_RETAILER,
                    String.valueOf(get(id).getRetailerId()));
        }else if(get(id).isMall()) {
            inFavorite = FavoriteManager.getInstance(context).isInFavorite(Favorite.TYPE_MALL,
                    String.valueOf(get(id).getMallId()));
        }else {
            inFavorite = FavoriteManager.getInstance(context).isInFavorite(Favorite.TYPE_SEARCH, get(id).getRetailerName());
        }

        return inFavorite;
    }

    public Brochure findBrochureById(long brochureId) {
        Brochure brochure = null;

        // Linear scan that returns the first brochure with that id, or null when none matches or
        // the list is empty.
        for(Brochure eachBrochure : this) {
            if(eachBrochure.getId() == brochureId) {
                brochure = eachBrochure;
                break;
            }
        }

        return brochure;
    }
}
