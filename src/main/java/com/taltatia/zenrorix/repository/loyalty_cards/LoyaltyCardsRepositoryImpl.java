/*
 * Keeps the user's loyalty cards as Gson JSON strings in one Cognito Sync dataset, and mirrors
 * non-custom cards to a loyalty programs API. Reads fetch the dataset's key/value map through
 * cognitoRepository, either the local values or the values after a sync, and deserialize each
 * value into a LoyaltyCardEntity. Adding a non-custom card checks the dataset for the same number
 * and program, registers the card with the API, and then writes the record and clears the external
 * offers cache. Custom cards touch only the dataset. Conflict, dataset-deleted and dataset-merged
 * strategies are built here and passed to cognitoRepository for sync.
 */
package com.taltatia.zenrorix.repository.loyalty_cards;

import android.content.Context;

import com.amazonaws.mobileconnectors.cognito.Dataset;
import com.amazonaws.mobileconnectors.cognito.Dataset.SyncCallback;
import com.amazonaws.mobileconnectors.cognito.Record;
import com.amazonaws.mobileconnectors.cognito.SyncConflict;
import com.amazonaws.mobileconnectors.cognito.exceptions.DataStorageException;
import com.taltatia.zenrorix.api.AppConfigApi;
import com.taltatia.zenrorix.api.loyalty_cards.ApiException;
import com.taltatia.zenrorix.api.loyalty_cards.AutoValueAdapterFactory;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgram;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgramsApi;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;
import com.taltatia.zenrorix.repository.login.CognitoRepository;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.functions.Func1;

public class LoyaltyCardsRepositoryImpl implements LoyaltyCardsRepository {
    /**
     * Provider identifier sent with every loyaltyProgramsApi call in this class: add, delete and
     * coupon clip.
     */
    private static final String CELLFIRE_OFFER_PROVIDER = "cellfire";

    private final CognitoRepository cognitoRepository;
    private final ExternalOffersRepository externalOffersRepository;
    private final LoyaltyProgramsApi loyaltyProgramsApi;
    private final AppConfigApi appConfigApi;
    /**
     * Every read and write targets this single dataset; a brand suffix of "X" gives
     * "Loyalty-Cards-X".
     */
    private final String loyaltyCardsDataSetName;

    @Inject
    LoyaltyCardsRepositoryImpl(
            CognitoRepository cognitoRepository,
            ExternalOffersRepository externalOffersRepository,
            LoyaltyProgramsApi loyaltyProgramsApi,
            AppConfigApi appConfigApi,
            Context context) {

        this.cognitoRepository = cognitoRepository;
        this.externalOffersRepository = externalOffersRepository;
        this.loyaltyProgramsApi = loyaltyProgramsApi;
        this.appConfigApi = appConfigApi;
        this.loyaltyCardsDataSetName = String.format(
                "Loyalty-Cards-%s",
                context.getString(R.string.cognito_loyalty_cards_dataset_brand_suffix)
        );
    }

    @Override
    public Observable<List<LoyaltyCardEntity>> getMyLocalCards() {
        // Record keys are dropped and only the JSON values are deserialized, so an empty dataset
        // map gives an empty list.
        return getRawMyCardsValue()
                .flatMap(rawCards -> Observable.just(rawCards.values()))
                .flatMap(Observable::from)
                .map(this::deserializeLoyaltyCardEntity)
                .toList();
    }

    @Override
    public Observable<List<LoyaltyCardEntity>> getMyCardsAfterSync() {
        // Same mapping as getMyLocalCards, but the map comes from a sync that applies this class's
        // deleted and merged strategies.
        return cognitoRepository
                .getValuesAfterSync(loyaltyCardsDataSetName, getDatasetDeletedStrategy(), getDatasetMergedStrategy())
                .flatMap(map -> Observable.just(map.values()))
                .flatMap(Observable::from)
                .map(this::deserializeLoyaltyCardEntity)
                .toList();
    }

    @Override
    public Observable<LoyaltyCardEntity> getMyCard(final String cardRecordId) {
        // Map.get yields null for an unknown record id, and throwErrorIfCardIsNull turns that into
        // a RuntimeException rather than LoyaltyCardNotFoundException.
        return getRawMyCardsValue()
                .flatMap(cardsMap -> Observable.just(cardsMap.get(cardRecordId)))
                .flatMap(this::throwErrorIfCardIsNull)
                .map(this::deserializeLoyaltyCardEntity);
    }

