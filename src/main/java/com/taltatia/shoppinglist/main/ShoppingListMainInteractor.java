/*
 * Supplies the main shopping-list screen with data by wrapping repository calls in RxJava types,
 * turning search-box text into product suggestion lists, and exposing the user location and the
 * repository's change stream. Each method delegates to one collaborator: the repository, the
 * LocationHelper or SearchProvider. The class holds no state beyond its three injected fields.
 * isListEmpty and createShoppingListItem set no schedulers, so the caller picks their threads.
 * createSuggestionsObservable sets its own schedulers and delivers suggestions on the Android main
 * thread.
 */
package com.taltatia.shoppinglist.main;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.search.SearchProvider;
import com.taltatia.shoppinglist.operations.ShoppingListChange;
import com.taltatia.shoppinglist.operations.ShoppingListRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;

import rx.Completable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShoppingListMainInteractor implements ShoppingListMain.Interactor {

    /**
     * Needed only for the SearchProvider lookup in createSuggestionsObservable.
     */
    private Context context;
    private ShoppingListRepository shoppingListRepository;
    private LocationHelper locationHelper;

    @Inject
    public ShoppingListMainInteractor(
            Context context,
            ShoppingListRepository shoppingListRepository,
            LocationHelper locationHelper) {
        this.context = context;
        this.shoppingListRepository = shoppingListRepository;
        this.locationHelper = locationHelper;
    }

    @Override
    public Observable<Boolean> isListEmpty() {

        // fromCallable defers the repository query until subscription, so the caller's subscribeOn
        // decides which thread runs it, and anything the query throws arrives as onError.
        return Observable.fromCallable(
                () -> shoppingListRepository.isShoppingListEmpty());
    }

    @Override
    public UserLocation getCurrentUserLocation() {
        return locationHelper.getUserLocation();
    }

    @Override
    public Completable createShoppingListItem(String searchQuery) {
        // The query is trimmed before storing, so "  milk " is saved as "milk"; toCompletable
        // drops the emitted value and keeps only completion or error.
        return shoppingListRepository
                .createShoppingListItem(searchQuery.trim())
                .toCompletable();
    }

    @Override
    public Observable<List<String>> createSuggestionsObservable(
            Observable<String> searchViewObservable) {

        // Consecutive identical strings are dropped before throttling, but the comparison uses
        // untrimmed text, so "milk" followed by "milk " still passes.
        return searchViewObservable
                .distinctUntilChanged()
                .throttleLast(1000, TimeUnit.MILLISECONDS)
                .map(
                    searchQuery -> {
                        List<String> productSearchList;
                        try {

                            String newQuery = searchQuery.trim();

                            productSearchList = SearchProvider.getProductSearchList(context, newQuery);
                            // The untrimmed text goes first so the user can pick exactly what they
                            // typed; for "  ap" the search uses "ap" and the list starts with "
                            // ap", while blank input adds nothing.
                            if (newQuery.length() > 0) {
                                productSearchList.add(0, searchQuery);
                            }

                        } catch (IOException | LocationNotSetException | JSONException e) {
                            // The errors become an empty suggestion list, so the stream keeps
                            // running instead of being ended by onError on one failed lookup.
                            Hipster.e(e, "failed to fetch productsearch-list. ");
                            productSearchList = new ArrayList<>();
                        }

                        return productSearchList;
                    })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ShoppingListChange> getShoppingListChangeObservable() {
        // Passes the repository stream through unchanged; the subscriber chooses the thread it
        // observes on.
        return shoppingListRepository.getShoppingListChangeObservable();
    }
}
