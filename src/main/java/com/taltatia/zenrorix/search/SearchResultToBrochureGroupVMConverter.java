/*
 * Turns a stream of SearchResult into a stream of BrochureGroupVM by combining the parsed search
 * with REST data. The input observable feeds four branches: the raw group list, a batch lookup of
 * preview images per brochure page, brochures fetched by id, and publishers fetched by id. The
 * last two are turned into maps keyed by id. Observable.zip subscribes to every branch, so the
 * input is subscribed four times, and it combines their n-th items in BrochureGroupVMAssembler.
 * The resulting list of groups is then flattened into single emissions.
 */
package com.taltatia.zenrorix.search;

import android.util.Pair;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.restapi.BrochureIdPagePairsRestResult;
import com.taltatia.common.restapi.BrochureRestResult;
import com.taltatia.common.restapi.PublisherRestResult;
import com.taltatia.common.restapi.RestApiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func4;

public class SearchResultToBrochureGroupVMConverter {
    final LocationHelper mLocationHelper;
    RestApiManager mRestApiManager;

    @Inject
    public SearchResultToBrochureGroupVMConverter(RestApiManager restApiManager, LocationHelper locationHelper) {
        mRestApiManager = restApiManager;
        mLocationHelper = locationHelper;
    }

    /**
     * Converts {@link SearchResult} to an {@link Observable} of {@link BrochureGroupVM} by making the corresponding
     * api calls
     *
     * @param brochureSearchResultObservable Observable containing {@link SearchResult}
     * @return Observable of Brochure View models i.e. {@link BrochureGroupVM}
     */
    public Observable<BrochureGroupVM> fromSearchResultObservable(Observable<SearchResult> brochureSearchResultObservable) {
        // Passes the group list on unchanged, so zip has the search structure beside the REST
        // results.
        Observable<List<BrochureGroupSearchResult>> searchGroupsObservable = brochureSearchResultObservable
                .flatMap(new BrochureGroupSearchResultListConverter());

        // One REST call covers every brochure and page pair across all groups.
        Observable<List<BrochureIdPagePairsRestResult>> brochureIdPagePairsRestResultObservable = brochureSearchResultObservable
                .flatMap(new BrochureIdPagePairsRestResultObservableRetriever(mRestApiManager));

        // Brochure ids are collected, fetched in one request, and keyed by id so the assembler can
        // look them up by brochure id.
        Observable<Map<Long, BrochureRestResult>> restBrochuresObservable = brochureSearchResultObservable
                .map(new BrochureIdArrayExtractor())
                .flatMap(new BrochureRestResultListObservableRetriever(mRestApiManager))
                .map(new BrochureRestResultMapper());

        Observable<Map<Long, PublisherRestResult>> restPublishersObservable = brochureSearchResultObservable
                .map(new PublisherIdArrayExtractor())
                .flatMap(new PublisherRestResultListObservableRetriever(mRestApiManager))
                .map(new PublisherRestResultMapper());

        // zip waits for one item from each of the four branches before assembling. An error in any
        // branch ends the resulting stream with that error.
        Observable<List<BrochureGroupVM>> brochureGroupVMObservable = Observable.zip(searchGroupsObservable,
                restBrochuresObservable, restPublishersObservable, brochureIdPagePairsRestResultObservable, new
                        BrochureGroupVMAssembler(mLocationHelper));

        // Emits each group as its own item, keeping the order from the search.
        return brochureGroupVMObservable.flatMap(new BrochureVMObservableConverter());
    }

    /**
     * Builds the list of brochure id and page pairs, both as strings, and requests their preview
     * images.
     */
    private static class BrochureIdPagePairsRestResultObservableRetriever implements Func1<SearchResult, Observable<List<BrochureIdPagePairsRestResult>>> {

        private final RestApiManager mRestApiManager;

        public BrochureIdPagePairsRestResultObservableRetriever(RestApiManager restApiManager) {
            mRestApiManager = restApiManager;
        }

