/*
 * Coordinates shopping list changes on top of a ShoppingListOperations store. Mutating methods
 * write through the store, then re-read the affected group and either return that list wrapped in
 * an Observable or push a ShoppingListChange into a shared PublishSubject. Subscribers get that
 * stream for one group through getShoppingListChangeObservable, which filters on group id. Read
 * methods use deferred Observables so the store is queried when someone subscribes, and several
 * lookups block on them. Name-based item lookups go through getDefaultGroup, so the store must
 * hold at least one group before items are created or clippings are added by name.
 */
package com.taltatia.shoppinglist.operations;

import android.net.Uri;
import android.text.TextUtils;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListGroup;
import com.taltatia.shoppinglist.model.ShoppingListItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

@ApplicationScope
public class ShoppingListManagerImpl implements ShoppingListManager {

    /**
     * Store that every method reads and writes through; the constructor supplies it once.
     */
    private final ShoppingListOperations mDbOperator;
    /**
     * Hot stream shared by all group subscriptions; a PublishSubject only delivers changes emitted
     * after a subscriber joins, so earlier changes are not replayed.
     */
    private PublishSubject<ShoppingListChange> mShoppingListChangedSubject =
            PublishSubject.create();

    public ShoppingListManagerImpl(ShoppingListOperations dbOperator) {
        mDbOperator = dbOperator;
    }

    @Override
    public void createShoppingListItem(String title) {

    }

    @Override
    public void updateShoppingListItem(ShoppingListItem shoppingListItem) {
        // Clippings and details are saved first so that the group list read below already reflects
        // the update; the change carries type code 3 and the item's own position.
        mDbOperator.updateClippingsAndDetails(shoppingListItem);
        ShoppingListChange shoppingListChange = new ShoppingListChange.Builder()
                .setType(3)
                .setPosition(shoppingListItem.getPosition())
                .setGroupId(shoppingListItem.getGroupId())
                .setListItems(mDbOperator.getAllShoppingListItemForGroup(shoppingListItem.getGroupId()))
                .build();
        mShoppingListChangedSubject.onNext(shoppingListChange);
    }

    @Override
    public Observable<ShoppingListItem> createShoppingListItemForDefaultGroup(String title) {
        // Check whether shopping list item already exists for given name
        ShoppingListItem dbItem = null;
        long groupId = getDefaultGroup();
        List<ShoppingListItem> shoppingListItems = mDbOperator.getAllShoppingListItemForGroup(groupId);
        for (ShoppingListItem shoppingListItem : shoppingListItems) {
            // Titles are compared case-insensitively, so "Milk" matches an existing "milk" and no
            // duplicate row is inserted; a null title, or a stored item with a null title, makes
            // toLowerCase throw.
            if (shoppingListItem.getTitle().toLowerCase().equals(title.toLowerCase())) {
                dbItem = shoppingListItem;
                break;
            }
        }

        // Only a new item gets a timestamp and is inserted; an existing match keeps its stored
        // state but still triggers the change event below.
        if (dbItem == null) {
            dbItem = new ShoppingListItem();
            dbItem.setGroupId(groupId);
            dbItem.setTitle(title);
            dbItem.setLastStateChanged(System.currentTimeMillis());

            Uri item = mDbOperator.insertItem(dbItem);
            // The store returns the new row's Uri; its last path segment is parsed as an int, so
            // an id beyond int range throws NumberFormatException.
            dbItem.setId(Integer.parseInt(item.getLastPathSegment()));
        }

        ShoppingListChange shoppingListChange = new ShoppingListChange.Builder()
                .setType(0)
                .setPosition(dbItem.getPosition())
                .setGroupId(dbItem.getGroupId())
                .setListItems(mDbOperator.getAllShoppingListItemForGroup(dbItem.getGroupId()))
                .build();
        // Emitted synchronously on the calling thread before the Observable is returned, so change
        // subscribers see the refreshed list before the caller gets the item.
        mShoppingListChangedSubject.onNext(shoppingListChange);
        return Observable.just(dbItem);
    }

    @Override
    public Observable<ShoppingListChange> getShoppingListChangeObservable(long groupId) {
        // asObservable hides the subject so callers cannot push changes; the filter lets through
        // only changes whose group id equals the requested one.
        return mShoppingListChangedSubject
                .asObservable()
                .filter(new ShoppingListChangeGroupIdFilter(groupId));
    }

    @Override
    public Observable<ShoppingListItem> getShoppingListItemsObservableCold() {
        // defer re-runs the query for each subscriber, so every subscription sees the store's
        // current items across all groups, emitted one at a time.
        return Observable.defer(new Func0<Observable<ShoppingListItem>>() {
            @Override
            public Observable<ShoppingListItem> call() {
                return Observable.from(mDbOperator.getAllShoppingListItems());
            }
        });
    }

