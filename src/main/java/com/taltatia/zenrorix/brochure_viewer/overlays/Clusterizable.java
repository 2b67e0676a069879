/*
 * Contract for points grouped by GenericAggregator; UNVISITED and NO_CLUSTER are negative sentinel
 * cluster ids.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays;

import android.graphics.PointF;

public interface Clusterizable {
    int UNVISITED = -2;
    int NO_CLUSTER = -1;

    boolean isClusterizable();

    int getClusterId();

    void setClusterId(int clusterId);

    PointF getPoint();
}
