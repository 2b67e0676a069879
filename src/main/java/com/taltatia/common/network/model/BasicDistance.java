package com.taltatia.common.network.model;

/**
 * Model class which holds information about maximum distance in which retailers or brochure
 * publisher can be shown and if metric system is used.
 */
public class BasicDistance {

    /**
     * A new instance reports this distance and metric units until the setters change them.
     */
    public static final double FALLBACK_DISTANCE = 25;

    private boolean mIsMetricSystem = true;

    private double mMaxDistance = FALLBACK_DISTANCE;

    public boolean isMetricSystem() {
        return mIsMetricSystem;
    }

    public void setIsMetricSystem(boolean isMetricSystem) {
        this.mIsMetricSystem = isMetricSystem;
    }

    public double getMaxDistance() {
        return mMaxDistance;
    }

    public void setMaxDistance(double maxDistance) {
        this.mMaxDistance = maxDistance;
    }
}
