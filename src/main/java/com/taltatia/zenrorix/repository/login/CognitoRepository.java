package com.taltatia.zenrorix.repository.login;

import com.amazonaws.mobileconnectors.cognito.Dataset;
import com.amazonaws.mobileconnectors.cognito.SyncConflict;

import java.util.List;
import java.util.Map;

import rx.Completable;
import rx.Observable;

/**
 * Interface for cognito related calls
 */
public interface CognitoRepository {

    /**
     * Provider names used as keys in the Cognito logins map, one per federated identity provider.
     * Changing a value means Cognito no longer matches the token to its provider.
     */
    String GOOGLE_LOGIN_MAP_KEY = "accounts.google.com";
    String FB_LOGIN_MAP_KEY = "graph.facebook.com";

    /**
     * Sets the refresher used to obtain fresh federated tokens.
     */
    void setFederatedTokenRefresher(FederatedTokenRefresher refresher);

    /**
     * Requests the cognito id and returns the id as a {@link Observable< String >}
     *
     * Errors:
     * {@link com.amazonaws.services.cognitoidentity.model.ResourceConflictException} if the
     *  provider in fed token is already linked to another cognito user
     * {@link com.amazonaws.AmazonServiceException} if anything else went wrong for cognito
     */
    Observable<AccountTokens> getCognitoId(final String googleIdToken);

    /**
     * Returns the cached cognito id, this is the cognito id that is used for the database
     */
    String getCachedCognitoId();

    /**
     * Creates or opens the dataset for the cached id. The dataset gets saved in memory and used as
     * a cache
     */
    Dataset openOrCreateDataset(String datasetName);

    /**
     * The dataset gets synchronized and the resulting merged dataset key values
     * are returned in a map
     * @param datasetName the name of dataset
     * @param strategy a {@link IDatasetDeletedStrategy} that is used when the dataset is deleted or not
     *                 existent
     * @param mergedStrategy a {@link IDatasetMergedStrategy} that is used when the dataset was merged
     *                       with an other dataset
     */
    Observable<Map<String, String>> getValuesAfterSync(final String datasetName, final
    IDatasetDeletedStrategy strategy, final IDatasetMergedStrategy mergedStrategy);

    /**
     * Gets the value for a key in the dataset with out a sync.
     * If the dataset is not existing a {@link NullPointerException} is thrown
     * onError
     * <p/>
     * @param datasetName the name of dataset
     * @param key the key of the value that one is looking for
     * @return the value for the key
     */
    Observable<String> getValue(String datasetName, String key);

    /**
     * Gets all values for a dataset without synchronization
     * If the dataset is not existing a {@link NullPointerException} is thrown
     * onError
     * <p/>
     * @param datasetName the name of the dataset
     * @return a Map of [key,value]
     */
    Observable<Map<String,String>> getValues(String datasetName);

    /**
     * Sets the value for a key, the interface {@link IConflictStrategy} is used if the change to
     * this key is in conflict with some other change
     * <p/>
     * @param datasetName The used dataset
     * @param key key of the new element
     * @param value value of the new element
     * @return rx {@link Completable} that is completed when set value was successful An error
     * along the way also results in an onError
     */
    Completable setValue(String datasetName, String key, String value, IConflictStrategy
            conflictStrategy);

    /**
     * Removes the given key along with its value in dataset datasetName
     * <p/>
     * @param datasetName Name of the dataset to operate on
     * @param key Key to remove
     * @return rx {@link Completable} that is completed when set value was successful An error
     * along the way also results in an onError
     */
    Completable removeValue(final String datasetName, final String key);

    /**
     * Clears the cognito cache.
     * @return a {@link Observable<Void>} if the task is completed
     */
    Observable<Void>  googleLogOut();


    /**
     * Passed to getValuesAfterSync and consulted when a sync finds the remote dataset deleted or
     * absent. Returning true ignores the deletion; false does not.
     */
    interface IDatasetDeletedStrategy {

        /**
         * Resolves the OnDeleted case when sync was called on a remotly deleted dataset
         *
         * @param dataset    dataset object
         * @param datasetKey dataset id
         * @return true if its decided to ignore this call false otherwise
         */
        boolean onDatasetDeleted(Dataset dataset, String datasetKey);

    }

    /**
     * Passed to getValuesAfterSync and consulted when the synced dataset turns out to have been
     * merged with others. The dataset names listed are the ones merged into it.
     */
    interface IDatasetMergedStrategy {

        /**
         * Resolves the OnDataSetMerged case when sync was called on a list of datasets that were merged
         *
         * @param dataset       the merged dataset
         * @param datasetsNames the list with names from the datasets which were merged
         */
        boolean onDatasetMerged(Dataset dataset, List<String> datasetsNames);
    }

    /**
     * Passed to setValue and consulted when the written key conflicts with another change during
     * sync. The implementation must leave the dataset consistent; returning true pushes that
     * resolved state to remote storage, false keeps it local.
     */
    interface IConflictStrategy {

        /**
         * Resolves the onConflict event of a dataset sync so that the data always is in a consistent
         * state
         *
         * @param dataset   Dataset that is changed
         * @param conflicts list of conflicts with the synced dataset
         * @return true if the resolved dataset should be pushed to remote storage, false if not
         */
        boolean onConflict(Dataset dataset, List<SyncConflict> conflicts);
    }


}
