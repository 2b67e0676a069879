/*
 * Wraps the base aggregation so each product overlay records where its cluster sat before and
 * after a re-aggregation. Before the base pass, each item stores its cluster id and the position
 * of the matching entry in the cluster list. After it, each item stores the position of the
 * matching entry in the new list. Items outside any cluster use their own position for both
 * values.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays;

import java.util.List;

public class ProductOverlayAggregator extends GenericAggregator {

    @Override
    public void aggregate(final List<? extends Clusterizable> dataset) {

        // cluster ids -1 and -2 mark items that belong to no cluster
        for (Clusterizable item : dataset) {
            if (item.getClusterId() != -1
                    && item.getClusterId() != -2) {
                // Every dataset item and every cluster list entry is cast to ProductOverlay, so
                // any other Clusterizable throws ClassCastException. If no entry matches the id,
                // the previous position keeps its old value; for id 7 with an entry of id 7 at
                // position P, the previous position becomes P.
                final ProductOverlay overlayItem = (ProductOverlay) item;
                overlayItem.setPreviousClusterId(item.getClusterId());
                for (Clusterizable clusterItem : getClusterList()) {
                    if (item.getClusterId() == clusterItem.getClusterId()) {
                        overlayItem.setPreviousClusterPosition(((ProductOverlay) clusterItem).getPosition());
                        break;
                    }
                }
            } else {
                ((ProductOverlay) item).setPreviousClusterId(item.getClusterId());
                ((ProductOverlay) item).setPreviousClusterPosition(((ProductOverlay) item).getPosition());
            }
        }

        // The base pass reassigns cluster ids and the cluster list, so the second loop reads the
        // new state.
        super.aggregate(dataset);

        for (Clusterizable item : dataset) {
            if (item.getClusterId() != -1
                    && item.getClusterId() != -2) {
                final ProductOverlay overlayItem = (ProductOverlay) item;
                for (Clusterizable clusterItem : getClusterList()) {
                    if (item.getClusterId() == clusterItem.getClusterId()) {
                        overlayItem.setCurrentClusterPosition(((ProductOverlay) clusterItem).getPosition());
                        break;
                    }
                }
            } else {
                ((ProductOverlay) item).setCurrentClusterPosition(((ProductOverlay) item).getPosition());
            }
        }
    }
}
