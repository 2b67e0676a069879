/*
 * Loads a mall's brochures. The constructor reads the required mall fields from JSON, and
 * getBrochures returns null until retrieveBrochures has run. That call injects the network
 * connector and fetches the mall detail JSON. It parses the mall's own brochure list, adds the
 * brochures of every store listed in the same JSON, then sorts the combined list. The stores are
 * parsed once and kept in mStoresInMall across calls.
 */
package com.taltatia.zenrorix.network.stores;

import android.content.Context;
import android.text.TextUtils;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.network.model.Brochures;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mall extends ShoppingLocation {

    public static final String STORE_COUNT = "storeCount";
    public static final String MALL_DATA_URL = "mallDataUrl";
    private static final String KEY_BROCHURE_LIST = "brochureList";
    private static final String TOTAL_BROCHURE_COUNT = "totalBrochureCount";

    @Inject
    NetworkConnector mNetworkConnector;

    private Brochures mBrochures;
    private ShoppingLocations mStoresInMall;
    private int mStoreCount;
    private String mMallDataUrl;
    private int mTotalBrochureCount;

    /**
     * getInt and getString throw JSONException when storeCount, mallDataUrl or totalBrochureCount
     * is missing; the ShoppingLocation fields are read first.
     */
    public Mall(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        mStoreCount = jsonObject.getInt(STORE_COUNT);
        mMallDataUrl = jsonObject.getString(MALL_DATA_URL);
        mTotalBrochureCount = jsonObject.getInt(TOTAL_BROCHURE_COUNT);
    }

    public void retrieveBrochures(BrochuresManager brochuresManager, Context context,
            String lat, String lng)
            throws IOException, JSONException {
        // Injection must come first, because mNetworkConnector stays null until it runs.
        AppDependencyInjection.getComponent(context).inject(this);

        if (mMallDataUrl == null) {
            return;
        }
        // lat and lng are appended unencoded, so a base u with "52.52" and "13.40" gives
        // u?lat=52.52&lng=13.40.
        String url = mMallDataUrl + "?lat=" + lat + "&lng=" + lng;
        JSONObject mallDetails = mNetworkConnector.getHttpJson(url);
        // A null response returns early and leaves mBrochures as it was.
        if (mallDetails == null) {
            return;
        }

        JSONArray brochuresJsonArray = mallDetails.optJSONArray(KEY_BROCHURE_LIST);
        if (brochuresJsonArray != null) {
            mBrochures = brochuresManager.createFromJson(brochuresJsonArray);
        }

        // Uses the stores array of this same response; ShoppingLocations.instanceWithStores throws
        // JSONException if the "stores" key is missing.
        Brochures storeBrochures = retrieveStoreBrochures(context, mallDetails);
        if (storeBrochures == null) {
            // No stores in the mall, so there is nothing to add.
        } else if (mBrochures == null) {
            mBrochures = new Brochures(storeBrochures);
        } else {
            mBrochures.addAll(storeBrochures);
        }
        // mBrochures is still null here only when the response had neither a brochure list nor any
        // store brochures.
        if (mBrochures != null) {
            sortBrochuresByType();
        }
    }

    public Brochures getBrochures() {
        return mBrochures;
    }

    public int getTotalBrochureCount() {
        return mTotalBrochureCount;
    }

    /**
     * The card image of the mall, or null when it has none.
     */
    public String getIconForCard() {
        return TextUtils.isEmpty(getIcon224x157()) ? null : getIcon224x157();
    }

    private Brochures retrieveStoreBrochures(Context context, JSONObject storeJSON)
            throws IOException, JSONException {
        // The stores are parsed only on the first call; later calls reuse them even if storeJSON
        // differs.
        if (mStoresInMall == null) {
            retrieveStoresInMall(context, storeJSON);
        }
        return extractStoresBrochures();
    }

    private void retrieveStoresInMall(Context context, JSONObject storeJSON)
            throws IOException, JSONException {
        mStoresInMall = ShoppingLocations.instanceWithStores(context, storeJSON);
    }

    /**
     * Concatenates the brochures of each store in list order and returns null when there are no
     * stores. The cast holds because the list comes from instanceWithStores, which adds only Store
     * objects.
     */
    private Brochures extractStoresBrochures() {
        Brochures brochureList = null;
        if (mStoresInMall != null) {
            for (ShoppingLocation location : mStoresInMall) {
                Store store = (Store) location;
                Brochures temp = store.getBrochures();
                if (brochureList == null) {
                    brochureList = new Brochures(temp);
                } else {
                    brochureList.addAll(temp);
                }
            }
        }
        return brochureList;
    }

    /**
     * Sorts all brochures of the mall by publisher type, in descending order.
     */
    private void sortBrochuresByType() {
        // Collections.sort is stable, so brochures with equal publisher type keep their order,
        // with mall brochures ahead of store ones. Types 1, 3, 2 come out as 3, 2, 1.
        Collections.sort(mBrochures, new Comparator<Brochure>() {
            @Override
            public int compare(Brochure lhs, Brochure rhs) {
                //NB: we compare with publisher types in descending order
                return -(lhs.getPublisherTypeInt() - rhs.getPublisherTypeInt());
            }
        });
    }
}