        private void createPairFromGroupSearchResultAndAddToPairList(BrochureGroupSearchResult brochureGroupSearchResult, List<Pair<String, String>> brochureIdPagePairList) {
            List<BrochureSearchResult> brochureSearchResultList = brochureGroupSearchResult.getBrochures();

            for (BrochureSearchResult brochureSearchResult : brochureSearchResultList) {
                long brochureId = brochureSearchResult.getBrochureId();
                int page = brochureSearchResult.getPage();

                // For example, brochure 42 on page 3 becomes the pair ("42", "3"). Duplicate pairs
                // are kept, because the target is a list.
                Pair<String, String> brochureIdPagePair = new Pair<>(String.valueOf(brochureId), String.valueOf(page));
                brochureIdPagePairList.add(brochureIdPagePair);
            }
        }

        @Override
        public Observable<List<BrochureIdPagePairsRestResult>> call(SearchResult searchResult) {
            List<BrochureGroupSearchResult> brochureGroupSearchResults = searchResult.getBrochureGroups();
            List<Pair<String, String>> brochureIdPagePairList = new ArrayList<>();

            for (BrochureGroupSearchResult brochureGroupSearchResult : brochureGroupSearchResults) {
                createPairFromGroupSearchResultAndAddToPairList(brochureGroupSearchResult, brochureIdPagePairList);
            }

            // Called even when the list is empty. The brochure and publisher retrievers instead
            // skip the request when they have no ids.
            return mRestApiManager.getBrochureIdPagePairs(brochureIdPagePairList);
        }
    }

    private static class BrochureVMObservableConverter implements Func1<List<BrochureGroupVM>, Observable<BrochureGroupVM>> {
        @Override
        public Observable<BrochureGroupVM> call(List<BrochureGroupVM> brochureGroupVMs) {
            return Observable.from(brochureGroupVMs);
        }
    }

