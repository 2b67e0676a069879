/*
 * Drives the item list presenter on a real repository, with a search that always fails for lack of
 * a location, and checks the list the fake view holds after each action. Every presenter callback
 * hands the view a whole list, which the view keeps as its items, so titles() and getItem() read
 * the presenter's current order. The io rule makes database writes finish within the call, and
 * idle() runs what the presenter posts to the main looper. Each action is therefore followed by
 * idle() before the view is read. A notifier collects the tracking events in events.
 */
package com.taltatia.shoppinglist.item_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.notifier.TrackingEventNotifierImpl;
import com.taltatia.shoppinglist.ImmediateSchedulersRule;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.operations.ShoppingListRepositoryImpl;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemChecked;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemUnchecked;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.search.SearchRepository;
import com.taltatia.zenrorix.search.SearchResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

/**
 * The ordering rules of the item list: checked items sink to the bottom, an unchecked item goes
 * right after the other unchecked ones, and a drag may not cross between the two groups.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppinglistItemListPresenterTest {

    @Rule
    public final ImmediateSchedulersRule schedulers = new ImmediateSchedulersRule();

    private ShoppingListRepositoryImpl repository;
    private ShoppinglistItemListPresenter presenter;
    /**
     * One view per test instance, so items and the recorded positions start empty for every test.
     */
    private final FakeView view = new FakeView();
    private final List<TrackingEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        repository = new ShoppingListRepositoryImpl(new SchedulersProvider(), RuntimeEnvironment.getApplication());
        TrackingEventNotifierImpl notifier = new TrackingEventNotifierImpl();
        notifier.getEventObservable().subscribe(events::add);
        presenter = new ShoppinglistItemListPresenter(
                new ShoppinglistItemListInteractor(repository, new NoLocationSearch()), new SchedulersProvider(), notifier);
        presenter.setView(view);
        // The view is set before onCreate, and loading starts only when a test calls onResume.
        presenter.onCreate();
    }

    @Test
    public void checkedItemsSinkAndAnUncheckedOneReturnsAfterTheOthers() {
        for (String title : new String[]{"A", "B", "C"}) {
            // toBlocking().value() waits for each insert to finish; the returned value is not
            // used.
            repository.createShoppingListItem(title).toBlocking().value();
        }
        presenter.onResume();
        idle();
        // Newest first: items created as A, B, C show as C, B, A.
        assertEquals("[C, B, A]", view.titles());
        // The failing search marks all three items with the no-location icon instead of a deals
        // count.
        assertEquals(3, view.noLocationIds.size());

        // Trace: checking C at the top gives [B, A, C]; checking B, now at the top, gives [A, C,
        // B], so a newly checked item goes to the very bottom, below items checked earlier.
        presenter.checkItem(view.getItem(0));
        idle();
        presenter.checkItem(view.getItem(0));
        idle();
        assertEquals("[A, C, B]", view.titles());
        assertTrue(view.getItem(1).isChecked() && view.getItem(2).isChecked());

        // Index 0 is the only unchecked item and index 1 is checked, so the move crosses the
        // groups, is refused with false and leaves the list unchanged.
        assertFalse("a drag from unchecked to checked is refused", presenter.moveItem(0, 1));
        assertEquals("[A, C, B]", view.titles());

        // Unchecking B at index 2 places it right after the unchecked A, giving [A, B, C] with C
        // still checked.
        presenter.uncheckItem(view.getItem(2));
        idle();
        assertEquals("[A, B, C]", view.titles());
        assertFalse(view.getItem(1).isChecked());
        assertTrue(view.getItem(2).isChecked());

        // Indexed from the end, so events sent before these actions cannot shift the positions.
        assertEquals(ShoppingListItemChecked.class, events.get(events.size() - 3).getClass());
        assertEquals(ShoppingListItemUnchecked.class, events.get(events.size() - 1).getClass());
    }

    @Test
    public void undoWithNothingDeletedDoesNothingAndUndoAfterADeleteRestoresTheItem() {
        repository.createShoppingListItem("Milk").toBlocking().value();
        repository.createShoppingListItem("Eggs").toBlocking().value();
        presenter.onResume();
        idle();

        // Undo with no prior delete leaves the list as it was.
        presenter.undoLastDelete();
        idle();
        assertEquals("[Eggs, Milk]", view.titles());

        // Deletes Milk at index 1, and the view records the position it was removed from.
        presenter.deleteItem(view.getItem(1));
        idle();
        assertEquals("[Eggs]", view.titles());
        assertEquals(1, view.deletedAt);

        // Undo puts Milk back at the position it was deleted from.
        presenter.undoLastDelete();
        idle();
        assertEquals("[Eggs, Milk]", view.titles());
    }

    /**
     * Runs every task posted to the main looper, where the presenter delivers its results to the
     * view.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails every search with LocationNotSetException, which makes the presenter set the
     * no-location icon for each item.
     */
    private static class NoLocationSearch implements SearchRepository {
        @Override
        public Observable<SearchResult> searchByQuery(String query) {
            return Observable.error(new LocationNotSetException());
        }

        @Override
        public Observable<SearchResult> searchByTag(String tagId) {
            return Observable.error(new LocationNotSetException());
        }
    }

    /** Keeps the list the presenter hands over, as the fragment's adapter does. */
    private static class FakeView implements ShoppinglistItemList.View {
        /**
         * Each callback stores the list reference it receives, replacing the previous one.
         */
        List<ShoppingListItem> items = new ArrayList<>();
        Set<Long> noLocationIds = new HashSet<>();
        /**
         * Stays -1 until a deletion is reported.
         */
        int deletedAt = -1;

        String titles() {
            List<String> titles = new ArrayList<>();
            for (ShoppingListItem item : items) {
                titles.add(item.getTitle());
            }
            return titles.toString();
        }

        @Override public void setListItems(List<ShoppingListItem> list) { items = list; }
        @Override public void setDealsCount(long id, int position, int offersCount) { }
        @Override public void setNoLocationIcon(long id, int position) { noLocationIds.add(id); }
        @Override public void openItemDetails(long id) { }
        @Override public void onItemAdded(List<ShoppingListItem> list, int position) { items = list; }
        @Override public void onItemCheckedAndMoved(List<ShoppingListItem> list, int from, int to) { items = list; }
        @Override public void onItemMoved(List<ShoppingListItem> list, int from, int to) { items = list; }
        @Override public void onItemDeleted(List<ShoppingListItem> list, int position) { items = list; deletedAt = position; }
        @Override public void onItemDetailsUpdated(int position, List<ShoppingListItem> list) { items = list; }
        /**
         * has() and getItem() answer from the last list received, as the fragment's adapter would.
         */
        @Override public boolean has(ShoppingListItem item) { return items.contains(item); }
        @Override public ShoppingListItem getItem(int position) { return items.get(position); }
        @Override public boolean isInEditMode() { return false; }
    }
}
