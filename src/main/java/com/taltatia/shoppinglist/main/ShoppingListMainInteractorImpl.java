package com.taltatia.shoppinglist.main;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.search.SearchProvider;
import com.taltatia.shoppinglist.operations.ShoppingListManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ShoppingListMainInteractorImpl implements ShoppingListMainInteractor {

    Context mContext;
    ShoppingListManager mShoppingListManager;
    LocationHelper mLocationHelper;

    public ShoppingListMainInteractorImpl(Context context, ShoppingListManager shoppingListManager, LocationHelper locationHelper) {
        this.mContext = context;
        this.mShoppingListManager = shoppingListManager;
        this.mLocationHelper = locationHelper;
    }

    /**
     * Method returns whether the default-shopping list is empty or not.
     *
     * @return true if the default-shopping list is empty
     */
    @Override
    public boolean isListEmpty() {
        return mShoppingListManager.isDefaultGroupShoppingListEmpty();
    }

    @Override
    public UserLocation getCurrentUserLocation() {
        return mLocationHelper.getUserLocation();
    }

    /**
     * Method creates a new shoppinglist-item with given name
     *
     * @param itemName name of new shopping-list item.
     */
    @Override
    public void createShoppingListItem(String itemName) {
        // Whitespace is trimmed before storing; a null name throws here.
        mShoppingListManager.createShoppingListItemForDefaultGroup(itemName.trim());
    }

    /**
     * Method creates an {@link Observable} of suggestion lists matching
     * the input from the searchViewObservable.
     *
     * @param searchViewObservable {@link Observable} of search strings.
     * @return An {@link Observable} containing lists of suggestions.
     */
    @Override
    public Observable<List<String>> createSuggestionsObservable(Observable<String> searchViewObservable) {
        // Repeated identical strings are dropped before throttling, so a user retyping the same
        // text does not trigger another lookup; at most the last string of each 1000 ms window
        // reaches the search.
        return searchViewObservable
                .distinctUntilChanged()
                .throttleLast(1000, TimeUnit.MILLISECONDS)
                .map(new Func1<String, List<String>>() {
                    @Override
                    public List<String> call(String searchString) {
                        // Starts as an empty list, so a failed lookup emits no suggestions instead
                        // of ending the stream with an error.
                        List<String> productSearchList = new ArrayList<>();
                        try {
                            String trimmedSearchString = searchString.trim();
                            productSearchList = SearchProvider.getProductSearchList(mContext, trimmedSearchString);
                            // The raw typed text (untrimmed) goes first so the user can add
                            // exactly what they typed; a blank or whitespace-only string adds no
                            // such entry.
                            if (trimmedSearchString.length() > 0) {
                                productSearchList.add(0, searchString);
                            }
                        } catch (IOException | LocationNotSetException | JSONException e) {
                            Timber.e(e, "failed to fetch productsearch-list. ");
                        }
                        return productSearchList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