    @Override
    public Observable<ShoppingListItem> getShoppingListItemDetailObservable(final long id) {
        // The details lookup happens at each subscription, not when this method is called.
        return Observable.defer(new Func0<Observable<ShoppingListItem>>() {
            @Override
            public Observable<ShoppingListItem> call() {
                return Observable.just(mDbOperator.getShoppingListItemDetails(id));
            }
        });
    }

    @Override
    public long getDefaultGroup() {
        // the first group found is used as the default one
        List<ShoppingListGroup> dbItems = mDbOperator.getAllShoppingListGroup();
        // An empty group list makes get(0) throw IndexOutOfBoundsException, and every caller of
        // this method inherits that requirement.
        return dbItems.get(0).getId();
    }

    @Override
    public boolean isDefaultGroupShoppingListEmpty() {
        // True when the default group exists but holds no items.
        return mDbOperator.getAllShoppingListItemForGroup(getDefaultGroup())
                .isEmpty();
    }

    @Override
    public Clipping getClipping(Long id) {
        return mDbOperator.getClipping(id);
    }

    @Override
    public Observable<List<ShoppingListItem>> checkItem(ShoppingListItem item) {
        // The timestamp is set on the caller's object before writing, so the store receives the
        // new value along with the checked state.
        item.setLastStateChanged(System.currentTimeMillis());
        mDbOperator.setItemChecked(item);
        // Unlike deleteItem and the insert methods, check, uncheck and move hand the refreshed
        // group list back to the caller and emit nothing on the subject.
        return emitAllShoppingListForGroup(item.getGroupId());
    }

    @Override
    public Observable<List<ShoppingListItem>> uncheckItem(ShoppingListItem item) {
        item.setLastStateChanged(System.currentTimeMillis());
        mDbOperator.setItemUnchecked(item);
        return emitAllShoppingListForGroup(item.getGroupId());
    }

    @Override
    public Observable<List<ShoppingListItem>> moveItem(ShoppingListItem item, int position) {
        mDbOperator.moveItem(item, position);
        return emitAllShoppingListForGroup(item.getGroupId());
    }

    @Override
    public void deleteItem(ShoppingListItem item) {
        mDbOperator.deleteItem(item);

        // Built after the delete, so the list no longer contains the item; the position is read
        // from the caller's object.
        ShoppingListChange shoppingListChange = new ShoppingListChange.Builder()
                .setType(2)
                .setPosition(item.getPosition())
                .setGroupId(item.getGroupId())
                .setListItems(mDbOperator.getAllShoppingListItemForGroup(item.getGroupId()))
                .build();
        mShoppingListChangedSubject.onNext(shoppingListChange);
    }

    @Override
    public void insertItemAtPosition(ShoppingListItem item, int position) {
        // First, insert the item
        item.setId(-1L);
        // Any id the caller set is replaced with -1 before inserting, so a reused item object
        // never carries its old id into the insert; the row id from the returned Uri then replaces
        // it so that moveItem can address the new row.
        Uri insertResult = mDbOperator.insertItem(item);
        item.setId(Integer.parseInt(insertResult.getLastPathSegment()));

        // Then, move to correct position
        mDbOperator.moveItem(item, position);

        // The change reports the requested position instead of reading it back from the item.
        ShoppingListChange shoppingListChange = new ShoppingListChange.Builder()
                .setType(0)
                .setPosition(position)
                .setGroupId(item.getGroupId())
                .setListItems(mDbOperator.getAllShoppingListItemForGroup(item.getGroupId()))
                .build();
        mShoppingListChangedSubject.onNext(shoppingListChange);
    }

    @Override
    public Observable<Integer> getLastCheckedItemPosition(ShoppingListItem item) {
        // The store is queried right away; the Observable only wraps the int already computed.
        final int lastChecked = mDbOperator.getLastCheckedItemPosition(item.getGroupId());
        return Observable.just(lastChecked);
    }

    @Override
    public Observable<Integer> getLastNonCheckedItemPosition(ShoppingListItem item) {
        final int lastUnchecked = mDbOperator.getLastNonCheckedItemPosition(item.getGroupId());
        return Observable.just(lastUnchecked);
    }

