/*
 * Looks up an integer task type for a favourite location type and an add or delete operation,
 * using a fixed table that the static initializer fills once.
 */
package com.taltatia.zenrorix.favorites;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class TypeOperationMapper {

    /**
     * android.util.Pair compares by value in equals and hashCode, so a freshly created pair
     * matches the stored key.
     */
    private static Map<Pair<String, Operation>, Integer> sMap = new HashMap<Pair<String, Operation>, Integer>();

    static {
        sMap.put(Pair.create("RETAILER", Operation.DELETE), 5);
        sMap.put(Pair.create("MALL", Operation.DELETE), 11);
        sMap.put(Pair.create("SECTOR", Operation.DELETE), 9);
        sMap.put(Pair.create("SEARCH", Operation.DELETE), 7);
        sMap.put(Pair.create("MANUFACTURER", Operation.DELETE), 7);
        sMap.put(Pair.create("RETAILER", Operation.ADD), 4);
        sMap.put(Pair.create("MALL", Operation.ADD), 10);
        sMap.put(Pair.create("SECTOR", Operation.ADD), 8);
        sMap.put(Pair.create("SEARCH", Operation.ADD), 6);
        sMap.put(Pair.create("MANUFACTURER", Operation.ADD), 6);
    }

    /**
     * Example: ("RETAILER", ADD) returns 4. Unknown pairs, including a null type, throw
     * IllegalArgumentException, and the containsKey check avoids unboxing a null Integer.
     */
    public static int getTaskType(String location_type, Operation operation) {
        Pair<String, Operation> key = Pair.create(location_type, operation);
        if (!sMap.containsKey(key)){
            throw new IllegalArgumentException("Task not registered for type-operation pair");
        }
        return sMap.get(key);
    }

}
