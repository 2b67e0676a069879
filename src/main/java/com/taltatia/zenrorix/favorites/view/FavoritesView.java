/*
 * Contract the favorites logic uses to drive its screen: it shows empty, filled or opted-out
 * states, overflow brochure lists or a retailer or mall location, and supplies the UI Scheduler.
 */
package com.taltatia.zenrorix.favorites.view;

import com.taltatia.zenrorix.brochures.BrochureViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Scheduler;

public interface FavoritesView {
	void showEmptyFavorites();

	void showFavorites(List<ItemWrapperViewModel> itemWrapperViewModels);
	
	void showOptedOutState();

	Scheduler getUiScheduler();

	void showOverflowFavorite(String overflowTitle, ArrayList<BrochureViewModel> brochureViewModels);

    void showRetailerLocation(long retailerId, String retailerTitleString);

    void showMallLocation(long mallId);
}
