/*
 * Groups clustering items under one fixed map position, taken from the first item. The group's id
 * is built from that position and the current item count.
 */
package com.taltatia.zenrorix.storefinder.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.LinkedList;
import java.util.List;

public class Cluster<S extends ClusterItem> {

    private final List<S> items = new LinkedList<>();
    private final LatLng latLng;

    public Cluster(S item) {
        this.latLng = item.getLatLng();
        items.add(item);
    }

    public int size() {
        return items.size();
    }

    /**
     * Example: a cluster anchored at 52.5, 13.4 with three items gives "52.5/13.4/3", so adding an
     * item changes the id.
     */
    public String getId() {
        return latLng.latitude + "/" + latLng.longitude + "/" + items.size();
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public double getLat() {
        return latLng.latitude;
    }

    public double getLng() {
        return latLng.longitude;
    }

    public S get(int index) {
        return items.get(index);
    }

    public List<S> getItems() {
        return items;
    }

    void add(S item) {
        items.add(item);
    }

}
