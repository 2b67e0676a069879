/*
 * Holds one type entry for a store: a type label, publisher id, weight and store id, all of which
 * may be null. Two entries are equal only when all four fields are equal, with null matching only
 * null.
 */
package com.taltatia.zenrorix.geofences.storage;

public class Type
{
    public static final String TYPE_STUDY = "STUDY";

    public static final String TYPE_FAVORITE = "FAVORITE";

    public static final String TYPE_MANUFACTURER = "MANUFACTURER";

    /**
     * The stored value "OM" differs from the constant's name, so always compare against the
     * constant.
     */
    public static final String TYPE_MARKETING = "OM";

    /**
     * GeofenceStoreInfo joins this field into its comma-separated list.
     */
    public final String type;

    public final Long publisherId;

    /**
     * Double.equals compares bit patterns, so 0.0 and -0.0 are unequal here while NaN equals NaN.
     */
    public final Double weight;

    public final Long storeId;

    public Type(String type, Long publisherId, Double weight, Long storeId)
    {
        this.type = type;
        this.publisherId = publisherId;
        this.weight = weight;
        this.storeId = storeId;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass()))
        {
            return false;
        }

        Type type1 = (Type) o;

        if (type != null ? !type.equals(type1.type) : type1.type != null)
        {
            return false;
        }
        if (publisherId != null ? !publisherId.equals(type1.publisherId) : type1.publisherId != null)
        {
            return false;
        }
        if (weight != null ? !weight.equals(type1.weight) : type1.weight != null)
        {
            return false;
        }
        return storeId != null ? storeId.equals(type1.storeId) : type1.storeId == null;
    }

    @Override
    public int hashCode()
    {
        // Folds the four field hashes with multiplier 31 in the same order equals checks them,
        // counting a null field as 0.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (publisherId != null ? publisherId.hashCode() : 0);
        result = 31 * result + (weight != null ? weight.hashCode() : 0);
        result = 31 * result + (storeId != null ? storeId.hashCode() : 0);
        return result;
    }
}
