/*
 * Contract for placing a store's marker on a map, optionally with a remove option.
 */
package de.zenrorix.android.behaviour;

import de.zenrorix.android.models.ShoppingLocation;

public interface AbstractStoreMapHandler {
    void createStoreMarker(ShoppingLocation store, boolean withRemoveOption);
}
