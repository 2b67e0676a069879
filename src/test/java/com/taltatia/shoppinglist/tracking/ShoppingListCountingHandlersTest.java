/*
 * Checks, in plain JUnit without Android, that the Localytics event handlers keep running counts
 * of list items. LocalyticsWrapper is a java.lang.reflect.Proxy that records only tagEvent calls
 * as strings. Every event goes to all three handlers in a fixed order, so each handler also sees
 * events it does not report, and its counts depend on that shared sequence.
 */
package com.taltatia.shoppinglist.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemAdded;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemChecked;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemDeleted;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemUnchecked;
import com.taltatia.shoppinglist.tracking.events.ShoppingListLoaded;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListItemAddedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListItemCheckedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListItemDeletedEventHandler;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.functions.Action1;

/**
 * The aggregated handlers keep running counts of checked and unchecked items across the list's
 * events, and report them when their own event arrives.
 */
public class ShoppingListCountingHandlersTest {

    /**
     * One string per tagEvent call: the event name, then its attributes as a TreeMap sorted by
     * key, so string comparisons do not depend on map order.
     */
    private final List<String> tagged = new ArrayList<>();

    @Test
    public void countsFollowLoadCheckUncheckAddAndDelete() {
        LocalyticsWrapper localytics = (LocalyticsWrapper) Proxy.newProxyInstance(
                LocalyticsWrapper.class.getClassLoader(), new Class<?>[]{LocalyticsWrapper.class},
                (proxy, method, args) -> {
                    // Every other method called on the proxy is ignored and returns null.
                    if (method.getName().equals("tagEvent")) {
                        // Because the TreeMap sorts by key, IdleTime comes before ItemName, which
                        // comes before ItemsChecked.
                        tagged.add(args[0] + " " + new TreeMap<>((Map<?, ?>) args[1]));
                    }
                    return null;
                });
        List<Action1<TrackingEvent>> handlers = Arrays.asList(
                new ShoppingListItemAddedEventHandler(localytics),
                new ShoppingListItemCheckedEventHandler(localytics),
                new ShoppingListItemDeletedEventHandler(localytics));

        ShoppingListItem bread = item("Bread", false);
        ShoppingListItem milk = item("Milk", true);
        ShoppingListItem eggs = item("Eggs", false);
        // The load gives 1 checked item (Milk) and 2 unchecked; the events then check Bread,
        // uncheck Milk, add Jam and delete Eggs.
        for (TrackingEvent event : new TrackingEvent[]{
                new ShoppingListLoaded(Arrays.asList(bread, milk, eggs)),
                new ShoppingListItemChecked(bread),
                new ShoppingListItemUnchecked(milk),
                new ShoppingListItemAdded(item("Jam", false), 4, "shoppinglistui", null),
                new ShoppingListItemDeleted(eggs)}) {
            for (Action1<TrackingEvent> handler : handlers) {
                handler.call(event);
            }
        }

        // Three reports come out, for the check, the add and the delete; the load and the uncheck
        // produce none from these handlers.
        assertEquals(3, tagged.size());
        // Only the start and end of this report are pinned; ItemsChecked=2 counts Milk from the
        // load plus Bread.
        assertTrue(tagged.get(0), tagged.get(0).startsWith("SLItemChecked {IdleTime=0"));
        assertTrue(tagged.get(0), tagged.get(0).endsWith("ItemName=Bread, ItemsChecked=2}"));
        // The reported ItemsInList is 3, so it does not echo the 4 given to the event.
        assertEquals("SLItemAdded {ItemName=Jam, ItemsInList=3, Source=shoppinglistui}", tagged.get(1));
        // Eggs was never checked, so ItemState is unchecked, and ItemsInList drops from 3 to 2.
        assertEquals("SLItemDeleted {ItemName=Eggs, ItemState=unchecked, ItemsInList=2}", tagged.get(2));
    }

    private static ShoppingListItem item(String title, boolean checked) {
        ShoppingListItem item = new ShoppingListItem();
        item.setTitle(title);
        item.setChecked(checked);
        item.setLastStateChanged(System.currentTimeMillis());
        return item;
    }
}
