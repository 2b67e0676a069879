/*
 * Gives callers Google-federated Amazon Cognito identity tokens and lets them read, write, remove
 * and synchronize key/value datasets, all wrapped as RxJava Observables and Completables. The
 * credentials provider and the sync manager are built once in the constructor and shared by every
 * method. setLogin replaces the provider's logins with a single Google ID token, and both
 * getCognitoId and the token-refresh retry path go through it. The three sync-backed operations
 * pass their errors through refreshTokenIfNotAuthorized. That method can retry once after an
 * authorization failure by fetching a new ID token from the FederatedTokenRefresher. Until
 * setFederatedTokenRefresher is called, that refresh attempt throws, and the original error is
 * emitted instead.
 */
package com.taltatia.zenrorix.repository.login;

import android.content.Context;
import android.text.TextUtils;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.cognito.CognitoSyncManager;
import com.amazonaws.mobileconnectors.cognito.Dataset;
import com.amazonaws.mobileconnectors.cognito.Record;
import com.amazonaws.mobileconnectors.cognito.SyncConflict;
import com.amazonaws.mobileconnectors.cognito.exceptions.DataAccessNotAuthorizedException;
import com.amazonaws.mobileconnectors.cognito.exceptions.DataStorageException;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.model.NotAuthorizedException;
import com.taltatia.common.log.Hipster;
import com.velmenix.android.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import rx.AsyncEmitter;
import rx.Completable;
import rx.CompletableEmitter;
import rx.Observable;

public class CognitoRepositoryImpl implements CognitoRepository {

    /**
     * Opens, reads and synchronizes datasets. It is built on the same provider, so logins set on
     * the provider also apply to sync calls.
     */
    private CognitoSyncManager cognitoSyncManager;
    private CognitoCachingCredentialsProvider cognitoCredentialsProvider;
    /**
     * Stays null until setFederatedTokenRefresher is called. While it is null,
     * refreshTokenIfNotAuthorized cannot refresh and passes errors through.
     */
    private FederatedTokenRefresher federatedTokenRefresher;

    @Inject
    CognitoRepositoryImpl(Context context) {
        initCognito(context);
    }

    private void initCognito(Context context) {
        // The region comes from a string resource name. Regions.fromName throws
        // IllegalArgumentException for a name it does not recognize, which makes construction
        // fail.
        final Regions region = Regions.fromName(context.getString(R.string.amazon_cognito_identity_pool_id_region));
        final String poolId = context.getString(R.string.amazon_cognito_identity_pool_id);
        // The caching provider keeps the identity id between launches, and getCachedCognitoId
        // reads that cache.
        cognitoCredentialsProvider = new CognitoCachingCredentialsProvider(context, poolId, region);
        cognitoSyncManager = new CognitoSyncManager(context, region, cognitoCredentialsProvider);
    }

    @Override
    public Observable<AccountTokens> getCognitoId(final String idToken) {
        // fromCallable defers the login and the token request until subscription. The work runs on
        // whatever scheduler the caller subscribes on.
        return Observable.fromCallable(() -> {
                    // The login must be set before getToken so the returned token belongs to this
                    // Google identity rather than a previously cached one.
                    setLogin(idToken);
                    Hipster.d("identityId: %s", cognitoCredentialsProvider.getIdentityId());
                    // Pairs the Cognito token with the Google ID token it was obtained from.
                    return new AccountTokens(cognitoCredentialsProvider.getToken(), idToken);
                }
        );
    }

    @Override
    public String getCachedCognitoId() {
        // Reads the provider's local cache only and does not contact the service.
        return cognitoCredentialsProvider.getCachedIdentityId();
    }

    @Override
    public Observable<Void> googleLogOut() {
        return Observable.fromCallable(() -> {
                    // Wipes locally cached dataset data and the cached identity. The callable then
                    // returns null, so the Observable emits a single null item.
                    cognitoSyncManager.wipeData();
                    return null;
                }
        );
    }

    @Override
    public Observable<String> getValue(final String datasetName, final String key) {
        return Observable.fromCallable(() -> {
                    // Reads local dataset contents only, without synchronizing. A missing dataset
                    // is created empty.
                    final Dataset dataset = cognitoSyncManager.openOrCreateDataset(datasetName);
                    return dataset.get(key);

                }
        );
    }

    @Override
    public Observable<Map<String, String>> getValues(final String datasetName) {
        return Observable.fromCallable(() -> {
                    final Dataset dataset = cognitoSyncManager.openOrCreateDataset(datasetName);
                    return dataset.getAll();

                }
        );
    }

