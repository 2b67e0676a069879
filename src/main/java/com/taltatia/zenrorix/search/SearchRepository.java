package com.taltatia.zenrorix.search;

import rx.Observable;

/**
 * Repository interface for calling the search API.
 */
public interface SearchRepository {

    /**
     * Calls the API for search term.
     *
     * @param query A search term entered by the user.
     * @return Observable emitting search result object
     */
    Observable<SearchResult> searchByQuery(String query);

    /**
     * Calls the API with a tag identifier as search value.
     *
     * @param tagId The tag identifier to search by.
     * @return Observable emitting search result object
     */
    Observable<SearchResult> searchByTag(String tagId);
}