    /**
     * Combines the four zipped inputs into group view models. It keeps search order and drops
     * brochures and groups that have no REST data.
     */
    private static class BrochureGroupVMAssembler implements Func4<List<BrochureGroupSearchResult>, Map<Long,
            BrochureRestResult>, Map<Long, PublisherRestResult>, List<BrochureIdPagePairsRestResult>, List<BrochureGroupVM>> {

        private final LocationHelper mLocationHelper;

        public BrochureGroupVMAssembler(LocationHelper locationHelper) {
            mLocationHelper = locationHelper;
        }

        @Override
        public List<BrochureGroupVM> call(List<BrochureGroupSearchResult> brochureGroupSearchResults, Map<Long,
                BrochureRestResult> brochureRestResultIdMap, Map<Long, PublisherRestResult>
                publisherRestResultIdMap, List<BrochureIdPagePairsRestResult> brochureIdPagePairsRestResults) {
            List<BrochureGroupVM> brochureGroupVMs = new ArrayList<>(brochureGroupSearchResults.size());

            for (BrochureGroupSearchResult brochureGroupSearchresult : brochureGroupSearchResults) {
                List<SearchBrochureViewModel> searchBrochureViewModelList = new ArrayList<>(brochureGroupSearchresult
                        .getBrochures().size());
                populateBrochureVMList(brochureRestResultIdMap, publisherRestResultIdMap,
                        brochureIdPagePairsRestResults, brochureGroupSearchresult, searchBrochureViewModelList);
                // A group whose brochures were all missing from the REST map is dropped, so the
                // output can hold fewer groups than the search.
                if (!searchBrochureViewModelList.isEmpty()) {
                    brochureGroupVMs.add(new BrochureGroupVM(brochureGroupSearchresult, searchBrochureViewModelList));
                }
            }
            return brochureGroupVMs;
        }

        private void populateBrochureVMList(Map<Long, BrochureRestResult> longBrochureRestResultMap, Map<Long,
                PublisherRestResult> longPublisherRestResultMap, List<BrochureIdPagePairsRestResult>
                brochureIdPagePairsRestResults, BrochureGroupSearchResult brochureGroupSearchresult, List<SearchBrochureViewModel> searchBrochureViewModelList) {
            for (BrochureSearchResult brochure : brochureGroupSearchresult.getBrochures()) {
                // Brochures that the REST fetch did not return are logged and skipped instead of
                // failing the group.
                if (longBrochureRestResultMap.containsKey(brochure.getBrochureId())) {
                    BrochureRestResult brochureRestResult = fixBrochureRestResultImage(longBrochureRestResultMap.get
                            (brochure.getBrochureId()), brochure, brochureIdPagePairsRestResults);
                    SearchBrochureViewModel searchBrochureViewModel = createBrochureVM(longPublisherRestResultMap, brochureRestResult,
                            brochureGroupSearchresult, brochure);
                    searchBrochureViewModelList.add(searchBrochureViewModel);
                } else {
                    Hipster.w("Brochure with id -> %s %s", brochure.getBrochureId(), "couldn't be fetched from " +
                            "rest-api.");
                }
            }
        }

        /**
         * Copies the REST brochure field by field into a new object, swapping only the image map
         * for the preview images of the page the search matched.
         */
        private BrochureRestResult fixBrochureRestResultImage(BrochureRestResult brochureRestResult,
                                                              BrochureSearchResult brochure,
                                                              List<BrochureIdPagePairsRestResult> brochureIdPagePairsRestResults) {
            Map<String, String> correctBrochureRestResultImages = getCorrectBrochureRestResultImages(brochure,
                    brochureIdPagePairsRestResults, brochureRestResult);
            return new BrochureRestResult.Builder().setId(brochureRestResult.getId())
                    .setTitle(brochureRestResult.getTitle())
                    .setPageCount(brochureRestResult.getPageCount())
                    .setType(brochureRestResult.getType())
                    .setHideValidityDate(brochureRestResult.isHideValidityDate())
                    .setValidFrom(brochureRestResult.getValidFrom())
                    .setValidUntil(brochureRestResult.getValidUntil())
                    .setPublishedFrom(brochureRestResult.getPublishedFrom())
                    .setHasCoupons(brochureRestResult.hasCoupons())
                    .setHasProducts(brochureRestResult.hasProducts())
                    .setHasLinkouts(brochureRestResult.hasLinkouts())
                    .setBrochureImages(correctBrochureRestResultImages)
                    .build();
        }

        private Map<String, String> getCorrectBrochureRestResultImages(BrochureSearchResult brochure, List<BrochureIdPagePairsRestResult> brochureIdPagePairsRestResults, BrochureRestResult brochureRestResult) {
            // Linear scan that takes the first entry whose page and brochure id both match. For
            // example, brochure 42 on page 3 takes the images of entry (42, 3), while entry (42,
            // 1) is ignored.
            for (BrochureIdPagePairsRestResult brochureIdPagePairRestResult : brochureIdPagePairsRestResults) {
                if (brochure.getPage() == brochureIdPagePairRestResult.getPage() &&
                        brochure.getBrochureId() == brochureIdPagePairRestResult.getBrochureId()) {
                    return brochureIdPagePairRestResult.getPreviewImages();
                }
            }
            Hipster.w("getCorrectBrochureRestResultImages() not found, revert to default images");
            // With no matching entry, the brochure keeps the images that came with its REST
            // result.
            return brochureRestResult.getBrochureImages();
        }

        private SearchBrochureViewModel createBrochureVM(Map<Long, PublisherRestResult> longPublisherRestResultMap, BrochureRestResult brochureRestResult, BrochureGroupSearchResult brochureGroupSearchresult, BrochureSearchResult brochure) {
            SearchBrochureViewModel searchBrochureViewModel = new SearchBrochureViewModel(brochureGroupSearchresult,
                    brochureRestResult, brochure, mLocationHelper);
            // If the publisher was not returned by the REST call, the map lookup gives null and
            // that null is passed to addPublisherInfo.
            searchBrochureViewModel.addPublisherInfo(longPublisherRestResultMap.get(searchBrochureViewModel.getPublisherId()));
            return searchBrochureViewModel;
        }
    }

