/*
 * Links search to the user's favorites setting. A query goes to SearchRepository, and the
 * converter turns the repository's SearchResult stream into BrochureGroupVM items. The opt-out
 * flag is read from and written to SettingsStorage under the "isOptedOut" key.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.common.settings.SettingsStorage;

import javax.inject.Inject;

import rx.Observable;

class SearchInteractor implements Search.Interactor {

    private final SearchRepository searchRepository;

    private final SettingsStorage settingsStorage;

    private SearchResultToBrochureGroupVMConverter searchResultToBrochureGroupVMConverter;

    @Inject
    SearchInteractor(SearchRepository searchRepository, SettingsStorage settingsStorage, SearchResultToBrochureGroupVMConverter searchResultToBrochureGroupVMConverter) {
        this.searchRepository = searchRepository;
        this.settingsStorage = settingsStorage;
        this.searchResultToBrochureGroupVMConverter = searchResultToBrochureGroupVMConverter;
    }

    /**
     * Performs the search with the specified query
     *
     * @param query query to search the brochures for
     * @return an observable that is filled with results
     */
    @Override
    public Observable<BrochureGroupVM> performSearch(String query) {
        // The repository's observable is passed straight to the converter with no scheduling
        // applied, so the caller decides which threads the work runs on.
        Observable<SearchResult> brochureSearchResultObservable = searchRepository.searchByQuery(query);
        return searchResultToBrochureGroupVMConverter.fromSearchResultObservable(brochureSearchResultObservable);
    }

    @Override
    public boolean isUserOptedOut() {
        // The default is false, so a user with no stored value counts as not opted out.
        boolean isUserOptedOut = settingsStorage.readBooleanValue("isOptedOut", false);
        return isUserOptedOut;
    }

    @Override
    public void optInToUseFavorites() {
        // Writes false under the same key that isUserOptedOut reads, so once the write lands, that
        // method returns false.
        settingsStorage.saveBooleanValueAsync("isOptedOut", false);
    }
}
