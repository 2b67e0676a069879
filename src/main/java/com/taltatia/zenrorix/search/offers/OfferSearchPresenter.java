/*
 * Drives an offer search screen: performSearch reads the user's location and queries the offers
 * repository with the query and a field filter. It then looks up the publishers of the returned
 * offers and copies each offer with its publisher's name before handing the list to the view. The
 * last query, source and referrer stay in fields, so the reload button can repeat a search and the
 * enter and exit events can be tracked. setView must come before any search, since every outcome
 * is shown through the view. setFieldQuery sets the filter that each later search uses, and
 * destroy clears source and referrer and cancels a running search.
 */
package com.taltatia.zenrorix.search.offers;

import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.restapi.PublisherRestResult;
import com.taltatia.common.restapi.RestApiManager;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.repository.offers.OffersRepository;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.search.SearchHistoryManager;
import com.taltatia.zenrorix.sio.model.SingleItemOffer;
import com.taltatia.zenrorix.tracking.events.SearchViewerCreated;
import com.taltatia.zenrorix.tracking.events.SearchViewerPerformSearch;
import com.taltatia.zenrorix.tracking.events.SearchViewerViewError;
import com.taltatia.zenrorix.tracking.events.SearchViewerViewResults;
import com.taltatia.zenrorix.tracking.events.SioOfferClick;
import com.taltatia.zenrorix.tracking.events.SioSearchEnter;
import com.taltatia.zenrorix.tracking.events.SioSearchExit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class OfferSearchPresenter implements OfferSearchContract.Presenter {

    private final OffersRepository offersRepository;
    private final SchedulersProvider schedulersProvider;
    private final SearchHistoryManager searchHistoryManager;
    private final LocationHelper locationHelper;
    private final TrackingEventNotifier trackingEventNotifier;
    private final RestApiManager restApiManager;
    private OfferSearchContract.View view;
    private String query;
    private String fieldQuery;
    /**
     * Holds the running search so a new search, a reload or destroy can unsubscribe it before its
     * results reach the view.
     */
    private Subscription searchSubscription;

    /**
     * Set only at the end of a search that found a location, and cleared by destroy; a non-null
     * referrer turns on the enter and exit events.
     */
    private String source;
    private String referrer;

    @Inject
    OfferSearchPresenter(OffersRepository offersRepository, SchedulersProvider schedulersProvider, LocationHelper locationHelper, SearchHistoryManager searchHistoryManager, TrackingEventNotifier trackingEventNotifier, RestApiManager restApiManager) {
        this.offersRepository = offersRepository;
        this.schedulersProvider = schedulersProvider;
        this.locationHelper = locationHelper;
        this.searchHistoryManager = searchHistoryManager;
        this.trackingEventNotifier = trackingEventNotifier;
        this.restApiManager = restApiManager;
    }

    @Override
    public void setView(OfferSearchContract.View view) {
        this.view = view;

        trackingEventNotifier.notifyEvent(new SearchViewerCreated());
    }

    @Override
    public void init() {
    }

    @Override
    public void destroy() {
        source = null;
        referrer = null;

        cancelSearchSubscription();
    }

    @Override
    public void setFieldQuery(String fieldQuery) {
        // The result always ends with the offer type filter, and commas become AND, so
        // "brand:x,color:red" becomes "brand:x AND color:red AND type:offer".
        if (TextUtils.isEmpty(fieldQuery)) {
            this.fieldQuery = "type:offer";
        } else {
            this.fieldQuery = fieldQuery.replace(",", " AND ") + " AND type:offer";
        }
    }

    @Override
    public void performSearch(String query, String source, String referrer) {
        // Sends no page size and always saves the query in the search history.
        performSearch(query, null, source, referrer, true);
    }

    private void cancelSearchSubscription() {
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
    }

    @Override
    public void onReloadButtonClicked() {
        cancelSearchSubscription();

        // Repeats the last query with the last source and referrer, and keeps the field query set
        // earlier.
        performSearch(this.query, this.source, this.referrer);
    }

    @Override
    public void performSearch(String query, Integer pageSize, String source, String referrer, boolean saveInHistory) {
        UserLocation userLocation = locationHelper.getUserLocation();

        // Without a location no request is made, and the stored query, source and referrer keep
        // their earlier values.
        if (userLocation == null) {
            Hipster.e("Location in Single Item offer search is null").send();
            view.showErrorView();
            return;
        }

        this.query = query;

        // Cancels any earlier search so an older result can't replace this one in the view.
        cancelSearchSubscription();

        trackingEventNotifier.notifyEvent(new SearchViewerPerformSearch(this.query));

        // A page size of null or 0 both mean that no page size is sent.
        Observable<List<SingleItemOffer>> offerSearchObservable = offersRepository
                .performOfferSearch(this.query, userLocation.getLatitude(), userLocation.getLongitude(), this.fieldQuery,
                        (pageSize == null || pageSize == 0) ? null : pageSize)
                .toObservable();

        // Look up the publishers of the found offers, keyed by their numeric id
        Observable<LongSparseArray<PublisherRestResult>> publishersObservable = offerSearchObservable.map(offers -> {
            // Publisher ids carry a "US-" prefix that is stripped here; an id that is not a number
            // after that makes Long.valueOf throw, which ends the search in the error callback.
            List<Long> ids = new ArrayList<>();
            for (SingleItemOffer offer : offers) {
                String idString = offer.getPublisherId().replace("US-", "");
                ids.add(Long.valueOf(idString));
            }
            return ids.toArray(new Long[ids.size()]);
        }).flatMap(ids -> ids.length == 0 ? Observable.just(Collections.<PublisherRestResult>emptyList()) : restApiManager.getPublishersById(ids)).map(publishers -> {
            LongSparseArray<PublisherRestResult> result = new LongSparseArray<>();
            for (PublisherRestResult publisher : publishers) {
                result.put(publisher.getId(), publisher);
            }
            return result;
        });

        // Pairs the offer list with the publisher map and copies every offer with its publisher
        // name filled in; an offer whose publisher was not returned gets an empty name.
        searchSubscription = Observable.zip(offerSearchObservable, publishersObservable, (singleItemOffers, longPublisherRestResultHashMap) -> {
            List<SingleItemOffer> newOffers = new ArrayList<>();
            for (SingleItemOffer offer : singleItemOffers) {
                PublisherRestResult publisherRestResult = longPublisherRestResultHashMap.get(Long.valueOf(offer.getPublisherId().replace("US-", "")));
                SingleItemOffer tmp = new SingleItemOffer(offer.getId(), offer.getBrochureId(), offer.getPage(), offer.getName(), offer.getDescriptionHtml(), offer.getImages(), offer.getPublisherId(), publisherRestResult != null ? publisherRestResult.getName() : "", offer.getLinkOuts(),
                        offer.getX(), offer.getY(), offer.getWidth(), offer.getHeight(), offer.getProductField(), offer.getDealDetails());
                newOffers.add(tmp);
            }
            return newOffers;
        })
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe((List<SingleItemOffer> result) -> {
                            // Runs on the UI scheduler; a null or empty list shows the empty view
                            // and tracks zero results.
                            if (result == null || result.isEmpty()) {
                                view.showEmptyView();

                                trackingEventNotifier.notifyEvent(new SearchViewerViewResults(0, source, referrer));
                            } else {
                                view.displayBrochures(result);

                                view.showResultsView();

                                trackingEventNotifier.notifyEvent(new SearchViewerViewResults(result.size(), source, referrer));
                            }
                        },
                        error -> {
                            // Repository, publisher lookup and id parsing failures all arrive
                            // here.
                            Hipster.e(error, "Could not search for single Item offer");
                            view.showErrorView();

                            trackingEventNotifier.notifyEvent(new SearchViewerViewError(source, referrer));
                        });

        // Shown right after subscribing, until a callback switches to the results, empty or error
        // view.
        view.showLoadingView();

        // Null or empty queries are never saved in the history.
        if (saveInHistory && this.query != null && !this.query.isEmpty()) {
            searchHistoryManager.putQuery(this.query);
        }

        // Stored only after the search starts, so reload and the enter and exit events use this
        // search's values; the callbacks above capture the parameters directly instead.
        this.source = source;
        this.referrer = referrer;
    }

    @Override
    public void onViewVisible() {
        // Nothing is tracked when no referrer is known, for example after destroy.
        if (this.referrer != null) {
            trackingEventNotifier.notifyEvent(new SioSearchEnter(this.source, this.referrer));
        }
    }

    @Override
    public void onViewGone() {
        if (this.referrer != null) {
            trackingEventNotifier.notifyEvent(new SioSearchExit(this.source, this.referrer));
        }
    }

    @Override
    public void onOfferClicked(SingleItemOffer singleItemOffer) {
        trackingEventNotifier.notifyEvent(new SioOfferClick(singleItemOffer.getId(), getOfferName(singleItemOffer), source));

        // The view gets the page plus one, so an offer on page 0 opens at page 1.
        view.openOffer(singleItemOffer, singleItemOffer.getPage() + 1);
    }

    public String getOfferName(SingleItemOffer singleItemOffer) {
        // Falls back to the description HTML when the name is null or empty.
        return TextUtils.isEmpty(singleItemOffer.getName()) ? singleItemOffer.getDescriptionHtml() : singleItemOffer.getName();
    }
}
