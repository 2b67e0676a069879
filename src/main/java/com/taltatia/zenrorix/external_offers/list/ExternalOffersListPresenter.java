/*
 * Loads external offers through the interactor, maps each one to a list row model and hands the
 * result to the view, either all offers or only the clipped ones. A card passed to
 * setRetailerIdFilter narrows loading to one retailer; otherwise all offers are fetched. Loading
 * runs on the io scheduler and results arrive on the ui scheduler, where the success handlers may
 * insert a header row, call the view and send a tracking event. Every subscription goes into one
 * composite so destroy cancels pending loads, and setView must be called before any result arrives
 * because every handler uses the view.
 */
package com.taltatia.zenrorix.external_offers.list;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.api.images.ImagesContainer;
import com.taltatia.zenrorix.api.loyalty_cards.Retailer;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.repository.external_offers.ExternalOfferBrief;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.events.CardDetailsOffersClippedView;
import com.taltatia.zenrorix.tracking.events.CardDetailsOffersView;
import com.taltatia.zenrorix.tracking.events.OffersErrorLoad;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ExternalOffersListPresenter implements ExternalOffersListContract.Presenter
{
    /**
     * Not injected; it stays null until setView is called.
     */
    private ExternalOffersListContract.View view;
    private final ExternalOffersListContract.Interactor interactor;
    private final ExternalOffersListContract.StringsProvider stringsProvider;
    private final SchedulersProvider schedulersProvider;
    private final TrackingEventNotifier trackingEventNotifier;

    /**
     * Sentinel for no filter, so a retailer id that parses to -1 cannot be told apart from no
     * filter.
     */
    private final int EMPTY_RETAILER_FILTER = -1;

    /**
     * Holds every load subscription so destroy can cancel them together; once it is unsubscribed,
     * RxJava cancels any subscription added later at once.
     */
    private CompositeSubscription allSubscriptions = new CompositeSubscription();
    /**
     * Starts unfiltered; only setRetailerIdFilter changes it, and nothing here sets it back to the
     * sentinel.
     */
    private long retailerIdFilter = EMPTY_RETAILER_FILTER;

    @Inject
    public ExternalOffersListPresenter(ExternalOffersListContract.Interactor ExternalOffersInteractor,
                                       SchedulersProvider schedulersProvider,
                                       ExternalOffersListContract.StringsProvider externalOffersListStringsProvider,
                                       TrackingEventNotifier trackingEventNotifier) {
        this.interactor = ExternalOffersInteractor;
        this.schedulersProvider = schedulersProvider;
        this.stringsProvider = externalOffersListStringsProvider;
        this.trackingEventNotifier = trackingEventNotifier;
    }

    @Override
    public void setView(ExternalOffersListContract.View view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void destroy() {
        // Cancels in-flight loads so no result reaches the view after teardown; the interactor
        // cache is cleared separately in onDestroy.
        allSubscriptions.unsubscribe();
    }

    @Override
    public void openExternalOfferDetails(ExternalOffersListViewModel externalOffersListViewModel) {
        view.showOffer(externalOffersListViewModel.getId());
    }

    @Override
    public void setRetailerIdFilter(MyCardViewModel myCardViewModel) {
        final List<Retailer> retailers = myCardViewModel.retailers();
        // Custom cards and cards without retailers leave the filter unchanged, so an id set
        // earlier stays in force; only the first retailer counts, and Long.parseLong throws
        // NumberFormatException for a non-numeric id.
        if(!myCardViewModel.isCustomCard() && !retailers.isEmpty()) {
            final String id = retailers.get(0).id();
            retailerIdFilter = Long.parseLong(id);
        }
    }

    @Override
    public void onDestroy() {
        interactor.clearCache();
    }

    @Override
    public void showClippedOffers() {
        final Single<List<ExternalOfferBrief>> offersSingle = getOffersSingleForAllOrRetailers();

        // Splits the list into single offers so each can be mapped and filtered, then collects
        // them back; an empty source gives an empty list, which ends in showNoOffers.
        Subscription subscription = offersSingle.flatMapObservable(offers -> Observable.from(offers))
                .map(this::externalOfferBriefToExternalOffersListViewModel)
                .filter(offer -> offer.isClipped())
                .toList()
                .toSingle()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(this::retrieveClippedOffersSuccess, this::retrieveOffersError);

        allSubscriptions.add(subscription);
    }

    @Override
    public void showAllOffers() {
        final Single<List<ExternalOfferBrief>> offersSingle = getOffersSingleForAllOrRetailers();
        // Same pipeline as showClippedOffers without the clipped filter, so both views share the
        // mapping and the error handler.
        Subscription subscription = offersSingle.flatMapObservable(offers -> Observable.from(offers))
                .map(this::externalOfferBriefToExternalOffersListViewModel)
                .toList()
                .toSingle()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(this::retrieveOffersSuccess, this::retrieveOffersError);

        allSubscriptions.add(subscription);
    }

    /**
     * The choice is made on each call, so a filter set after one load applies to the next one.
     */
    private Single<List<ExternalOfferBrief>> getOffersSingleForAllOrRetailers() {
        Single<List<ExternalOfferBrief>> offersSingle;
        if (shouldUseRetailerFilter()) {
            offersSingle = interactor.getExternalOffersForRetailer(retailerIdFilter);
        } else {
            offersSingle = interactor.getAllExternalOffers();
        }
        return offersSingle;
    }

    /**
     * Shared by both loads; the spinner is hidden before the error is shown.
     */
    final void retrieveOffersError(final Throwable e) {
        Hipster.e(e, "Could not load external offers");
        view.hideLoading();
        view.showErrorLoadingOffers();
        trackingEventNotifier.notifyEvent(new OffersErrorLoad());
    }

    final void retrieveOffersSuccess(final List<ExternalOffersListViewModel> offers) {
        view.hideLoading();

        // Stays 0 for a null or empty list, so tracking then reports zero offers.
        int offersSize = 0;
        if (offers != null && !offers.isEmpty()) {
            offersSize = offers.size();
            // Counted before the header is inserted. Example: 5 offers with 2 clipped gives a
            // header at index 0, 6 rows and a count of 2 for the view, and a tracked size of 5;
            // with 0 or 5 clipped no header is added.
            final int clippedCount = getClippedCount(offers);
            // Display header only if there are clipped and unclipped offers and not all are clipped
            if (clippedCount > 0 && clippedCount != offers.size()) {
                addHeaderToOffers(offers, false);
            }
            view.showOffers(offers, clippedCount);
        } else {
            view.showNoOffers();
        }
        trackingEventNotifier.notifyEvent(new CardDetailsOffersView(offersSize));
    }

    final void retrieveClippedOffersSuccess(final List<ExternalOffersListViewModel> offers) {
        view.hideLoading();

        int offersSize;
        if (offers != null && !offers.isEmpty()) {
            offersSize = offers.size();
            // In the clipped-only view a non-empty list always gets a header, marked selected;
            // counting after insertion still equals the offer count because the header is not
            // clipped.
            addHeaderToOffers(offers, true);
            view.showOffers(offers, getClippedCount(offers));
        } else {
            offersSize = 0;
            view.showNoOffers();
        }
        trackingEventNotifier.notifyEvent(new CardDetailsOffersClippedView(offersSize));
    }

    final ExternalOffersListViewModel externalOfferBriefToExternalOffersListViewModel(final ExternalOfferBrief externalOfferBrief) {
        // A null name becomes an empty string so the checks below cannot throw.
        String title = externalOfferBrief.getName() != null ? externalOfferBrief.getName() : "";
        // Example: "Fresh Milk Save $2" becomes "Fresh Milk".
        if (title.contains(" Save $")) {
            title = title.substring(0, title.indexOf(" Save $")).trim();
        } else if (title.startsWith("Save $")) {
            // Example: "Save $2 off Bread" becomes "2 off Bread", then " off Bread" from the first
            // space on, leading space kept; "Save $2" alone becomes "2". replace removes every
            // "Save $", not only the prefix.
            title = title.replace("Save $", "");
            if (title.contains(" ")) {
                title = title.substring(title.indexOf(' '), title.length());
            }
        }
        return new ExternalOffersListViewModel.Builder()
                .withId(externalOfferBrief.getId())
                .withSavings(stringsProvider.getOfferSavingsString(externalOfferBrief.getFaceValue()))
                .withImagesContainer(ImagesContainer.withMDpiDensity(externalOfferBrief.getImages()))
                .withTitle(title)
                .withIsClipped(externalOfferBrief.isClipped())
                .build();
    }

    private boolean shouldUseRetailerFilter() {
        return retailerIdFilter != EMPTY_RETAILER_FILTER;
    }

    /**
     * Rows built by header() have isClipped false, so they never add to the count.
     */
    private int getClippedCount(List<ExternalOffersListViewModel> offers) {
        int clippedCount = 0;
        for (ExternalOffersListViewModel offer : offers) {
            if (offer.isClipped()) {
                clippedCount++;
            }
        }
        return clippedCount;
    }

    /**
     * Inserting at index 0 puts the header before every offer; the flag becomes the header's
     * selected state, true only from the clipped-only view.
     */
    private void addHeaderToOffers(List<ExternalOffersListViewModel> offers, boolean filteringOnlyClipped) {
        final ExternalOffersListViewModel header = ExternalOffersListViewModel.header();
        header.setSelectedHeader(filteringOnlyClipped);
        offers.add(0, header);
    }
}
