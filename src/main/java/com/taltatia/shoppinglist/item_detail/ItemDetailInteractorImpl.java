/*
 * Backs the item-detail screen with data from the shopping list manager and the search repository.
 * Loading an item's details caches each emitted item in a field. The brochure search and the
 * quantity change both read that cached item, so the details observable must have been subscribed
 * to and must have emitted before either is used. Brochures are found by searching on the item's
 * title; the grouped results are flattened into a stream of single brochures.
 */
package com.taltatia.shoppinglist.item_detail;

import com.taltatia.zenrorix.search.BrochureGroupVM;
import com.taltatia.zenrorix.search.BrochureVM;
import com.taltatia.zenrorix.search.SearchRepository;
import com.taltatia.zenrorix.search.SearchResult;
import com.taltatia.zenrorix.search.SearchResultToBrochureGroupVMConverter;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.operations.ShoppingListManager;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ItemDetailInteractorImpl implements ItemDetailInteractor {

    ShoppingListManager mShoppingListManager;
    SearchRepository mSearchRepository;
    SearchResultToBrochureGroupVMConverter mSearchResultToBrochureGroupVMConverter;

    /**
     * Set only by getItemDetailsObservable as items are emitted; it stays null until that
     * observable has delivered its first item.
     */
    private ShoppingListItem mShoppingListItem;

    public ItemDetailInteractorImpl(ShoppingListManager shoppingListManager, SearchRepository searchRepository, SearchResultToBrochureGroupVMConverter searchResultToBrochureGroupVMConverter) {
        this.mShoppingListManager = shoppingListManager;
        this.mSearchRepository = searchRepository;
        this.mSearchResultToBrochureGroupVMConverter = searchResultToBrochureGroupVMConverter;
    }

    @Override
    public Observable<BrochureVM> getBrochuresForItemObservable() {
        // The item's title is the search tag, so brochures are matched by item name rather than by
        // id.
        Observable<SearchResult> searchResultObservable = mSearchRepository.searchByTag(mShoppingListItem.getTitle());

        Observable<BrochureGroupVM> brochureGroupVMObservable = mSearchResultToBrochureGroupVMConverter.fromSearchResultObservable(searchResultObservable);

        // Each group is expanded into its brochures, so subscribers receive individual brochures
        // in group order instead of groups.
        return brochureGroupVMObservable
                .flatMapIterable(new Func1<BrochureGroupVM, Iterable<? extends BrochureVM>>() {
                    @Override
                    public Iterable<? extends BrochureVM> call(BrochureGroupVM brochureGroupVM) {
                        return brochureGroupVM.getBrochures();
                    }
                });
    }

    @Override
    public Observable<ShoppingListItem> getItemDetailsObservable(long shoppingListItemId) {
        return mShoppingListManager.getShoppingListItemDetailObservable(shoppingListItemId)
                .doOnNext(new Action1<ShoppingListItem>() {
                    @Override
                    public void call(ShoppingListItem shoppingListItem) {
                        // Each emission replaces the cached item, so later quantity changes apply
                        // to the most recently loaded version.
                        mShoppingListItem = shoppingListItem;
                    }
                });
    }

    @Override
    public void changeItemQuantity(String newQuantity) {
        // The cached item is changed in place and then written back through the manager.
        mShoppingListItem.setQuantity(newQuantity);
        mShoppingListManager.updateShoppingListItem(mShoppingListItem);
    }
}