    @Override
    public Long addClipping(String shoppingListItemName, final Clipping clipping) {
        // A null name adds nothing and returns -1 in place of a row id.
        if (shoppingListItemName != null) {
            // check if already existing
            String name = shoppingListItemName.trim();

            ShoppingListItem dbItem = null;
            // The trimmed name is matched case-insensitively against the default group, so " Milk
            // " finds an existing "milk".
            long groupId = getDefaultGroup();
            List<ShoppingListItem> shoppingListItems = mDbOperator.getAllShoppingListItemForGroup(groupId);
            for (ShoppingListItem shoppingListItem : shoppingListItems) {
                if (shoppingListItem.getTitle().toLowerCase().equals(name.toLowerCase())) {
                    dbItem = shoppingListItem;
                    break;
                }
            }

            // item not found -> create a new one.
            if (dbItem == null) {
                // Creating the item also emits a change event for the default group; the item is
                // then looked up again by exact, case-sensitive title across all groups, using the
                // trimmed name that was stored.
                createShoppingListItemForDefaultGroup(name);
                dbItem = findShoppingListItem(name);
            }

            // The clipping is linked to the item before it is inserted, so the value returned is
            // the clipping's new row id.
            clipping.setShoppingListItemId(dbItem.getId());
            return addClipping(clipping);
        }
        return -1L;
    }

    @Override
    public ArrayList<Clipping> getClippingsForPageInBrochure(final int page, final long brochureId) {
        // Blocks the calling thread until every item in every group has been read.
        List<ShoppingListItem> shoppingListItemsList =
                getShoppingListItemsObservableCold().toList().toBlocking().first();

        ArrayList<Clipping> clippings = new ArrayList<>();
        for (ShoppingListItem shoppingListItem : shoppingListItemsList) {
            for (Clipping clipping : shoppingListItem.getClippings()) {
                // Both the brochure id and the one-based page must match; with page 3 and brochure
                // 7, a clipping on page 3 of brochure 8 is skipped.
                if (clipping.getBrochureId() == brochureId && clipping.getOneBasedPageNr() == page) {
                    clippings.add(clipping);
                }
            }
        }
        return clippings;
    }

    @Override
    public ShoppingListItem getShoppingListItem(final long id) {
        // Blocking lookup by id over all items; first() throws NoSuchElementException when no item
        // has that id.
        return getShoppingListItemsObservableCold()
                .filter(new Func1<ShoppingListItem, Boolean>() {
                    @Override
                    public Boolean call(ShoppingListItem shoppingListItem) {
                        return shoppingListItem.getId() == id;
                    }
                })
                .toBlocking()
                .first();
    }

    @Override
    public ShoppingListItem findShoppingListItem(final String title) {
        // Exact, case-sensitive title match through TextUtils.equals, which also treats two nulls
        // as equal; returns the first match, or null when none exists.
        return getShoppingListItemsObservableCold()
                .filter(new Func1<ShoppingListItem, Boolean>() {
                    @Override
                    public Boolean call(ShoppingListItem shoppingListItem) {
                        return TextUtils.equals(shoppingListItem.getTitle(), title);
                    }
                })
                .toBlocking()
                .firstOrDefault(null);
    }

    @Override
    public int deleteExpiredClippings() {
        return mDbOperator.deleteExpiredClippings();
    }

    @Override
    public Observable<List<ShoppingListItem>> getAllShoppingListItemsForId(final long shoppingListGroupId) {
        // Deferred like the other reads, so the group is queried afresh at each subscription.
        return Observable.defer(new Func0<Observable<List<ShoppingListItem>>>() {
            @Override
            public Observable<List<ShoppingListItem>> call() {
                return Observable.just(mDbOperator.getAllShoppingListItemForGroup(shoppingListGroupId));
            }
        });
    }

    @Override
    public Long addClipping(final Clipping newClipping) {
        // insert clipping
        Uri clipping = mDbOperator.insertClipping(newClipping);
        // The new clipping's id is the last path segment of the returned Uri, parsed as a long.
        return Long.parseLong(clipping.getLastPathSegment());
    }

    @Override
    public void updateClipping(Clipping updatedClipping) {
        mDbOperator.updateClipping(updatedClipping);
    }

    @Override
    public void removeClipping(Clipping clipping) {
        mDbOperator.deleteClipping(clipping);
    }

    /**
     * Predicate passed to filter for per-group change streams; it compares the change's mGroupId
     * field directly with the group id fixed at construction.
     */
    private static class ShoppingListChangeGroupIdFilter implements Func1<ShoppingListChange, Boolean> {

        private final long mGroupId;

        public ShoppingListChangeGroupIdFilter(long groupId) {
            mGroupId = groupId;
        }

        @Override
        public Boolean call(ShoppingListChange shoppingListChange) {
            return shoppingListChange.mGroupId == mGroupId;
        }

    }

    /**
     * Queries right away; the returned Observable emits that single snapshot to every subscriber
     * and does not re-read.
     */
    private Observable<List<ShoppingListItem>> emitAllShoppingListForGroup(long groupId) {
        return Observable.just(mDbOperator.getAllShoppingListItemForGroup(groupId));
    }
}
