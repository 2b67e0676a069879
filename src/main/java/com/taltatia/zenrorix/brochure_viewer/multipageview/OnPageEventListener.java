package com.taltatia.zenrorix.brochure_viewer.multipageview;

import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlay;

import java.util.List;

/**
 * Events of a {@link MultiPageView} and its drawers, handed to the page that shows it.
 */
public interface OnPageEventListener {

    /**
     * Called only when the page changes between its fitted size and a zoomed-in size.
     */
    void onZoomStatusChanged(boolean zoomedIn);

    void onTapOverlay(ProductOverlay overlay);

    void onTapAggregatedOverlay(int overlayCount);

    /**
     * A single tap that hit no overlay and cleared no pressed overlay.
     */
    void onSingleTapConfirmed();

    void onAggregate(List<ProductOverlay> overlayList, boolean aggregate);

    /**
     * x and y are fractions of the page that was pressed.
     */
    void onLongPressToCreateClipping(float x, float y, boolean pointInRightPage);

    // The callbacks below come from the shopping list marker editing of ShoppingListDrawer. A
    // page that does not edit markers in place ignores them.

    default void onScrollShoppingList(float x, float y) {
    }

    default void onTapClipping(Clipping clipping, float x, float y) {
    }

    default void onTapCreateClipping(float x, float y) {
    }

    default void onShoppingListEditModeChanged(boolean isInEditMode) {
    }

    default void onTapDelete(Clipping clipping) {
    }

    default void onTapOutsideShoppingList() {
    }

    default void onShoppingListMenuItemFadeIn(float alpha) {
    }
}
