/*
 * Tests two pieces of the store finder's marker clustering. The first is the great-circle distance
 * helper. The second is a builder that takes items one at a time through cluster() and then
 * returns its groups from build() in the order they were opened. An item joins the first group
 * whose first item lies strictly closer than the radius. Otherwise it opens a new group, and
 * membership is never chained through other members.
 */
package com.taltatia.zenrorix.storefinder.clustering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.maps.model.LatLng;
import com.taltatia.zenrorix.storefinder.DistanceUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The store finder groups markers closer than a radius around the first marker of a group.
 */
@RunWith(RobolectricTestRunner.class)
public class StickToNearbyClusterBuilderTest {

    /**
     * ClusterItem is built from a lambda here, so it has a single abstract method. The LatLng is
     * created once, so every call returns the same instance.
     */
    private static ClusterItem at(double lat, double lng) {
        final LatLng latLng = new LatLng(lat, lng);
        return () -> latLng;
    }

    @Test
    public void distancesAreGreatCircleMeters() {
        // one thousandth of a degree of latitude is about 111 m anywhere
        assertEquals(111.2, DistanceUtil.distanceInMeters(new LatLng(52.52, 13.405), new LatLng(52.521, 13.405)), 0.5);
        // Two identical points must give exactly zero, so the tolerance is 0.0.
        assertEquals(0, DistanceUtil.distanceInMeters(new LatLng(52.52, 13.405), new LatLng(52.52, 13.405)), 0.0);
    }

    @Test
    public void itemsJoinTheFirstClusterWhoseAnchorIsCloserThanTheRadius() {
        StickToNearbyClusterBuilder<ClusterItem> builder = new StickToNearbyClusterBuilder<>(200);
        ClusterItem anchor = at(52.520, 13.405);
        ClusterItem near = at(52.521, 13.405);      // 111 m from the anchor
        ClusterItem chained = at(52.522, 13.405);   // 111 m from "near" but 222 m from the anchor
        ClusterItem far = at(52.530, 13.405);

        builder.cluster(anchor);
        builder.cluster(near);
        // At 222 m from the anchor this item is past the 200 m radius. Being 111 m from "near"
        // does not pull it into the first cluster.
        builder.cluster(chained);
        builder.cluster(far);
        List<Cluster<ClusterItem>> clusters = builder.build();

        // The expected clusters are {anchor, near}, {chained} and {far}: "far" is about 1.1 km
        // from every anchor.
        assertEquals(3, clusters.size());
        assertEquals(2, clusters.get(0).size());
        assertSame(anchor, clusters.get(0).get(0));
        assertSame(near, clusters.get(0).get(1));
        // a cluster stays at its first item; it does not move towards the items that join it
        assertEquals(52.520, clusters.get(0).getLat(), 0.0);
        assertSame(chained, clusters.get(1).get(0));
        assertSame(far, clusters.get(2).get(0));
    }

    @Test
    public void anItemAtTheRadiusStartsItsOwnCluster() {
        // The radius equals the exact distance between the two points, so the second item sits
        // right on the boundary.
        double radius = DistanceUtil.distanceInMeters(new LatLng(52.520, 13.405), new LatLng(52.521, 13.405));
        StickToNearbyClusterBuilder<ClusterItem> builder = new StickToNearbyClusterBuilder<>(radius);

        builder.cluster(at(52.520, 13.405));
        builder.cluster(at(52.521, 13.405));

        // The distance equals the radius rather than being smaller, so "closer than" fails and the
        // second item opens its own cluster.
        assertEquals(2, builder.build().size());
    }
}
