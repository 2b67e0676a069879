package com.taltatia.zenrorix.search;

import com.taltatia.common.caching.ExpiringLruCache;
import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Implementation of the search repository interface. All API call results get cached locally.
 */
@ApplicationScope
class SearchRepositoryImpl implements SearchRepository {
    private NetworkConnector mNetworkConnector;
    private UrlBuilderFactory mUrlBuilderFactory;

    /**
     * Search results cached using a Least Recently Used caching mechanism. Has, also an
     * expiration time. See {@link ExpiringLruCache} for more information.
     */
    private ExpiringLruCache<String, SearchResult> mQueryResultsCache = new ExpiringLruCache<>(
            15, TimeUnit.MINUTES.toMillis(2));

    @Inject
    public SearchRepositoryImpl(NetworkConnector networkConnector,
                                UrlBuilderFactory urlBuilderFactory) {
        mNetworkConnector = networkConnector;
        mUrlBuilderFactory = urlBuilderFactory;
    }

    /**
     * Defers the creation of the {@link Observable} with the search query that calls the API.
     * It also handles the caching of the used search query.
     *
     * @param query A search term entered by the user.
     * @return Observable of type (final {@link SearchResult}).
     */
    @Override
    public Observable<SearchResult> searchByQuery(String query) {
        // Observable.defer builds the URL and checks the cache on each subscription, so the
        // current location is read at subscribe time. Both search types share the cache. Their
        // keys differ because the criteria is part of the URL path. TimeUnit.MINUTES.toMillis(2)
        // is 120000 ms.
        return Observable.defer(new SearchResultCaller(
                "byQuery", query, mNetworkConnector, mUrlBuilderFactory, mQueryResultsCache));
    }

    /**
     * Defers the creation of the {@link Observable} with the tag id that calls the API.
     * It also handles the caching of the used search query.
     *
     * @param tagId The tag identifier to search by.
     * @return Observable of type (final {@link SearchResult}).
     */
    @Override
    public Observable<SearchResult> searchByTag(String tagId) {
        return Observable.defer(new SearchResultCaller(
                "byTag", tagId, mNetworkConnector, mUrlBuilderFactory, mQueryResultsCache));
    }

    /**
     * This class takes care of calling the API and parsing the JSON response into a
     * {@link SearchResult} object with view models.
     */
    private static class SearchResultCaller implements Func0<Observable<SearchResult>> {

        private NetworkConnector mNetworkConnector;
        private String mSearchQuery;
        private String mSearchCriteria;
        private UrlBuilderFactory mUrlBuilderFactory;

        private ExpiringLruCache<String, SearchResult> mQueryResultsCache;

        public SearchResultCaller(
                String searchCriteria,
                String searchQuery,
                NetworkConnector networkConnector,
                UrlBuilderFactory urlBuilderFactory,
                ExpiringLruCache<String, SearchResult> queryResultsCache) {
            mNetworkConnector = networkConnector;
            mQueryResultsCache = queryResultsCache;
            mSearchCriteria = searchCriteria;
            mSearchQuery = searchQuery;
            mUrlBuilderFactory = urlBuilderFactory;
        }

        /**
         * Tries to assemble the call URL and return the API results. If the result is cached, the
         * cached result is wrapped into an {@link Observable}. A {@link SearchResultParser} is
         * used for parsing the returning objects.
         *
         * @return Observable emitting the search result.
         */
        @Override
        public Observable<SearchResult> call() {

            String searchApiQueryUrl;
            try {
                // A missing location or URL failure reaches the subscriber as onError instead of
                // being thrown.
                searchApiQueryUrl = buildApiCallUrl(mSearchCriteria, mSearchQuery);
            } catch (IOException | LocationNotSetException e) {
                return Observable.error(e);
            }

            // The cache key is the full URL, including location, distance and projection. A search
            // from a new position therefore misses the cache instead of returning results for the
            // old one.
            SearchResult searchResult =
                    mQueryResultsCache.get(searchApiQueryUrl);
            if (searchResult == null) {
                try {
                    // callSearchApi downloads and parses synchronously inside call(), on the
                    // subscribing thread. It returns a single value, so cache() only replays that
                    // value. The result is stored in the cache when the map step runs.
                    return callSearchApi(searchApiQueryUrl)
                            .map(new SearchQueryCacher(searchApiQueryUrl, mQueryResultsCache))
                            .cache();
                } catch (LocationNotSetException | IOException | JSONException ex) {
                    return Observable.error(ex);
                }
            } else {
                // A cache hit skips the network entirely.
                return Observable.just(searchResult);
            }
        }

