/*
 * Checks ShoppingListRepositoryImpl against the Robolectric application context. A second
 * repository built on the same context reads what the first one stored, which stands for an app
 * restart. Rx results are read with toBlocking() so each call finishes before the next line runs.
 * Deletes are followed by idling the main looper, because their effects are only visible after
 * that.
 */
package com.taltatia.shoppinglist.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.taltatia.shoppinglist.ImmediateSchedulersRule;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;


/**
 * The Room store behind the shopping list screens: list order, restarts, undo and clippings.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListRepositoryImplTest {

    @Rule
    public final ImmediateSchedulersRule schedulers = new ImmediateSchedulersRule();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void itemsAndTheirStateAreKeptAcrossARestart() {
        // Same constructor call as for the second repository below, which only shares the context
        // with this one.
        ShoppingListRepositoryImpl repository = new ShoppingListRepositoryImpl(new SchedulersProvider(), context);
        assertTrue(repository.isShoppingListEmpty());
        repository.createShoppingListItem("Milk").toBlocking().value();
        // The title "  Eggs " is stored trimmed, as the titles in the final assertion show.
        repository.createShoppingListItem("  Eggs ").toBlocking().value();
        // Newest items come first, so index 1 is Milk.
        ShoppingListItem milk = repository.getAllShoppingListItemsForId().toBlocking().first().get(1);
        repository.checkItem(milk).toBlocking().first();
        milk.setQuantity("2 l");
        repository.updateShoppingListItem(milk);

        // A new repository on the same context has to read these items from storage.
        List<ShoppingListItem> items = new ShoppingListRepositoryImpl(new SchedulersProvider(), context)
                .getAllShoppingListItemsForId().toBlocking().first();

        assertEquals("[Eggs, Milk]", titles(items));
        // Positions are dense from the top: 0 for Eggs, 1 for Milk.
        assertEquals(0, items.get(0).getPosition());
        assertEquals(1, items.get(1).getPosition());
        assertTrue(items.get(1).isChecked());
        // The quantity set through updateShoppingListItem survives the restart.
        assertEquals("2 l", items.get(1).getQuantity());
        assertFalse(items.get(0).isChecked());
    }

    @Test
    public void moveDeleteAndUndoKeepThePositionsDense() {
        ShoppingListRepositoryImpl repository = new ShoppingListRepositoryImpl(new SchedulersProvider(), context);
        repository.createShoppingListItem("A").toBlocking().value();
        ShoppingListItem b = repository.createShoppingListItem("B").toBlocking().value();
        ShoppingListItem c = repository.createShoppingListItem("C").toBlocking().value();
        List<ShoppingListChange> changes = new ArrayList<>();
        // Subscribed before the delete; the first recorded change is the DELETE, so the move below
        // records nothing here.
        repository.getShoppingListChangeObservable().subscribe(changes::add);

        // Before the move the order is [C, B, A]; putting C at index 2 gives [B, A, C].
        assertEquals("[B, A, C]", titles(repository.moveItem(c, 2).toBlocking().first()));

        // The held b still has position 1 from when it was created; after the move it sits at 0,
        // and the DELETE change reports that 0.
        b.setPosition(0);
        repository.deleteItem(b);
        // The delete's effects are only visible after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShoppingListItem> afterDelete = repository.getAllShoppingListItemsForId().toBlocking().first();
        assertEquals("[A, C]", titles(afterDelete));
        // C closes the gap, going from position 2 to 1.
        assertEquals(1, afterDelete.get(1).getPosition());
        assertEquals(ShoppingListChange.DELETE, changes.get(0).mType);
        assertEquals(0, changes.get(0).mPosition);

        // undelete puts B back at position 0 and records an ADD change that carries the item.
        repository.undelete(b);
        assertEquals("[B, A, C]", titles(repository.getAllShoppingListItemsForId().toBlocking().first()));
        assertEquals(ShoppingListChange.ADD, changes.get(1).mType);
        assertEquals("B", changes.get(1).getItem().getTitle());
    }

    @Test
    public void onlyClippingsOfUnexpiredBrochuresAreShownAndAnOfferUnclipRemovesItsItem() {
        ShoppingListRepositoryImpl repository = new ShoppingListRepositoryImpl(new SchedulersProvider(), context);
        long tomorrow = System.currentTimeMillis() + 24 * 3600 * 1000L;
        repository.addClipping("Coffee", clipping(7, 3, "offer-1", new Date(tomorrow)));
        // Tea's brochure expired two days ago (tomorrow minus three days).
        repository.addClipping("Tea", clipping(7, 3, "offer-2", new Date(tomorrow - 3 * 24 * 3600 * 1000L)));

        // The arguments are page then brochure, so this asks for page 3 of brochure 7; only
        // offer-1 comes back because Tea's brochure has expired.
        ArrayList<Clipping> onPage = repository.getClippingsForPageInBrochure(3, 7);
        assertEquals(1, onPage.size());
        assertEquals("offer-1", onPage.get(0).getOfferId());
        assertEquals(0, repository.getClippingsForPageInBrochure(2, 7).size());

        // The lookup ignores case and surrounding spaces.
        ShoppingListItem coffee = repository.findShoppingListItem(" coffee ");
        assertNotNull(coffee);
        assertEquals(1, coffee.getClippings().size());
        // Tea's item exists, but its expired clipping is not among its clippings.
        assertTrue(repository.findShoppingListItem("Tea").getClippings().isEmpty());

        // Removing the offer's clipping also removes the item it belonged to; Tea is left alone.
        repository.deleteClippingForOffer("offer-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(repository.findShoppingListItem("Coffee"));
        assertEquals("[Tea]", titles(repository.getAllShoppingListItemsForId().toBlocking().first()));
    }

    private static Clipping clipping(long brochureId, int page, String offerId, Date expires) {
        Clipping clipping = new Clipping();
        clipping.setBrochureId(brochureId);
        clipping.setOneBasedPageNr(page);
        clipping.setOfferId(offerId);
        clipping.setPublisherName("Shop");
        clipping.setBrochureExpireDate(expires);
        return clipping;
    }

    /**
     * Titles in list order, formatted by List.toString as "[A, B]".
     */
    static String titles(List<ShoppingListItem> items) {
        List<String> titles = new ArrayList<>();
        for (ShoppingListItem item : items) {
            titles.add(item.getTitle());
        }
        return titles.toString();
    }
}
