/*
 * Tells Dagger which implementation to supply for each shopping-list interface the screens depend
 * on. Every method returns its argument unchanged; Dagger builds that argument through its
 * injectable constructor. Only the repository binding carries a scope. Of the unscoped bindings,
 * the main presenter and interactor carry no scope annotation on their own classes either, so each
 * injection of them gets a new object.
 */
package com.taltatia.shoppinglist.main;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.shoppinglist.item_detail.ShoppingListItemDetail;
import com.taltatia.shoppinglist.item_detail.ShoppingListItemDetailPresenter;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailInteractor;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemList;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListInteractor;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListPresenter;
import com.taltatia.shoppinglist.operations.ShoppingListDbOperator;
import com.taltatia.shoppinglist.operations.ShoppingListOperations;
import com.taltatia.shoppinglist.operations.ShoppingListRepository;
import com.taltatia.shoppinglist.operations.ShoppingListRepositoryImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class ShoppingListModule {

    @Provides
    @ApplicationScope
    ShoppingListRepository providesShoppingListManager(ShoppingListRepositoryImpl shoppingListRepository) {
        // With ApplicationScope, one repository is shared within that component, so every
        // interactor that receives it reads and writes the same store and change stream.
        return shoppingListRepository;
    }

    /**
     * The content provider based store, kept for the provider's tables.
     */
    @Provides
    ShoppingListOperations providesShoppingListOperations(ShoppingListDbOperator shoppingListDbOperator) {
        // Unscoped: a fresh ShoppingListDbOperator may be supplied for each request.
        return shoppingListDbOperator;
    }

    @Provides
    ShoppingListMain.Presenter providesShoppingListMainPresenter(ShoppingListMainPresenter impl) {
        // ShoppingListMainPresenter has no scope annotation, so every screen that injects this
        // interface gets its own presenter.
        return impl;
    }

    @Provides
    ShoppingListMain.Interactor providesShoppingListMainInteractor(ShoppingListMainInteractor impl) {
        // The interactor is likewise new per injection but shares the scoped repository.
        return impl;
    }

    @Provides
    ShoppinglistItemList.Presenter providesItemListPresenter(ShoppinglistItemListPresenter impl) {
        // The remaining bindings follow the same pattern for the item-list and item-detail
        // screens.
        return impl;
    }

    @Provides
    ShoppinglistItemList.Interactor providesItemListInteractor(ShoppinglistItemListInteractor impl) {
        return impl;
    }

    @Provides
    ShoppingListItemDetail.Presenter providesItemDetailPresenter(ShoppingListItemDetailPresenter impl) {
        return impl;
    }

    @Provides
    ShoppingListItemDetail.Interactor providesItemDetailInteractor(ShoppinglistItemDetailInteractor impl) {
        return impl;
    }
}
