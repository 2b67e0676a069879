package com.taltatia.zenrorix.search.offers;

import com.taltatia.zenrorix.architecture.BasePresenter;
import com.taltatia.zenrorix.architecture.BaseView;
import com.taltatia.zenrorix.sio.model.SingleItemOffer;

import java.util.List;

/**
 * This interface specifies the contract between user interface and business logic for searching of offers
 * over a query string.
 */
public interface OfferSearchContract {

    /**
     * onViewVisible and onViewGone bracket the time the view is on screen.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * Perform a search over the query string.
         *
         * @param searchTerm the term to search for.
         * @param pageType   the channel which initiated the search.
         * @param referral   the referral of the search.
         */
        void performSearch(String searchTerm, String pageType, String referral);

        /**
         * Perform a search over the query string.
         *
         * @param searchTerm the term to search for.
         * @param size       how many offers should be fetched; <b>null</b> if no size was given
         * @param pageType   the channel which initiated the search.
         * @param referral   the referral of the search.
         * @param saveSearch defines if the search term should be saved into search history
         */
        void performSearch(String searchTerm, Integer size, String pageType, String referral, boolean saveSearch);

        /**
         * Sets the field query used to filter the searched offers.
         *
         * @param fieldQuery the field query, may be null
         */
        void setFieldQuery(String fieldQuery);

        void onViewVisible();

        void onViewGone();

        /**
         * Triggered by the reload button shown with the error view.
         */
        void onReloadButtonClicked();

        /**
         * Called by the results adapter when an offer is tapped.
         */
        void onOfferClicked(SingleItemOffer offer);

    }

    /**
     * Of the four show methods, the latest call decides which single state is visible.
     */
    interface View extends BaseView<Presenter> {

        void displayBrochures(List<SingleItemOffer> offers);

        void showLoadingView();

        void showResultsView();

        void showErrorView();

        void showEmptyView();

        /**
         * The position is passed on as the page to open in the brochure viewer.
         */
        void openOffer(SingleItemOffer offer, int position);

    }

}
