/*
 * Translates a ticker item type and an add or delete operation into an integer task type, using a
 * table filled once when the class loads.
 */
package de.zenrorix.android.helper;

import android.util.Pair;

import de.zenrorix.android.models.Operation;

import java.util.HashMap;
import java.util.Map;

public class TypeOperationMapper {

	private static Map<Pair<String, Operation>, Integer> sMap = new HashMap<Pair<String, Operation>, Integer>();

	static {
		// Ticker ADD & DELETE operations
		sMap.put(Pair.create("RETAILER", Operation.DELETE), 5);
		sMap.put(Pair.create("MALL", Operation.DELETE), 11);
		sMap.put(Pair.create("SECTOR", Operation.DELETE), 9);
		sMap.put(Pair.create("SEARCH", Operation.DELETE), 7);

		sMap.put(Pair.create("RETAILER", Operation.ADD), 4);
		sMap.put(Pair.create("MALL", Operation.ADD), 10);
		sMap.put(Pair.create("SECTOR", Operation.ADD), 8);
		sMap.put(Pair.create("SEARCH", Operation.ADD), 6);
	}

	/**
	 * Lookup works because Pair compares both members with equals, so ("MALL", ADD) yields 10. A
	 * type with no entry, such as lowercase "mall", throws instead of returning a default.
	 */
	public static int getTaskType(String type, Operation operation) {
		Pair<String, Operation> pair = Pair.create(type, operation);
		if (!sMap.containsKey(pair)) {
			throw new IllegalArgumentException("Task not registered for type-operation pair");
		}
		return sMap.get(pair);
	}
}
