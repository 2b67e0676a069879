package com.taltatia.shoppinglist.operations;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.utils.DateHelper;
import com.taltatia.zenrorix.rx.Irrelevant;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.shoppinglist.database.Migrations;
import com.taltatia.shoppinglist.database.ShoppingListDatabase;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.functions.Func0;
import rx.subjects.PublishSubject;

@ApplicationScope
public class ShoppingListRepositoryImpl implements ShoppingListRepository {
    private final SchedulersProvider schedulersProvider;
    private final ShoppingListDatabase db;
    /**
     * Change events go out here. A PublishSubject only reaches current subscribers, so a
     * subscriber added after a change never sees it. onNext is called from the io scheduler, the
     * ui scheduler or the caller's thread, depending on the method.
     */
    private PublishSubject<ShoppingListChange> shoppingListChangedSubject = PublishSubject.create();

    @Inject
    public ShoppingListRepositoryImpl(SchedulersProvider schedulersProvider, Context context) {
        this.schedulersProvider = schedulersProvider;

        // Main-thread queries are allowed because several methods below, such as
        // isShoppingListEmpty, deleteClippingForOffer and deleteExpiredClippings, run DAO calls on
        // the caller's own thread. Besides the 11→12 and 12→13 migrations, any upgrade with no
        // migration path makes Room rebuild the database, dropping stored items and clippings.
        db = Room.databaseBuilder(context, ShoppingListDatabase.class, "shoppingList")
                .addMigrations(Migrations.MIGRATION_11_12)
                .addMigrations(Migrations.MIGRATION_12_13)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    @Override
    public Single<ShoppingListItem> createShoppingListItem(final String title) {
        // The item count is read before anything is written, so it covers only rows already
        // stored. The new item is then placed at position 0 after the range 0..itemCount is
        // shifted.
        return Observable.fromCallable(this::getAllItems)
                .map(List::size)
                .flatMap(itemCount -> {
                    ShoppingListItem dbItem = new ShoppingListItem();
                    dbItem.setTitle(title.trim());
                    dbItem.setLastStateChanged(System.currentTimeMillis());
                    dbItem.setPosition(0);

                    // Shift existing items down
                    db.dao().shiftSectionDownByOne(0, itemCount);
                    // The id Room returns is copied back onto the item, so the object returned and
                    // published carries its database row id.
                    long itemId = db.dao().insertItem(dbItem);
                    dbItem.setId(itemId);
                    return Observable.just(dbItem);
                })
                .doOnNext(dbItem -> {
                    // Change type 0 marks an insertion; undelete publishes the same type.
                    ShoppingListChange shoppingListChange = new ShoppingListChange.Builder()
                            .setType(0)
                            .setPosition(dbItem.getPosition())
                            .setChangedItem(dbItem)
                            .setListItems(getAllItems())
                            .build();

                    shoppingListChangedSubject.onNext(shoppingListChange);
                })
                .toSingle();
    }

    @Override
    public Observable<ShoppingListChange> getShoppingListChangeObservable() {
        return shoppingListChangedSubject.asObservable();
    }

    @Override
    public Observable<ShoppingListItem> getShoppingListItemsObservableCold() {
        // defer runs getAllItems on each subscription, so every subscriber gets a fresh read
        // rather than a snapshot from when the Observable was built.
        return Observable.defer(new Func0<Observable<ShoppingListItem>>() {
            @Override
            public Observable<ShoppingListItem> call() {
                return Observable.from(getAllItems());
            }
        });
    }

    @Override
    public Observable<ShoppingListItem> getShoppingListItemDetailObservable(long idOfItem) {
        return Observable.fromCallable(() -> {
                    // The date string limits clippings to those valid today, using the same format
                    // as getAllItems and deleteExpiredClippings.
                    ShoppingListItem shoppingListItem =  db.dao().getItem(idOfItem);
                    List<Clipping> clippings =
                            db.dao().getValidClippingsForItem(
                                    idOfItem,
                                    DateHelper.dateDbFormat().format(new Date()));
                    shoppingListItem.setClippings(clippings);
                    return shoppingListItem;
                }
        );
    }

    @Override
    public boolean isShoppingListEmpty() {
        return getAllItems().isEmpty();
    }

    @Override
    public Observable<List<ShoppingListItem>> checkItem(ShoppingListItem item) {
        // The callable returns null and the flatMap ignores it; the caller gets the full item list
        // after the update. The passed item object is itself changed. No change event is
        // published, and the thread depends on the caller's subscribeOn.
        return Single.fromCallable(() -> {
            item.setLastStateChanged(System.currentTimeMillis());
            item.setChecked(true);

            db.dao().updateItem(item);
            return null;
        }).toObservable()
                .flatMap(shoppingListItems -> emitAllShoppingListForGroup());
    }

    @Override
    public Observable<List<ShoppingListItem>> uncheckItem(ShoppingListItem item) {
        return Single.fromCallable(() -> {
            item.setLastStateChanged(System.currentTimeMillis());
            item.setChecked(false);

            db.dao().updateItem(item);
            return null;
        }).toObservable()
                .flatMap(shoppingListItems -> emitAllShoppingListForGroup());
    }

    @Override
    public Observable<List<ShoppingListItem>> moveItem(ShoppingListItem item, int position) {
        // Example: moving an item from 5 to 2 shifts the section 2..4 down and then stores the
        // item at 2. Moving from 2 to 5 shifts 3..5 up first. An equal position writes nothing and
        // only re-emits the list; defer keeps that read lazy until subscription.
        return position == item.getPosition()
                ? Observable.defer(this::emitAllShoppingListForGroup)
                : (item.getPosition() > position
                ? Single.fromCallable(() -> {
                    Hipster.v("MOVE-mngr shifting down from %s to %s", position, item.getPosition() - 1);
                    db.dao().shiftSectionDownByOne(position, item.getPosition() - 1);
                    return Irrelevant.INSTANCE;
                })
                : Single.fromCallable(() -> {
                    Hipster.v("MOVE-mngr shifting up from %s to %s", item.getPosition() + 1, position);
                    db.dao().shiftSectionUpByOne(item.getPosition() + 1, position);
                    return Irrelevant.INSTANCE;
                }))
                .flatMap(o -> {
                    // This step runs only after the shift, so the moved item's new position is
                    // written last and the shift never touches it.
                    item.setLastStateChanged(System.currentTimeMillis());
                    item.setPosition(position);

                    db.dao().updateItem(item);
                    return Single.just(1);
                }).toObservable()

                .flatMap(o -> emitAllShoppingListForGroup());
    }

    @Override
    public void deleteItem(ShoppingListItem item) {
        // The shift's upper bound is read after the delete, so it is the count of the remaining
        // items. Example: with five items at 0..4, deleting position 1 calls
        // shiftSectionUpByOne(2, 4). Clippings are removed before their item.
        Single.fromCallable(() -> {
            db.dao().deleteClippingsForItem(item.getId());
            db.dao().deleteItem(item);
            db.dao().shiftSectionUpByOne(item.getPosition() + 1, getAllItems().size());
            return Irrelevant.INSTANCE;
        })
                .flatMap(o -> Single.just(getAllItems()))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(shoppingListItems -> {
                    // everything done, publish the deletion
                    ShoppingListChange shoppingListChange = new ShoppingListChange.Builder()
                            .setType(2)
                            .setPosition(item.getPosition())
                            .setChangedItem(item)
                            .setListItems(shoppingListItems)
                            .build();
                    // The work runs on io, but the type 2 event is published on the ui scheduler.
                    // An error in any step is only logged, and then no event is sent.
                    shoppingListChangedSubject.onNext(shoppingListChange);
                }, Hipster::e);
    }

    @Override
    public Observable<Integer> getLastNonCheckedItemPosition() {
        return Observable.fromCallable(() -> db.dao().getLastNonCheckedItemPosition());
    }

    @Override
    public void updateShoppingListItem(ShoppingListItem item) {
        Completable.fromAction(() -> {
            db.dao().updateItem(item);
        }).doOnCompleted(() -> {
            // The type 3 event is published on the io thread once the update completes. Its list
            // is re-read at that moment, not taken from the passed item.
            ShoppingListChange shoppingListChange = new ShoppingListChange.Builder()
                    .setType(3)
                    .setPosition(item.getPosition())
                    .setChangedItem(item)
                    .setListItems(getAllItems())
                    .build();
            shoppingListChangedSubject.onNext(shoppingListChange);
        })
                .subscribeOn(schedulersProvider.io())
                .subscribe();
    }

    @Override
    public Single<Clipping> addClipping(Clipping clipping) {
        return Single.fromCallable(() -> {
            long result = db.dao().insertClipping(clipping);
            clipping.setId(result);
            return clipping;
        });
    }

    @Override
    public void deleteClippingForOffer(String offerId) {
        // This method works synchronously on the caller's thread. When a clipping is found, its
        // whole shopping list item is deleted through deleteItem, which then works on its own
        // asynchronously.
        Clipping clipping = db.dao().getClippingForOffer(offerId);

        if (clipping != null) {
            long shoppingListItemId = clipping.getShoppingListItemId();
            ShoppingListItem toDelete = db.dao().getItem(shoppingListItemId);
            deleteItem(toDelete);
        }
    }

    @Override
    public Observable<List<ShoppingListItem>> getAllShoppingListItemsForId() {
        return Observable.fromCallable((this::getAllItems));
    }

    @Override
    public Long addClipping(String title, Clipping clipping) {
        // This blocks the calling thread until the item is created and published, so the clipping
        // can be linked to the new item's id.
        ShoppingListItem item = createShoppingListItem(title)
                .toBlocking()
                .value();

        clipping.setShoppingListItemId(item.getId());
        Long clippingId;
        try {
            clippingId = db.dao().insertClipping(clipping);
        } catch (Exception e) {
            Hipster.e(e).send();

            // A failed clipping insert is logged and returned as -1. The item created above stays
            // in the list without that clipping.
            clippingId = -1L;
        }

        return clippingId;
    }

    @Override
    public ArrayList<Clipping> getClippingsForPageInBrochure(int page, long brochureId) {
        ArrayList<Clipping> result = new ArrayList<>();

        // This blocks on a full read. Because getAllItems attaches only today's valid clippings,
        // expired clippings never match here even if still stored.
        List<ShoppingListItem> shoppingListItems = getShoppingListItemsObservableCold()
                .toList()
                .toBlocking()
                .first();

        for (ShoppingListItem item : shoppingListItems) {
            for (Clipping clipping : item.getClippings()) {
                if (clipping.getBrochureId() == brochureId && clipping.getOneBasedPageNr() == page) {
                    result.add(clipping);
                }
            }
        }

        return result;
    }

    @Override
    public Single<List<Clipping>> getClippingsForBrochure(long brochureId) {
        return Single.fromCallable(() -> db.dao().getClippingsForBrochure(brochureId));
    }

    @Override
    public ShoppingListItem findShoppingListItem(String title) {
        // The match ignores case and trims the given title, which lines up with
        // createShoppingListItem trimming stored titles. A null title throws when trim is called,
        // and null is returned when no item matches.
        return getShoppingListItemsObservableCold()
                .filter(shoppingListItem -> shoppingListItem.getTitle().compareToIgnoreCase(title.trim()) == 0)
                .toBlocking()
                .firstOrDefault(null);
    }

    @Override
    public void deleteExpiredClippings() {
        // Runs the delete synchronously on the caller's thread, with today's date string as the
        // cut-off.
        String now = DateHelper.dateDbFormat().format(new Date());
        db.dao().deleteExpiredClippings(now);
    }

    @Override
    public void clearItems() {
        // This work is fire-and-forget on io, and no change event is published, so subscribers to
        // the change stream are not told the list was cleared.
        Completable.fromAction(() -> db.dao().nukeItems())
                .subscribeOn(schedulersProvider.io())
                .subscribe();
    }

    @Override
    public void undelete(ShoppingListItem lastDeletedItem) {
        Completable.fromAction(() -> {
            // The shift uses the current item count, and it runs before the insert so the item's
            // old position is free again. The item is inserted with its stored fields, including
            // its id, and each of its clippings is re-inserted after it.
            db.dao().shiftSectionDownByOne(lastDeletedItem.getPosition(), getAllItems().size());
            db.dao().insertItem(lastDeletedItem);
            for (Clipping clipping : lastDeletedItem.getClippings()) {
                db.dao().insertClipping(clipping);
            }
        })
                .doOnCompleted(() -> {
                    // everything done, publish update
                    ShoppingListChange shoppingListChange = new ShoppingListChange.Builder()
                            .setType(0)
                            .setPosition(lastDeletedItem.getPosition())
                            .setChangedItem(lastDeletedItem)
                            .setListItems(getAllItems())
                            .build();

                    shoppingListChangedSubject.onNext(shoppingListChange);
                })
                .subscribeOn(schedulersProvider.io())
                .subscribe();
    }

    final Observable<List<ShoppingListItem>> emitAllShoppingListForGroup() {
        // just evaluates getAllItems when this method is called, not on subscription; the callers
        // here call it inside flatMap or defer, so the read happens only after their writes.
        return Observable.just(getAllItems());
    }

    final List<ShoppingListItem> getAllItems() {
        // Each item needs its own clipping query, and the date string is formatted again on each
        // pass. Any exception is logged and the list built so far is returned, so the result can
        // be empty or have items without their clippings rather than an error.
        List<ShoppingListItem> result = new ArrayList<>();
        try {
            result.addAll(db.dao().getAllItems());

            for (ShoppingListItem item : result) {
                item.setClippings(
                        db.dao().getValidClippingsForItem(item.getId(), DateHelper.dateDbFormat().format(new Date()))
                );
            }

        } catch (Exception e) {
            Hipster.e(e).send();
        }
        return result;
    }
}
