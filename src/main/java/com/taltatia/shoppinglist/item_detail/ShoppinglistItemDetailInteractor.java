/*
 * Loads one shopping list item, finds brochures for it and saves changes to its quantity. The item
 * stream caches each emitted item in a field that the brochure search and the quantity change both
 * read, so a later emission also changes what those two methods operate on.
 */
package com.taltatia.shoppinglist.item_detail;

import com.taltatia.zenrorix.search.SearchBrochureViewModel;
import com.taltatia.zenrorix.search.SearchRepository;
import com.taltatia.zenrorix.search.SearchResultToBrochureGroupVMConverter;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.operations.ShoppingListRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * Brochure search and quantity change both need the item to have been emitted first.
 */
public class ShoppinglistItemDetailInteractor implements ShoppingListItemDetail.Interactor {

    private final ShoppingListRepository shoppingListRepository;
    private final SearchRepository searchRepository;
    private final SearchResultToBrochureGroupVMConverter searchResultToBrochureGroupVMConverter;

    /**
     * Written from the observable's callback and read by the other two methods, so the last
     * emitted item wins.
     */
    private ShoppingListItem shoppingListItem;

    @Inject
    public ShoppinglistItemDetailInteractor(ShoppingListRepository shoppingListRepository,
                                            SearchRepository searchRepository,
                                            SearchResultToBrochureGroupVMConverter searchResultToBrochureGroupVMConverter) {
        this.shoppingListRepository = shoppingListRepository;
        this.searchRepository = searchRepository;
        this.searchResultToBrochureGroupVMConverter = searchResultToBrochureGroupVMConverter;
    }

    @Override
    public Observable<ShoppingListItem> getItemDetailsObservable(long shoppingListItemId) {
        return shoppingListRepository.getShoppingListItemDetailObservable(shoppingListItemId)
                .doOnNext(item -> shoppingListItem = item);
    }

    @Override
    public Observable<SearchBrochureViewModel> getBrochuresForItemObservable() {
        // The item's title is the search tag; every brochure of every group is emitted on its own.
        return searchResultToBrochureGroupVMConverter
                .fromSearchResultObservable(searchRepository.searchByTag(shoppingListItem.getTitle()))
                .flatMapIterable(brochureGroupVM -> brochureGroupVM.getBrochures());
    }

    @Override
    public void changeItemQuantity(String newQuantity) {
        // The cached object itself is modified, so anything holding the same item instance sees
        // the new quantity before the repository stores it.
        shoppingListItem.setQuantity(newQuantity);
        shoppingListRepository.updateShoppingListItem(shoppingListItem);
    }
}
