/*
 * Screen operations the categories presenter drives: showing the sector list or an empty state,
 * opening overflow lists and locations, refreshing, showing the opt-out message, and supplying the
 * Activity used for favorite toggling.
 */
package com.taltatia.zenrorix.categories;

import android.app.Activity;

import com.taltatia.zenrorix.brochures.BrochureViewModel;
import com.taltatia.zenrorix.favorites.Favorable;

import java.util.ArrayList;
import java.util.List;

public interface CategoriesView {

  void showCategories(List<CategoriesViewModel> categories);

  void showEmptyView();

  void showOverflowBrochures(String categoryName, ArrayList<BrochureViewModel> brochureViewModels);

  void showMallLocation(long id);

  void showRetailerLocation(long id, String publisherName);

  void notifyUpdate();

  void showOptedOutMessage(Favorable favorable);

  Activity getActivity();

}
