/*
 * Anything that has a map position and can therefore be clustered.
 */
package com.taltatia.zenrorix.storefinder.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {

    LatLng getLatLng();

}
