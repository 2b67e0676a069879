/*
 * Business layer behind the search screen: it turns a query into a stream of brochure group view
 * models by feeding the repository's search results through the converter, and it manages
 * favorites and the favorites opt-out flag. The opt-out flag lives in settings storage under the
 * key isOptedOut, read with false as default.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import rx.Observable;

class SearchInteractorImpl implements SearchInteractor {

    private final SearchRepository mSearchRepository;
    private final FavoriteManager mFavoriteManager;
    private final SettingsStorage mSettingsStorage;

    private SearchResultToBrochureGroupVMConverter mSearchResultToBrochureGroupVMConverter;

    SearchInteractorImpl(SearchRepository searchRepository, FavoriteManager favoriteManager,
                         SettingsStorage settingsStorage,
                         SearchResultToBrochureGroupVMConverter searchResultToBrochureGroupVMConverter) {
        mSearchRepository = searchRepository;
        mFavoriteManager = favoriteManager;
        mSettingsStorage = settingsStorage;
        mSearchResultToBrochureGroupVMConverter = searchResultToBrochureGroupVMConverter;
    }

    @Override
    public Observable<BrochureGroupVM> performSearch(String query) {
        Observable<SearchResult> brochureSearchResultObservable = mSearchRepository.searchByQuery(query);
        return mSearchResultToBrochureGroupVMConverter.fromSearchResultObservable(brochureSearchResultObservable);
    }

    @Override
    public boolean isUserOptedOut() {
        return mSettingsStorage.readBooleanValue("isOptedOut", false);
    }

    @Override
    public void optInToUseFavorites() {
        mSettingsStorage.saveBooleanValue("isOptedOut", false);
    }

    @Override
    public void toggleFavorite(String type, String name, String id) {
        String favType;
        String favValue;

        // A null type throws NullPointerException here, as switching on a null String does.
        // Retailer, mall and sector favorites are keyed by id; every other type, e.g. MANUFACTURER
        // with name X, becomes a SEARCH favorite keyed by X.
        switch (type) {
            case "RETAILER":
                favType = "RETAILER";
                favValue = id;
                break;
            case "MALL":
                favType = "MALL";
                favValue = id;
                break;
            case "SECTOR":
                favType = "SECTOR";
                favValue = id;
                break;
            default:
                favType = "SEARCH";
                favValue = name;
        }

        // Toggles: an existing favorite is deleted, otherwise one is added, both tagged with the
        // source Search.
        if (mFavoriteManager.isInFavorite(favType, favValue)) {
            mFavoriteManager.deleteFavorite("Search", favValue, favType);
        } else {
            mFavoriteManager.addFavorite("Search", favValue, favType);
        }
    }

}
