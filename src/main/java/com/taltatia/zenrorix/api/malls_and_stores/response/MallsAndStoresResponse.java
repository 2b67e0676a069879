/*
 * Top-level reply that Gson fills from a JSON object holding "malls" and "stores" arrays, turning
 * each element into a Mall or Store.
 */
package com.taltatia.zenrorix.api.malls_and_stores.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MallsAndStoresResponse {

    /**
     * Both lists start empty, so a missing key gives an empty list. The getters return the live
     * lists.
     */
    @SerializedName("malls")
    @Expose
    private List<Mall> malls = new ArrayList<Mall>();
    @SerializedName("stores")
    @Expose
    private List<Store> stores = new ArrayList<Store>();

    /**
     * @return The malls
     */
    public List<Mall> getMalls() {
        return malls;
    }

    /**
     * @return The stores
     */
    public List<Store> getStores() {
        return stores;
    }
}
