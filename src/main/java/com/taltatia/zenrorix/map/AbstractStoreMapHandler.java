/*
 * Contract for placing one store's map marker, optionally with its info window.
 */
package com.taltatia.zenrorix.map;

import com.taltatia.zenrorix.network.stores.ShoppingLocation;

public interface AbstractStoreMapHandler {
    void createStoreMarker(ShoppingLocation location, boolean showInfoWindow);
}
