/*
 * Plain Gson data holder: fields stay null when their key is absent, and the getters return the
 * stored arrays and lists themselves, so callers share and can change them. The nested types
 * describe each state's Gaussian and each observation feature.
 */
package com.foursquare.api.types;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * A hidden Markov model as JSON: initial probabilities per state, the transition matrix as
 * from-state rows flattened, one Gaussian likelihood per state, and the features that make up an
 * observation.
 */
public final class HmmJsonModel {
    @SerializedName("initialProbability")
    private double[] initialProbability;
    /**
     * With n states the element for moving from state i to state j sits at index i*n+j; with 3
     * states, row 1 occupies indices 3 to 5.
     */
    @SerializedName("transitionMatrix")
    private double[] transitionMatrix;
    @SerializedName("likelihoodModel")
    private List<HmmJsonLikelihoodModel> likelihoodModel;
    @SerializedName("features")
    private List<HmmFeature> features;

    public double[] getInitialProbability() {
        return initialProbability;
    }

    public double[] getTransitionMatrix() {
        return transitionMatrix;
    }

    public List<HmmJsonLikelihoodModel> getLikelihoodModel() {
        return likelihoodModel;
    }

    public List<HmmFeature> getFeatures() {
        return features;
    }

    /**
     * Mean vector and covariance matrix (flattened) of one state.
     */
    public static final class HmmJsonLikelihoodModel {
        @SerializedName("mean")
        private double[] mean;
        /**
         * Flattened like the transition matrix, so a mean of length d goes with d*d covariance
         * values.
         */
        @SerializedName("covariance")
        private double[] covariance;

        public double[] getMean() {
            return mean;
        }

        public double[] getCovariance() {
            return covariance;
        }
    }

    public enum FeatureType {
        EXPONENTIAL_FILTER,
        MOTION_STATE,
        WIFI_NUM_NETWORKS,
        WIFI_PCT_NETWORKS_SAME,
        SMOOTHED_DISTANCE,
        RAW_DISTANCE,
        WIFI_DISTANCE
    }

    /**
     * One feature: its type, how many columns it takes, and the parameters its type reads (time
     * lags in seconds, filter lags, or the categories of a categorical feature).
     */
    public static final class HmmFeature {
        /**
         * Public, mutable fields filled by Gson; a missing numeric key leaves 0 and a missing
         * array, list or map leaves null.
         */
        @SerializedName("type")
        public String type;
        @SerializedName("size")
        public int size;
        @SerializedName("speedLag")
        public double speedLag;
        @SerializedName("locationLag")
        public double locationLag;
        @SerializedName("timeLags")
        public double[] timeLags;
        @SerializedName("categoricalStateMap")
        public Map<String, String> categoricalStateMap;
        @SerializedName("categoricalStates")
        public List<String> categoricalStates;

        /**
         * An unknown type name gives null, which the feature matrix fills with NaN.
         */
        public FeatureType getFeatureType() {
            try {
                // valueOf is case-sensitive, so "raw_distance" is unknown and yields null, as does
                // a missing type.
                return type == null ? null : FeatureType.valueOf(type);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }
}