    @Override
    public Observable<Map<String, String>> getValuesAfterSync(final String datasetName,
                                                              IDatasetDeletedStrategy datasetDeletedStrategy,
                                                              IDatasetMergedStrategy datasetMergedStrategy) {
        // These diagnostics are evaluated when the method is called, not when the result is
        // subscribed.
        Hipster.v("logins: %s", cognitoCredentialsProvider.getLogins());
        Hipster.v("sessionCredExpiration: %s", cognitoCredentialsProvider.getSessionCredentitalsExpiration());
        // retryWhen resubscribes to a fresh doSyncAndGetAll when the handler emits an item, and
        // fails when it emits an error.
        return doSyncAndGetAll(datasetName, datasetDeletedStrategy, datasetMergedStrategy)
                .retryWhen(throwableObservable -> refreshTokenIfNotAuthorized(throwableObservable));
    }

    @Override
    public Completable setValue(final String datasetName, final String key, final String value,
                                IConflictStrategy conflictStrategy) {
        return doPutAndSync(datasetName, key, value, conflictStrategy)
                .retryWhen(throwableObservable -> refreshTokenIfNotAuthorized(throwableObservable));
    }

    @Override
    public Completable removeValue(final String datasetName, final String key) {
        return doRemoveAndSync(datasetName, key)
                .retryWhen(throwableObservable -> refreshTokenIfNotAuthorized(throwableObservable));
    }

    @Override
    public Dataset openOrCreateDataset(String datasetName) {
        return cognitoSyncManager.openOrCreateDataset(datasetName);
    }

    @Override
    public void setFederatedTokenRefresher(FederatedTokenRefresher federatedTokenRefresher) {
        this.federatedTokenRefresher = federatedTokenRefresher;
    }

    /**
     * retryWhen calls this once for each subscription, so every subscription gets its own
     * alreadyRetried flag. An error counts as an auth failure when it or its cause is a
     * not-authorized exception, or when the provider has no logins at all. Example: a first
     * NotAuthorizedException with the flag false sets the flag, refreshes the token and emits
     * null, which triggers one resubscription. A second failure of any kind finds the flag true
     * and is emitted as an error.
     */
    final Observable<Object> refreshTokenIfNotAuthorized(Observable<? extends Throwable> throwableObservable) {
        final AtomicBoolean alreadyRetried = new AtomicBoolean(false);
        return throwableObservable.flatMap(throwable -> {
            boolean authException =
                    throwable instanceof NotAuthorizedException
                            || throwable instanceof DataAccessNotAuthorizedException
                            || throwable.getCause() instanceof NotAuthorizedException
                            || cognitoCredentialsProvider.getLogins() == null
                            || cognitoCredentialsProvider.getLogins().size() == 0;

            if (authException && !alreadyRetried.get()) {
                try {
                    // The flag is set before refreshing so that a refresh that throws or returns
                    // nothing also uses up the single retry.
                    alreadyRetried.set(true);
                    // Blocks the thread that delivered the error until the refresher emits.
                    // first() throws on an empty stream, and the catch below turns that into the
                    // original error.
                    String newIdToken = federatedTokenRefresher.refreshToken().toBlocking().first();
                    // An empty or null token skips the retry and falls through to the original
                    // error.
                    if (!TextUtils.isEmpty(newIdToken)) {
                        setLogin(newIdToken);
                        return Observable.just(null);
                    }
                } catch (Exception e) {
                    // refresh failed: propagate the original error below
                }
            }
            return Observable.error(throwable);
        });
    }

    private Observable<Map<String, String>> doSyncAndGetAll(final String datasetName,
                                                            IDatasetDeletedStrategy datasetDeletedStrategy,
                                                            IDatasetMergedStrategy datasetMergedStrategy) {
        // Bridges the SDK's callback-style synchronize into an Observable. LATEST keeps only the
        // newest map if the subscriber lags.
        return Observable.fromEmitter(asyncEmitter -> {
                    Dataset.SyncCallback syncCallback = new Dataset.SyncCallback() {

                        @Override
                        public void onSuccess(final Dataset dataset, final List<Record> updatedRecords) {
                            // Calling getAll after a successful sync returns the local contents
                            // merged with the remote ones.
                            asyncEmitter.onNext(dataset.getAll());
                            asyncEmitter.onCompleted();
                        }

                        @Override
                        public boolean onConflict(final Dataset dataset, final List<SyncConflict> conflicts) {
                            // Conflicts always fail this read. Returning false stops the sync
                            // rather than resolving it.
                            asyncEmitter.onError(new RuntimeException("Dataset Conflict"));
                            Hipster.w("Dataset Conflict: %s", datasetName).send();
                            return false;
                        }

                        @Override
                        public boolean onDatasetDeleted(final Dataset dataset, final String datasetName) {
                            boolean result = false;
                            // When a strategy is given, its answer is handed back to the SDK and
                            // the emitter is not signaled here. The outcome then depends on the
                            // SDK's later callbacks.
                            if (datasetDeletedStrategy != null) {
                                result = datasetDeletedStrategy.onDatasetDeleted(dataset, datasetName);
                            } else {
                                asyncEmitter.onError(new RuntimeException("Dataset Deleted"));
                                Hipster.w("Dataset Deleted: %s", datasetName);
                            }
                            return result;
                        }

                        @Override
                        public boolean onDatasetsMerged(final Dataset dataset, final List<String> datasetNames) {
                            boolean result = false;
                            // Handled the same way as deletion: a strategy decides, otherwise the
                            // read fails.
                            if (datasetMergedStrategy != null) {
                                result = datasetMergedStrategy.onDatasetMerged(dataset, datasetNames);
                            } else {
                                asyncEmitter.onError(new RuntimeException("Dataset Merged"));
                                Hipster.d("Dataset Merged: %s", datasetName);
                            }
                            return result;
                        }

                        @Override
                        public void onFailure(final DataStorageException dse) {
                            // Low-level storage or network failures reach the retry handler here.
                            // An empty login map also makes them eligible for a token refresh.
                            asyncEmitter.onError(dse);
                            Hipster.e(dse, "Dataset sync failure").send();
                        }

                    };

                    final Dataset dataset = cognitoSyncManager.openOrCreateDataset(datasetName);
                    // synchronize returns at once and reports through syncCallback. The emitter is
                    // only signaled from those callbacks.
                    dataset.synchronize(syncCallback);

                }, AsyncEmitter.BackpressureMode.LATEST
        );
    }

