/*
 * Calls the shelf presenter makes on its screen: show brochures, loading and reload states, both
 * error views, the grid, and a redraw.
 */
package com.taltatia.zenrorix.shelf;

import java.util.List;

public interface ShelfView {
    void displayBrochures(List<ShelfBrochureViewModel> brochures);

    void showReloadIndication();

    void showLoadingView();

    void showNetworkErrorView();

    void ShowGridView();

    void showNoBrochuresErrorView();

    void notifyDatasetChanged();

}