    @Override
    public Observable<LoyaltyCardEntity> getMyNonCustomCard(final String cardNumber, final String loyaltyProgramId) {
        // A card matches only if its program is not custom and both the card number and program id
        // are equal. take(1) keeps the first match. When nothing matches, toSingle fails with
        // NoSuchElementException, which is remapped to LoyaltyCardNotFoundException so addMyCard
        // can tell "absent" apart from other failures.
        return getRawMyCardsValue()
                .flatMap(values -> Observable.from(values.values()))
                .map(this::deserializeLoyaltyCardEntity)
                .filter(loyaltyCard -> loyaltyCard.getLoyaltyProgram().isCustom() != 1)
                .filter(loyaltyCard -> loyaltyCard.getCardNumber().equals(cardNumber))
                .filter(loyaltyCard -> loyaltyCard.getLoyaltyProgram().getLoyaltyProgramId().equals(loyaltyProgramId))
                .take(1)
                .toSingle()
                .onErrorResumeNext(throwable -> throwable instanceof NoSuchElementException ?
                        Single.error(new LoyaltyCardNotFoundException()) :
                        Single.error(throwable))
                .toObservable();
    }

    @Override
    public Completable addMyCard(String key, LoyaltyCardEntity newCard) {
        LoyaltyProgramEntity loyaltyProgram = newCard.getLoyaltyProgram();

        // Custom cards are written straight to the dataset under the given key, with no API call
        // and no cache clear.
        if (loyaltyProgram.isCustom() == 1) {
            return cognitoRepository.setValue(
                    loyaltyCardsDataSetName,
                    key,
                    serializeLoyaltyCardEntity(newCard),
                    getConflictStrategy()
            );
        }

        // Uses the first retailer's id. An empty retailer list or a non-numeric id throws here,
        // before any Completable is returned.
        long retailerId = Long.parseLong(loyaltyProgram.getRetailers().get(0).id());

        // Trace: a not-found lookup becomes null and passes; a found card becomes a
        // RuntimeException, which stops the chain before the API call. The API error handler
        // rethrows that RuntimeException because it is not an ApiException. Only an API error with
        // code -2 lets the chain go on to the Cognito save. The cache is cleared only after the
        // save completes.
        return getMyNonCustomCard(newCard.getCardNumber(), loyaltyProgram.getLoyaltyProgramId())
                .onErrorResumeNext(this::continueIfCardDoesNotExistInCognito)
                .flatMap(localCard -> failIfCardExistsInCognito(localCard))
                .flatMap(addCardToApi(newCard, retailerId))
                .onErrorResumeNext(this::continueIfCardAlreadyExistedInApi)
                .toCompletable()
                .andThen(saveCardToCognito(newCard, key))
                .doOnCompleted(externalOffersRepository::clearCache);
    }

    @Override
    public Completable updateMyCard(String cardRecordId, LoyaltyCardEntity changedCard) {
        if (changedCard.getLoyaltyProgram().isCustom() == 1) {
            // Custom cards have no API side, so overwriting the record under the same key is the
            // whole update.
            return addMyCard(cardRecordId, changedCard);
        }

        long retailerId = Long.parseLong(changedCard.getLoyaltyProgram().getRetailers().get(0).id());

        // Delete runs first, removing the card from the API and the dataset. The add Completable
        // is subscribed only after the delete completes, so a failed delete leaves the card
        // untouched. Both steps use the same record key.
        return deleteMyCard(cardRecordId, retailerId, false)
                .andThen(addMyCard(cardRecordId, changedCard));
    }

    @Override
    public Completable deleteMyCard(String cardRecordId, long retailerId, boolean isCustom) {
        if (isCustom) {
            // Custom cards exist only in the dataset.
            return cognitoRepository.removeValue(loyaltyCardsDataSetName, cardRecordId);
        } else {
            // The API delete must succeed first. defer builds the removeValue Completable only at
            // that point, so an API failure keeps the dataset record. The cache is cleared only
            // after both steps succeed.
            return loyaltyProgramsApi
                    .deleteLoyaltyProgram(CELLFIRE_OFFER_PROVIDER, retailerId)
                    .andThen(Completable.defer(() -> cognitoRepository.removeValue(loyaltyCardsDataSetName, cardRecordId)))
                    .doOnCompleted(externalOffersRepository::clearCache);
        }
    }