    private Completable doRemoveAndSync(final String datasetName, final String key) {
        // Any conflict, deletion or merge fails the removal. Only onSuccess completes it.
        return Completable.fromEmitter(asyncEmitter -> {
                    Dataset.SyncCallback syncCallback = new Dataset.SyncCallback() {

                        @Override
                        public void onSuccess(final Dataset dataset, final List<Record> updatedRecords) {
                            asyncEmitter.onCompleted();
                        }

                        @Override
                        public boolean onConflict(final Dataset dataset, final List<SyncConflict> conflicts) {
                            asyncEmitter.onError(new RuntimeException("Dataset conflicted"));
                            return false;
                        }

                        @Override
                        public boolean onDatasetDeleted(final Dataset dataset, final String datasetName) {
                            asyncEmitter.onError(new RuntimeException("Dataset deleted"));
                            return false;
                        }

                        @Override
                        public boolean onDatasetsMerged(final Dataset dataset, final List<String> datasetNames) {
                            asyncEmitter.onError(new RuntimeException("Dataset merged"));
                            return false;
                        }

                        @Override
                        public void onFailure(final DataStorageException dse) {
                            asyncEmitter.onError(dse);
                        }

                    };

                    final Dataset dataset = cognitoSyncManager.openOrCreateDataset(datasetName);
                    // The key is removed locally first, so the following sync pushes the removal
                    // to the server.
                    dataset.remove(key);
                    dataset.synchronize(syncCallback);
                }
        );
    }

    private Completable doPutAndSync(final String datasetName, final String key, final String value,
                                     IConflictStrategy conflictStrategy) {
        return Completable.fromEmitter(asyncEmitter -> {
                    Dataset.SyncCallback syncCallback = new Dataset.SyncCallback() {

                        @Override
                        public void onSuccess(final Dataset dataset, final List<Record> updatedRecords) {
                            asyncEmitter.onCompleted();
                        }

                        @Override
                        public boolean onConflict(final Dataset dataset, final List<SyncConflict> conflicts) {
                            boolean result = false;
                            // A strategy that returns true completes the operation at once with
                            // its own resolution. A strategy that returns false fails it with a
                            // conflict error.
                            if (conflictStrategy != null) {
                                result = conflictStrategy.onConflict(dataset, conflicts);
                                if (!result) {
                                    asyncEmitter.onError(new RuntimeException("Dataset conflicted"));
                                } else {
                                    asyncEmitter.onCompleted();
                                }
                            }
                            return result;
                        }

                        @Override
                        public boolean onDatasetDeleted(final Dataset dataset, final String datasetName) {
                            asyncEmitter.onError(new RuntimeException("Dataset deleted"));
                            return false;
                        }

                        @Override
                        public boolean onDatasetsMerged(final Dataset dataset, final List<String> datasetNames) {
                            asyncEmitter.onError(new RuntimeException("Dataset merged"));
                            return false;
                        }

                        @Override
                        public void onFailure(final DataStorageException dse) {
                            asyncEmitter.onError(dse);
                        }

                    };

                    final Dataset dataset = cognitoSyncManager.openOrCreateDataset(datasetName);
                    // The value is written locally before synchronizing, so the sync uploads it.
                    dataset.put(key, value);
                    dataset.synchronize(syncCallback);
                }
        );
    }

    private void setLogin(String idToken) {
        // Clearing drops the cached identity id and credentials, so the new token gets fresh
        // credentials instead of reusing another login's.
        cognitoCredentialsProvider.clear();
        final Map<String, String> logins = new HashMap<>(1);
        // The Google issuer domain is the provider key under which the Google ID token is sent.
        // The map always holds exactly this one login.
        logins.put("accounts.google.com", idToken);
        cognitoCredentialsProvider.setLogins(logins);
    }
}
