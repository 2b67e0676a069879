package com.taltatia.zenrorix.brochure_viewer.overlays;

import android.graphics.PointF;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Do aggregation of generic objects implementing {@link Clusterizable} interface (DBSCAN).
 */
public class GenericAggregator {

    protected static final double EPS = 0.08;
    public static final int MIN_PTS = 2;
    private int mClusterCount = 0;
    private List<Clusterizable> mClusterList = new ArrayList<>();
    private SparseIntArray mClusterSize = new SparseIntArray();

    public void aggregate(List<? extends Clusterizable> dataSet) {
        reset(dataSet);
        //start DBSCAN algorithm
        for (Clusterizable clusterizable : dataSet) {
            if (!clusterizable.isClusterizable()) {
                clusterizable.setClusterId(Clusterizable.NO_CLUSTER);
                continue;
            }
            if (clusterizable.getClusterId() == Clusterizable.UNVISITED) {
                List<Clusterizable> neighbourPoints = regionQuery(clusterizable, dataSet);
                // regionQuery includes the point itself, so MIN_PTS = 2 means at least one other
                // point within EPS.
                if (neighbourPoints.size() < MIN_PTS) {
                    //we make this point a member of no cluster
                    clusterizable.setClusterId(Clusterizable.NO_CLUSTER);
                } else {
                    //we make this point a member of current cluster
                    mClusterSize.put(clusterizable.getClusterId(), 1);
                    clusterizable.setClusterId(mClusterCount);
                    //and expand this cluster with its neighbours (if they fulfill MIN_PTS condition)
                    expandCluster(neighbourPoints, dataSet);
                    //For reference
                    mClusterList.add(clusterizable);
                    // The count is raised only after expansion, because expandCluster labels
                    // points with the current value of mClusterCount.
                    mClusterCount++;
                }
            }
        }
        //count the size of each cluster (only dense clusters are counted)
        for (Clusterizable clusterizable : dataSet) {
            // Every point is either NO_CLUSTER or a cluster id by now. Missing keys read as 0, so
            // each member adds one.
            if (clusterizable.getClusterId() != Clusterizable.NO_CLUSTER) {
                mClusterSize.put(clusterizable.getClusterId(), mClusterSize.get(clusterizable.getClusterId()) + 1);
            }
        }
    }

    public boolean isInCluster(Clusterizable clusterizable) {
        // Uses equals and holds only the seed point of each cluster, so this is true only for
        // seeds. For ProductOverlay, equality is by id.
        return mClusterList.contains(clusterizable);
    }

    public int getClusterCount() {
        return mClusterCount;
    }

    /**
     * Be careful: we only count the dense cluster
     *
     * @param clusterId clusterId
     * @return the size of the cluster.
     */
    public int getClusterSize(int clusterId) {
        // Returns 0 for ids that were never counted.
        return mClusterSize.get(clusterId);
    }

    public List<Clusterizable> getClusterList() {
        // This is the internal list, and the next aggregate call clears it.
        return mClusterList;
    }

    /**
     * Subclasses can override this to measure distance on another point.
     */
    protected PointF getClusterizablePoint(Clusterizable clusterizable) {
        return clusterizable.getPoint();
    }

    /**
     * main loop of DBSCAN
     *
     * @param neighbourPoints list of neighbours
     * @param dataSet         dataSet
     */
    private void expandCluster(List<? extends Clusterizable> neighbourPoints, List<? extends Clusterizable> dataSet) {
        // Each pass labels the frontier with the current id. Only neighbours of core points (those
        // with at least MIN_PTS neighbours) that are still UNVISITED form the next frontier. Noise
        // points reached this way join as border members and are not expanded. Each pass labels
        // its frontier, so unvisited points run out and the loop ends.
        while (true) {
            List<Clusterizable> newList = new ArrayList<>(neighbourPoints.size());
            for (Clusterizable neighborCluster : neighbourPoints) {
                neighborCluster.setClusterId(mClusterCount);
                List<Clusterizable> neighbourPts2 = regionQuery(neighborCluster, dataSet);
                if (neighbourPts2.size() >= MIN_PTS) {
                    for (Clusterizable neighborCluster2 : neighbourPts2) {
                        if (neighborCluster2.getClusterId() == Clusterizable.UNVISITED) {
                            newList.add(neighborCluster2);
                        }
                        if (neighborCluster2.getClusterId() == Clusterizable.NO_CLUSTER) {
                            neighborCluster2.setClusterId(mClusterCount);
                        }
                    }
                }
            }
            if (newList.size() > 0) {
                neighbourPoints = newList; // we have new neighbours and so we need to make the same loop again
            } else {
                // at this point we have no more "edges" to te neighbours
                break;
            }
        }
    }

    /**
     * Finds regions inside the clusterizable's Box.
     *
     * @param clusterizable - Clusterizable.
     * @param dataSet       - Overlays which are aggregated.
     * @return the list of overlays found inside the box.
     */
    private List<Clusterizable> regionQuery(Clusterizable clusterizable, List<? extends Clusterizable> dataSet) {
        PointF currentClusterizablePoint = getClusterizablePoint(clusterizable);
        List<Clusterizable> res = new ArrayList<>(dataSet.size());
        for (Clusterizable neighbor : dataSet) {
            if (!neighbor.isClusterizable()) {
                continue;
            }
            PointF neighborPoint = getClusterizablePoint(neighbor);
            // The distance is Euclidean in getPoint units. For example, (0,0) and (0.05,0.06) are
            // about 0.078 apart, which is within EPS.
            if (neighbor == clusterizable || getDistance(currentClusterizablePoint, neighborPoint) <= EPS) {
                res.add(neighbor);
            }
        }
        return res;
    }

    private double getDistance(PointF point1, PointF point2) {
        return Math.sqrt((point2.x - point1.x) * (point2.x - point1.x) + (point2.y - point1.y) * (point2.y - point1.y));
    }

    /**
     * This must run before the main loop, because the UNVISITED check decides which points get
     * visited. Stale ids from an earlier call would make points be skipped.
     */
    private void reset(List<? extends Clusterizable> dataset) {
        for (Clusterizable clusterizable : dataset) {
            clusterizable.setClusterId(Clusterizable.UNVISITED);
        }
        mClusterCount = 0;
        mClusterList.clear();
        mClusterSize.clear();
    }

}