    @Override
    public Completable clipCouponToCard(long couponId) {
        // The external offers cache is cleared only when the clip completes without error.
        return loyaltyProgramsApi
                .clipCoupon(CELLFIRE_OFFER_PROVIDER, couponId)
                .doOnCompleted(externalOffersRepository::clearCache);
    }

    @Override
    public Observable<List<LoyaltyProgram>> getAllAvailableLoyaltyCards() {
        // Unwraps the program list from the app config response.
        return appConfigApi.getAllLoyaltyPrograms()
                .flatMap(programs -> Observable.just(programs.getLoyaltyPrograms()));
    }

    private Observable<Map<String, String>> getRawMyCardsValue() {
        return cognitoRepository.getValues(loyaltyCardsDataSetName);
    }

    private CognitoRepository.IConflictStrategy getConflictStrategy() {
        // Resolves each conflict with the local record, which overrides the remote one.
        return (dataset, list) -> {
            List<Record> resolvedRecords = new ArrayList<>();

            for (SyncConflict conflict : list) {
                Record resolved = conflict.resolveWithLocalRecord();
                resolvedRecords.add(resolved);
            }
            // All conflicts are resolved in a single resolve call after the loop.
            dataset.resolve(resolvedRecords);

            return true;
        };
    }

    private CognitoRepository.IDatasetDeletedStrategy getDatasetDeletedStrategy() {
        // Synchronizes the dataset and, on success, removes locally each returned record that is
        // flagged deleted. It then synchronizes again to push those removals. Both inner callbacks
        // return false from the conflict, deleted and merged hooks and ignore failures. The lambda
        // returns true whatever those syncs do.
        return (dataset, datasetName) -> {
            // Keeps a handle on the outer dataset, because the callback's own parameter is also
            // named dataset and shadows it.
            Dataset previous = dataset;
            dataset.synchronize(new SyncCallback() {
                @Override
                public void onSuccess(Dataset dataset, List<Record> list) {
                    for (Record record : list) {
                        if (record.isDeleted()) {
                            previous.remove(record.getKey());
                        }
                    }
                    // Second sync sends the local removals made in the loop above.
                    previous.synchronize(new SyncCallback() {
                        @Override
                        public void onSuccess(Dataset dataset, List<Record> list) {

                        }

                        @Override
                        public boolean onConflict(Dataset dataset, List<SyncConflict> list) {
                            return false;
                        }

                        @Override
                        public boolean onDatasetDeleted(Dataset dataset, String s) {
                            return false;
                        }

                        @Override
                        public boolean onDatasetsMerged(Dataset dataset, List<String> list) {
                            return false;
                        }

                        @Override
                        public void onFailure(DataStorageException e) {

                        }
                    });
                }

                @Override
                public boolean onConflict(Dataset dataset, List<SyncConflict> list) {
                    return false;
                }

                @Override
                public boolean onDatasetDeleted(Dataset dataset, String s) {
                    return false;
                }

                @Override
                public boolean onDatasetsMerged(Dataset dataset, List<String> list) {
                    return false;
                }

                @Override
                public void onFailure(DataStorageException e) {

                }
            });
            return true;
        };
    }

    private CognitoRepository.IDatasetMergedStrategy getDatasetMergedStrategy() {
        // For each merged dataset name, opens that dataset, synchronizes it and copies every
        // returned record into the main dataset. The lambda returns true after starting these
        // syncs.
        return (mainDataset, mergedDatasetNames) -> {
            for (String name : mergedDatasetNames) {
                Dataset mergeDataset = cognitoRepository.openOrCreateDataset(name);
                mergeDataset.synchronize(new SyncCallback() {
                    @Override
                    public void onSuccess(Dataset dataset, List<Record> list) {
                        for (Record record : list) {
                            // put overwrites any main-dataset record with the same key, so for a
                            // shared key the merged dataset's value wins.
                            mainDataset.put(record.getKey(), record.getValue());
                        }
                    }

                    @Override
                    public boolean onConflict(Dataset dataset, List<SyncConflict> list) {
                        return false;
                    }

                    @Override
                    public boolean onDatasetDeleted(Dataset dataset, String s) {
                        return false;
                    }

                    @Override
                    public boolean onDatasetsMerged(Dataset dataset, List<String> list) {
                        return false;
                    }

                    @Override
                    public void onFailure(DataStorageException e) {

                    }
                });
            }
            return true;
        };
    }