    /**
     * Keys publishers by id. If two results share an id, put keeps the later one.
     */
    private static class PublisherRestResultMapper implements Func1<List<PublisherRestResult>, Map<Long,
            PublisherRestResult>> {
        @Override
        public Map<Long, PublisherRestResult> call(List<PublisherRestResult> publisherRestResults) {
            HashMap<Long, PublisherRestResult> resultMap = new HashMap<Long, PublisherRestResult>();
            for (PublisherRestResult restResult : publisherRestResults) {
                resultMap.put(restResult.getId(), restResult);
            }
            return resultMap;
        }
    }

    private static class PublisherRestResultListObservableRetriever implements Func1<Long[], Observable<List<PublisherRestResult>>> {
        private RestApiManager mRestApiManager;

        public PublisherRestResultListObservableRetriever(RestApiManager restApiManager) {
            mRestApiManager = restApiManager;
        }

        @Override
        public Observable<List<PublisherRestResult>> call(Long[] publisherIds) {
            // An empty id array gives an empty list without a request, so this branch still emits
            // one item and zip can complete.
            return publisherIds.length > 0 ? mRestApiManager.getPublishersById(publisherIds) : Observable.just(Collections.<PublisherRestResult>emptyList());
        }
    }

    /**
     * Collects the publisher id of every brochure in every group, duplicates included. Two
     * brochures from publisher 7 give [7, 7].
     */
    private static class PublisherIdArrayExtractor implements Func1<SearchResult, Long[]> {
        @Override
        public Long[] call(SearchResult searchReloadedResult) {
            List<Long> ids = new ArrayList<>();

            for (BrochureGroupSearchResult brochureGroup : searchReloadedResult.getBrochureGroups()) {
                for (BrochureSearchResult brochure : brochureGroup.getBrochures()) {
                    ids.add(brochure.getPublisherId());
                }
            }
            return ids.toArray(new Long[ids.size()]);
        }
    }

    /**
     * Keys brochures by id, the same way as PublisherRestResultMapper. A repeated id keeps the
     * last result.
     */
    private static class BrochureRestResultMapper implements Func1<List<BrochureRestResult>, Map<Long,
            BrochureRestResult>> {
        @Override
        public Map<Long, BrochureRestResult> call(List<BrochureRestResult> brochureRestResults) {
            HashMap<Long, BrochureRestResult> resultMap = new HashMap<Long, BrochureRestResult>();
            for (BrochureRestResult restResult : brochureRestResults) {
                resultMap.put(restResult.getId(), restResult);
            }
            return resultMap;
        }
    }

    private static class BrochureRestResultListObservableRetriever implements Func1<Long[], Observable<List<BrochureRestResult>>> {
        private RestApiManager mRestApiManager;

        public BrochureRestResultListObservableRetriever(RestApiManager restApiManager) {
            mRestApiManager = restApiManager;
        }

        @Override
        public Observable<List<BrochureRestResult>> call(Long[] brochureIds) {
            // Same empty-array short-circuit as the publisher retriever. It keeps zip from waiting
            // on a branch that never emits.
            return brochureIds.length > 0 ? mRestApiManager.getBrochuresById(brochureIds) : Observable.just(Collections.<BrochureRestResult>emptyList());
        }
    }

    /**
     * Collects brochure ids in group and brochure order, duplicates included, for the batch fetch.
     */
    private static class BrochureIdArrayExtractor implements Func1<SearchResult, Long[]> {
        @Override
        public Long[] call(SearchResult searchReloadedResult) {
            List<Long> ids = new ArrayList<>();

            for (BrochureGroupSearchResult brochureGroup : searchReloadedResult.getBrochureGroups()) {
                for (BrochureSearchResult brochure : brochureGroup.getBrochures()) {
                    ids.add(brochure.getBrochureId());
                }
            }
            return ids.toArray(new Long[ids.size()]);
        }
    }

    /**
     * Wraps the group list in a one-item observable so it can be zipped with the REST branches.
     */
    private static class BrochureGroupSearchResultListConverter implements Func1<SearchResult, Observable<List<BrochureGroupSearchResult>>> {
        @Override
        public Observable<List<BrochureGroupSearchResult>> call(SearchResult searchReloadedResult) {
            return Observable.just(searchReloadedResult.getBrochureGroups());
        }
    }
}
