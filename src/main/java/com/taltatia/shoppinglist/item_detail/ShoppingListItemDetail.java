/*
 * The presenter sits between the view and the interactor. It switches the view between screen
 * states and asks the interactor first for the item, then for the brochures that match it, both as
 * observables. Selections in the view come back to the presenter, which opens the brochure viewer
 * and reports tracking events.
 */
package com.taltatia.shoppinglist.item_detail;

import com.taltatia.zenrorix.search.SearchBrochureViewModel;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListItem;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

/**
 * View, presenter and interactor contracts of the item detail: one shopping list item with its
 * quantity, the brochure pages it was clipped from, and the brochures that offer it now.
 */
public interface ShoppingListItemDetail {

    /**
     * Four screen states, loading, content, no connection and no offers; the presenter picks one
     * per load phase.
     */
    interface View {
        void showLoadingScreen();

        void showContentView();

        void showNoConnectionScreen();

        void showNoOffersScreen();

        void setItemDetailData(ShoppingListItem item);

        /**
         * The presenter hands over the whole brochure list at once, after the search completes.
         */
        void setBrochuresData(List<SearchBrochureViewModel> brochures);

        /**
         * Opens the brochure at the page that matched the item's search.
         */
        void openBrochureViewer(SearchBrochureViewModel brochure, String userSearchTerm);

        /**
         * Opens the brochure a clipping came from, at the clipping's one-based page.
         */
        void openBrochureViewer(long brochureId, int page, String userSearchTerm);

        /**
         * The scheduler results are delivered on.
         */
        Scheduler getRxScheduler();
    }

    /**
     * setView and setShoppingListItemId are called before onResume, because loading reads both.
     */
    interface Presenter {
        void setShoppingListItemId(long id);

        void setView(View view);

        void onResume();

        void onPause();

        /**
         * The title argument reaches openBrochureViewer as its userSearchTerm.
         */
        void onClippingSelected(Clipping clipping, String title);

        void onBrochureSelected(SearchBrochureViewModel brochure, String title);

        void onItemQuantityChanged(String newQuantity);

        /**
         * Also run by onResume; it shows the loading screen and then starts a new load.
         */
        void loadShoppingListItem();
    }

    /**
     * Keeps the last loaded item: the brochure search and the quantity change work on it.
     */
    interface Interactor {
        /**
         * The presenter shows the content view on completion, so this observable has to complete
         * after emitting the item.
         */
        Observable<ShoppingListItem> getItemDetailsObservable(long shoppingListItemId);

        /**
         * Takes no id because it searches for the item the interactor last loaded, so it must be
         * subscribed after getItemDetailsObservable has emitted.
         */
        Observable<SearchBrochureViewModel> getBrochuresForItemObservable();

        void changeItemQuantity(String newQuantity);
    }
}