    final Observable<String> throwErrorIfCardIsNull(String card) {
        // Used by getMyCard; a null map lookup becomes an error with the message "Card not
        // found.".
        return card == null ?
                Observable.error(new RuntimeException("Card not found.")) :
                Observable.just(card);
    }

    /**
     * Deserializes a loyalty card entity from a gson string.
     *
     * @param loyaltyCard with this serialized card we are dealing
     * @return deserialized object
     */
    final LoyaltyCardEntity deserializeLoyaltyCardEntity(String loyaltyCard) {
        // Each call builds a new Gson through getGson.
        return getGson().fromJson(loyaltyCard, MY_LOYALTY_CARD_TYPE);
    }

    /**
     * Serialize loyalty card entity to Gson string.
     *
     * @param loyaltyCard the loyalty card entity to be serialized
     * @return the serialized loyalty card
     */
    private String serializeLoyaltyCardEntity(LoyaltyCardEntity loyaltyCard) {
        return getGson().toJson(loyaltyCard, MY_LOYALTY_CARD_TYPE);
    }

    private Gson getGson() {
        // A new instance on every call, with AutoValueAdapterFactory registered so the entity
        // types are (de)serialized through that factory.
        return new GsonBuilder()
                .registerTypeAdapterFactory(new AutoValueAdapterFactory())
                .create();
    }

    final Observable<LoyaltyCardEntity> continueIfCardDoesNotExistInCognito(Throwable throwable) {
        // Not-found becomes a single null emission so the add flow continues; any other error
        // propagates unchanged.
        if (throwable instanceof LoyaltyCardNotFoundException) {
            return Observable.just(null);
        }

        return Observable.error(throwable);
    }

    final Observable<Object> failIfCardExistsInCognito(LoyaltyCardEntity existingCard) {
        // A non-null card means the same number and program are already in the dataset, so the add
        // fails here before the API is called.
        if (existingCard != null) {
            return Observable.error(new RuntimeException());
        }

        return Observable.just(null);
    }

    private Func1<Object, Observable<?>> addCardToApi(LoyaltyCardEntity newCard, long retailerId) {
        // The input is ignored. await blocks the subscribing thread until the API call ends and
        // rethrows its failure, which flatMap turns into the chain's error for
        // continueIfCardAlreadyExistedInApi to inspect.
        return pass -> {
            loyaltyProgramsApi
                    .addLoyaltyProgram(CELLFIRE_OFFER_PROVIDER, retailerId, newCard.getCardNumber())
                    .await();
            return Observable.just(null);
        };
    }

    private Completable saveCardToCognito(LoyaltyCardEntity newCard, String key) {
        // defer delays serialization and setValue until subscription, so the record is written
        // only after the API steps complete.
        return Completable.defer(() -> cognitoRepository.setValue(
                loyaltyCardsDataSetName,
                key,
                serializeLoyaltyCardEntity(newCard),
                getConflictStrategy()
        ));
    }

    final Observable<Void> continueIfCardAlreadyExistedInApi(Throwable throwable) {
        // Only an ApiException with a meaningful error response and code -2 is swallowed. Its null
        // emission lets toCompletable complete, and the Cognito save follows.
        if (isApiErrorResponseAvailable(throwable) && isDuplicateCardError(throwable)) {
            return Observable.just(null);
        }

        return Observable.error(throwable);
    }

    private boolean isApiErrorResponseAvailable(Throwable throwable) {
        // The instanceof test runs first, and && short-circuits, so isDuplicateCardError is
        // reached only for an ApiException that has an error response.
        return throwable instanceof ApiException &&
                ((ApiException) throwable).hasMeaningfulErrorResponse();
    }

    private boolean isDuplicateCardError(Throwable throwable) {
        // The cast and getErrorResponse depend on isApiErrorResponseAvailable having returned true
        // just before.
        int code = ((ApiException) throwable).getErrorResponse().getErrorCode();

        return code == -2;
    }
}
