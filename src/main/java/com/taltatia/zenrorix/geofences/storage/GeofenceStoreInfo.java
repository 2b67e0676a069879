/*
 * Pairs one store id with its list of Type entries. It can join the entries' type labels into one
 * comma-separated string. Equality and hashing cover both the id and the whole list.
 */
package com.taltatia.zenrorix.geofences.storage;

import java.util.List;

public class GeofenceStoreInfo
{

    private final long storeId;

    private final List<Type> types;

    public GeofenceStoreInfo(long storeId, List<Type> types)
    {
        this.storeId = storeId;
        this.types = types;
    }

    public long getStoreId()
    {
        return storeId;
    }

    // e.g. "type1,type2"
    public String getCommaSeparatedTypes()
    {
        final StringBuilder typesBuilder = new StringBuilder();
        for (Type type : types)
        {
            // A Type whose type field is null adds the text "null" here, because StringBuilder
            // appends null strings literally.
            typesBuilder.append(type.type).append(",");
        }
        // The trailing comma is cut only if something was appended. For types "STUDY" and "OM" the
        // builder holds "STUDY,OM," and returns "STUDY,OM"; an empty list returns "".
        if (typesBuilder.length() > 0)
        {
            typesBuilder.deleteCharAt(typesBuilder.length() - 1);
        }
        return typesBuilder.toString();
    }

    public List<Type> getTypes()
    {
        return types;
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

        GeofenceStoreInfo that = (GeofenceStoreInfo) o;

        if (storeId != that.storeId)
        {
            return false;
        }
        // This uses List.equals, so the same types in a different order make the two objects
        // unequal.
        if (types != null ? !types.equals(that.types) : that.types != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Folds the 64-bit id into an int by XORing its high and low halves, the same way
        // Long.hashCode does.
        int result = (int) (storeId ^ (storeId >>> 32));
        result = 31 * result + (types != null ? types.hashCode() : 0);
        return result;
    }
}
