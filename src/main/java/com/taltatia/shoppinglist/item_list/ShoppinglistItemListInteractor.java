/*
 * Carries out the item-list use cases by chaining ShoppingListRepository calls into RxJava
 * Observables, and counts deals through a tag search. Checking and unchecking first move the item
 * and then look it up again in the list that the move emits before changing its state, so the
 * change applies to the list's current copy of the item. deleteItem stores the item in a field
 * that undoLastDelete reads, so undo only works after a delete on the same instance and restores
 * only the most recent item.
 */
package com.taltatia.shoppinglist.item_list;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.search.SearchRepository;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.operations.ShoppingListChange;
import com.taltatia.shoppinglist.operations.ShoppingListRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;
import rx.schedulers.Schedulers;

public class ShoppinglistItemListInteractor implements ShoppinglistItemList.Interactor {

    private ShoppingListRepository shoppingListRepository;
    SearchRepository searchRepository;

    /**
     * Overwritten on every delete and never reset, so only the latest deleted item can be
     * restored.
     */
    private ShoppingListItem lastDeletedItem;

    @Inject
    public ShoppinglistItemListInteractor(ShoppingListRepository shoppingListRepository, SearchRepository searchRepository) {
        this.shoppingListRepository = shoppingListRepository;
        this.searchRepository = searchRepository;
    }

    @Override
    public Observable<List<ShoppingListItem>> loadShoppingList() {
        // Expired clippings are removed in the background on the io scheduler, and errors are
        // logged and swallowed; the list load returned below does not wait for this cleanup.
        Completable.fromCallable(() -> {
            shoppingListRepository.deleteExpiredClippings();
            return Completable.complete();
        })
                .subscribeOn(Schedulers.io())
                .doOnError(throwable -> Hipster.e(throwable, "Failed cleaning up expired clippings!").send())
                .onErrorResumeNext((throwable) -> Completable.complete())
                .subscribe();
        return shoppingListRepository.getAllShoppingListItemsForId();
    }

    @Override
    public Observable<ShoppingListChange> getShoppingListChangeObservable() {
        return shoppingListRepository.getShoppingListChangeObservable();
    }

    @Override
    public Observable<List<ShoppingListItem>> checkAndMoveItem(ShoppingListItem item) {
        return shoppingListRepository.getAllShoppingListItemsForId()
                .flatMap(itemList -> {
                    // The target is the last index: with 5 items the item moves to index 4. The
                    // next step finds the item in the moved list with indexOf, which depends on
                    // how ShoppingListItem defines equality.
                    final int lastPositionInList = itemList.size() - 1;
                    return shoppingListRepository.moveItem(item, lastPositionInList);
                })
                .flatMap(itemList -> shoppingListRepository.checkItem(itemList.get(itemList.indexOf(item))));
    }

    @Override
    public Observable<List<ShoppingListItem>> uncheckAndMoveItem(ShoppingListItem item) {
        return shoppingListRepository.getLastNonCheckedItemPosition()
                .flatMap(lastNonCheckedItem -> {
                    // The item goes just below the last unchecked item: if that item is at index
                    // 2, the target is 3. A null result, meaning no unchecked items, sends it to
                    // index 0.
                    int moveToPos = (lastNonCheckedItem == null) ? 0 : lastNonCheckedItem + 1;
                    return shoppingListRepository.moveItem(item, moveToPos);
                })
                .flatMap(itemList -> shoppingListRepository.uncheckItem(itemList.get(itemList.indexOf(item))));
    }

    @Override
    public Observable<List<ShoppingListItem>> moveToFirstCheckedItem(ShoppingListItem item) {
        return shoppingListRepository.getLastNonCheckedItemPosition()
                .flatMap(lastNonCheckedItemPosition -> {
                    // Unlike unchecking, no 1 is added here: a last unchecked item at index 2
                    // gives target 2, and null gives 0.
                    int moveToIndex = lastNonCheckedItemPosition == null ? 0 : lastNonCheckedItemPosition;
                    return shoppingListRepository.moveItem(item, moveToIndex);
                });
    }

    @Override
    public Observable<List<ShoppingListItem>> moveItem(ShoppingListItem item, int endPosition) {
        Hipster.v("MOVE-inter moving %s from %s to %s", item.getTitle(), item.getPosition(), endPosition);
        return shoppingListRepository.moveItem(item, endPosition);
    }

    @Override
    public void deleteItem(ShoppingListItem item) {
        // The item is recorded before the repository call, so undo targets it even if the deletion
        // itself throws.
        lastDeletedItem = item;
        shoppingListRepository.deleteItem(item);
    }

    @Override
    public void undoLastDelete() {
        // If nothing has been deleted yet, the error is logged and nothing is restored.
        if(lastDeletedItem == null) {
            Hipster.e("Couldn't find last deleted item!");
            return;
        }
        shoppingListRepository.undelete(lastDeletedItem);
    }

    @Override
    public Observable<Integer> getDealsForItem(ShoppingListItem item) {
        // Emits one brochure count for each brochure group in the search result rather than a
        // single total: two groups holding 3 and 1 brochures emit 3 and then 1.
        return searchRepository.searchByTag(item.getTitle())
                .flatMap(searchReloadedResult -> Observable.just(searchReloadedResult.getBrochureGroups()))
                .flatMap(Observable::from)
                .flatMap(brochureGroupSearchResult -> Observable.from(brochureGroupSearchResult.getBrochures()).count());
    }
}
