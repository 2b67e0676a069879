/*
 * Holds a Gaussian hidden Markov model in log space, built from a parsed JSON model. Transition
 * and initial probabilities are logged element by element, and each state gets a mean vector and a
 * covariance matrix. logLikelihood scores one observation against one state's Gaussian. It drops
 * NaN and infinite entries, so an observation with missing features is scored over the dimensions
 * that remain. The feature list is kept so callers can build observation columns in the same order
 * as the means.
 */
package com.foursquare.pilgrim;

import com.foursquare.api.types.HmmJsonModel;

import java.util.ArrayList;
import java.util.List;

import org.ejml.simple.SimpleMatrix;

final class HmmModel {
    public SimpleMatrix logTransitions;
    public SimpleMatrix logInitial;
    public List<LikelihoodModel> likelihoods;
    public List<HmmJsonModel.HmmFeature> features;

    public HmmModel() {
    }

    /**
     * The state count comes from the length of the initial probability array, so the transition
     * array must hold numStates squared values. The false flag reads it in column-major order.
     */
    public HmmModel(HmmJsonModel hmmJsonModel) {
        int numStates = hmmJsonModel.getInitialProbability().length;
        logTransitions = new SimpleMatrix(numStates, numStates, false, hmmJsonModel.getTransitionMatrix());
        // elementLog turns a zero probability into negative infinity, which then acts as an
        // impossible transition when computeLogAlpha adds it.
        logTransitions = logTransitions.elementLog();
        logInitial = new SimpleMatrix(1, hmmJsonModel.getInitialProbability().length, false, hmmJsonModel.getInitialProbability());
        logInitial = logInitial.elementLog();
        likelihoods = new ArrayList<>(hmmJsonModel.getLikelihoodModel().size());
        for (HmmJsonModel.HmmJsonLikelihoodModel like : hmmJsonModel.getLikelihoodModel()) {
            // Each state's feature count is the length of its mean, and its covariance array must
            // hold that count squared.
            int numFeatures = like.getMean().length;
            SimpleMatrix mean = new SimpleMatrix(1, numFeatures, false, like.getMean());
            SimpleMatrix covariance = new SimpleMatrix(numFeatures, numFeatures, false, like.getCovariance());
            LikelihoodModel model = new LikelihoodModel();
            model.mean = mean;
            model.covariance = covariance;
            likelihoods.add(model);
        }
        features = hmmJsonModel.getFeatures();
    }

    public static class LikelihoodModel {
        protected SimpleMatrix mean;
        protected SimpleMatrix covariance;

        public double logLikelihood(SimpleMatrix observations) {

            // Indexes are gathered over observations.numRows(), and only entries that are finite
            // take part in the score.
            List<Integer> validIndexes = new ArrayList<>();
            for (int i = 0; i < observations.numRows(); i++) {
                if (!Double.isNaN(observations.get(i)) && !Double.isInfinite(observations.get(i))) {
                    validIndexes.add(i);
                }
            }

            // When no entry is finite, the result is 0, the log of probability 1, so this step
            // adds nothing to any state's score.
            if (validIndexes.size() == 0) {
                return 0d;
            }

            SimpleMatrix reducedObservations = new SimpleMatrix(validIndexes.size(), 1);
            SimpleMatrix reducedMeans = reducedObservations.copy();

            for (int i = 0; i < validIndexes.size(); i++) {
                reducedObservations.set(i, observations.get(validIndexes.get(i)));
                reducedMeans.set(i, mean.get(validIndexes.get(i)));
            }

            SimpleMatrix diff = reducedObservations.minus(reducedMeans);

            // Keeps only the rows and columns of the kept indexes, which gives the marginal
            // Gaussian over the observed features. For example, keeping indexes 0 and 2 of a
            // 3-feature model takes covariance entries (0,0), (0,2), (2,0) and (2,2).
            SimpleMatrix reducedCovariance = new SimpleMatrix(validIndexes.size(), validIndexes.size());

            for (int i = 0; i < validIndexes.size(); i++) {
                int index = validIndexes.get(i);
                for (int j = 0; j < validIndexes.size(); j++) {
                    int index2 = validIndexes.get(j);
                    reducedCovariance.set(i, j, covariance.get(index, index2));
                }
            }

            double logDeterminant = Math.log(reducedCovariance.determinant() * 2d * Math.PI) / 2d;
            SimpleMatrix reducedInverseCovariance = reducedCovariance.invert();

            // Half of diffᵀ·Σ⁻¹·diff is computed over the reduced covariance. The result is minus
            // this term minus log(det·2π)/2.
            double exp = diff.dot(reducedInverseCovariance.mult(diff)) / 2d;

            return 0d - logDeterminant - exp;
        }
    }
}
