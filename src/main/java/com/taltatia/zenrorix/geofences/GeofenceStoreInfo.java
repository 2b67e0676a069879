/*
 * Holds one registered geofence as its geofence, store and retailer ids plus a comma-separated
 * type string, which the constructor also splits into a list. Equality and hashing use only the
 * four constructor values, so two instances match only when their type strings are identical
 * character for character.
 */
package com.taltatia.zenrorix.geofences;

import java.util.Arrays;
import java.util.List;

public class GeofenceStoreInfo {

    public static final String TYPE_STUDY = "STUDY";
    public static final String TYPE_MARKETING = "OM";
    public static final String TYPE_FAVORITE = "FAVORITE";

    private final long geofenceId;
    private final long storeId;
    private final long retailerId;
    private final String commaSeparatedTypes;
    /**
     * Arrays.asList makes this list fixed-size: add or remove throws
     * UnsupportedOperationException, while set still works.
     */
    private final List<String> types;

    GeofenceStoreInfo(long geofenceId, long storeId, long retailerId, String commaSeparatedTypes) {
        this.geofenceId = geofenceId;
        this.storeId = storeId;
        this.retailerId = retailerId;
        this.commaSeparatedTypes = commaSeparatedTypes;
        // String.split drops trailing empty tokens, so "STUDY,OM," yields the two entries STUDY
        // and OM.
        types = Arrays.asList(commaSeparatedTypes.split(","));
    }

    public long getRetailerId() {
        return retailerId;
    }

    public long getStoreId() {
        return storeId;
    }


    public String getCommaSeparatedTypes() {
        return commaSeparatedTypes;
    }

    public List<String> getTypes() {
        return types;
    }

    public long getGeofenceId() {
        return geofenceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GeofenceStoreInfo that = (GeofenceStoreInfo) o;

        if (geofenceId != that.geofenceId) return false;
        if (storeId != that.storeId) return false;
        if (retailerId != that.retailerId) return false;
        // Order counts here: "STUDY,OM" and "OM,STUDY" hold the same types but give unequal
        // objects.
        return !(commaSeparatedTypes != null ? !commaSeparatedTypes.equals(that.commaSeparatedTypes) : that.commaSeparatedTypes != null);

    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XORing its high and low 32 bits before the
        // 31-multiplier combine; an id such as 5 folds to 5 unchanged.
        int result = (int) (geofenceId ^ (geofenceId >>> 32));
        result = 31 * result + (int) (storeId ^ (storeId >>> 32));
        result = 31 * result + (int) (retailerId ^ (retailerId >>> 32));
        result = 31 * result + (commaSeparatedTypes != null ? commaSeparatedTypes.hashCode() : 0);
        return result;
    }
}
