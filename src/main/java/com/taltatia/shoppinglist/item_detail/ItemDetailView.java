/*
 * Declares what an item detail screen must support: switching among loading, content,
 * no-connection and no-offers states, receiving an item and its brochure list, opening a brochure
 * viewer by brochure or by ids, and supplying an Rx scheduler.
 */
package com.taltatia.shoppinglist.item_detail;

import com.taltatia.zenrorix.search.BrochureVM;
import com.taltatia.shoppinglist.model.ShoppingListItem;

import java.util.List;

import rx.Scheduler;

public interface ItemDetailView {
    void showLoadingScreen();
    void showContentView();
    void showNoConnectionScreen();
    void showNoOffersScreen();
    void setItemDetailData(final ShoppingListItem item);
    void setBrochuresData(final List<BrochureVM> list);
    void openBrochureViewer(BrochureVM brochure, final String userSearchTerm);
    void openBrochureViewer(long opportunityId, int imageNumber, String brochureId);
    Scheduler getRxScheduler();
}
