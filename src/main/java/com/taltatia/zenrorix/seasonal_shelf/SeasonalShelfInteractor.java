/*
 * Runs the seasonal shelf search. The query is passed to the repository as a tag search, and the
 * resulting stream of search results goes to the converter, which turns it into a stream of
 * brochure group view models for the caller.
 */
package com.taltatia.zenrorix.seasonal_shelf;

import com.taltatia.zenrorix.search.BrochureGroupVM;
import com.taltatia.zenrorix.search.SearchRepository;
import com.taltatia.zenrorix.search.SearchResult;
import com.taltatia.zenrorix.search.SearchResultToBrochureGroupVMConverter;

import javax.inject.Inject;

import rx.Observable;

public class SeasonalShelfInteractor implements SeasonalShelfContract.Interactor {

    private final SearchRepository searchRepository;
    private final SearchResultToBrochureGroupVMConverter searchResultToBrochureGroupVMConverter;

    /**
     * The constructor is package-private, so code outside this package gets instances through
     * injection.
     */
    @Inject
    SeasonalShelfInteractor(SearchRepository searchRepository, SearchResultToBrochureGroupVMConverter searchResultToBrochureGroupVMConverter) {
        this.searchRepository = searchRepository;
        this.searchResultToBrochureGroupVMConverter = searchResultToBrochureGroupVMConverter;
    }

    // SeasonalShelfContract.Interactor
    @Override
    public Observable<BrochureGroupVM> performSearch(String query) {

        final Observable<SearchResult> brochureSearchResultObservable = searchRepository.searchByTag(query);

        return searchResultToBrochureGroupVMConverter.fromSearchResultObservable(brochureSearchResultObservable);
    }
}
