/*
 * Greedy clustering: each new item joins the first existing cluster whose anchor lies closer than
 * the radius in meters. Otherwise it starts a cluster of its own.
 */
package com.taltatia.zenrorix.storefinder.clustering;

import com.taltatia.zenrorix.storefinder.DistanceUtil;

import java.util.LinkedList;
import java.util.List;

public class StickToNearbyClusterBuilder<S extends ClusterItem> implements ClusterBuilder<S> {

    private final List<Cluster<S>> clusterList = new LinkedList<>();
    private final double clusterRadius;

    public StickToNearbyClusterBuilder(double clusterRadius) {
        this.clusterRadius = clusterRadius;
    }

    public List<Cluster<S>> build() {
        return clusterList;
    }

    @Override
    public void cluster(S item) {
        // Distance is measured to each cluster's first item, not to a centre, so the result
        // depends on the order in which items arrive.
        for (Cluster<S> cluster : clusterList) {
            double distance = DistanceUtil.distanceInMeters(item.getLatLng(), cluster.getLatLng());
            // Strict comparison: an item exactly one radius away starts a new cluster.
            if (distance < clusterRadius) {
                cluster.add(item);
                return;
            }
        }
        clusterList.add(new Cluster<>(item));
    }

}