        /**
         * Assembles the call URL from the user entered search term.
         *
         * @param searchCriteria A criteria type that define the API call path.
         * @param query          A search term entered by the user.
         * @return The complete API URL to call.
         * @throws IOException             If the URL could not be built.
         * @throws LocationNotSetException If no location is present at the moment (search will fail)
         */
        private String buildApiCallUrl(String searchCriteria, String query)
                throws IOException, LocationNotSetException {
            UrlBuilder searchApiUrlBuilder = mUrlBuilderFactory.createBuilder(
                    "search", "v1",
                    UrlBuilder.BusinessDomain.BROCHURES, searchCriteria);
            return searchApiUrlBuilder.query(query).location().distance().projection().buildUrl();
        }

        /**
         * Makes a call to the search API with the built URL and parses the returned JSONObject into
         * {@link SearchResult}.
         *
         * @param callUrl The assembled call URL with the query and location attached.
         * @return An Observable emitting the parsed {@link SearchResult}.
         * @throws LocationNotSetException If no location is present at the moment (search will fail)
         * @throws IOException             If the data could not be downloaded.
         * @throws JSONException           If the response is not valid JSON, or if the JSON structure
         *                                 does not match the one of the current response of the
         *                                 Search API.
         */
        private Observable<SearchResult> callSearchApi(String callUrl) throws
                LocationNotSetException,
                IOException, JSONException {
            // Blocking request. Its exceptions propagate to call(), which turns them into onError.
            JSONObject jsonObject = mNetworkConnector.getHttpJson(callUrl);
            SearchResult searchResult = parseApiResponse(jsonObject);
            return Observable.just(searchResult);
        }

        /**
         * Parses the returned {@link JSONObject} into the search result object.
         *
         * @param unparsedResponse The downloaded data as a {@link JSONObject}
         *                         that has not been parsed yet.
         * @return The parsed search result in form of a {@link SearchResult}.
         * @throws JSONException If the response is not valid JSON, or if the JSON structure
         *                       does not match the one of the current response of the
         *                       Search API.
         */
        private SearchResult parseApiResponse(final JSONObject unparsedResponse)
                throws JSONException {
            final SearchResultParser searchReloadedParser = new SearchResultParser(unparsedResponse);
            return searchReloadedParser.parse();
        }

        /**
         * Static class that handles the search query caching. Each instance of this class takes care
         * of caching one search query result.
         */
        private static class SearchQueryCacher implements Func1<SearchResult, SearchResult> {

            private String mKey;
            private ExpiringLruCache<String, SearchResult> mQueryResultsCache;

            public SearchQueryCacher(String key,
                                     ExpiringLruCache<String, SearchResult> queryResultsCache) {
                mKey = key;
                mQueryResultsCache = queryResultsCache;
            }

            /**
             * Caches the parsed {@link SearchResult} with the assembled URL as the key.
             */
            @Override
            public SearchResult call(SearchResult searchReloadedResult) {
                // Stores each successful result. Repeated searches with the same URL are served
                // from memory until the entry expires or is evicted.
                mQueryResultsCache.put(mKey, searchReloadedResult);
                return searchReloadedResult;
            }
        }
    }
}
