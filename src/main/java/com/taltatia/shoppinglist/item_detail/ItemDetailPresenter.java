/*
 * Declares what the item detail screen's presenter accepts: the item id and the view to work with,
 * resume and pause lifecycle calls, the user's clipping or brochure choices, quantity edits and an
 * explicit reload.
 */
package com.taltatia.shoppinglist.item_detail;

import com.taltatia.zenrorix.search.BrochureVM;
import com.taltatia.shoppinglist.model.Clipping;

public interface ItemDetailPresenter {
    void setShoppingListItemId(long id);

    void setView(ItemDetailView view);

    void onResume();

    void onPause();

    void onClippingSelected(Clipping clipping, String title);

    void onBrochureSelected(BrochureVM brochure, String title);

    void onItemQuantityChanged(String newQuantity);

    void loadShoppingListItem();
}
