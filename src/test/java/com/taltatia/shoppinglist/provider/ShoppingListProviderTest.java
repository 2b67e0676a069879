/*
 * Checks the shopping list content provider as another app reaches it through a ContentResolver,
 * and ShoppingListDbOperator on top of the same data. The first test opens the app's database
 * through the list screen, then inserts and queries rows by URI and checks an unknown path. The
 * second test writes through one operator and reads back through a new one on the same context,
 * which stands for a restart.
 */
package com.taltatia.shoppinglist.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.taltatia.shoppinglist.ImmediateSchedulersRule;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListGroup;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.operations.ShoppingListDbOperator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

/**
 * The content provider as other apps reach it, next to the app's own Room database, and the
 * ShoppingListDbOperator on top of it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListProviderTest {

    @Rule
    public final ImmediateSchedulersRule schedulers = new ImmediateSchedulersRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anotherAppReadsAndWritesTheListThroughTheAuthority() {
        // The list screen opens the app's Room database (version 13) first.
        Robolectric.buildActivity(ShoppingListMainActivity.class).setup();

        ContentResolver resolver = context.getContentResolver();
        Uri items = Uri.parse("content://com.velmenix.android.shoppinglist/shoppingListItem");
        // getType returns a MIME type for a directory of rows (vnd.android.cursor.dir), built from
        // the authority and the table name.
        assertEquals("vnd.android.cursor.dir/com.velmenix.android.shoppinglist.shoppingListItem", resolver.getType(items));

        ContentValues values = new ContentValues();
        values.put("title", "Bread");
        values.put("groupId", 1);
        values.put("listPosition", 0);
        values.put("isChecked", 0);
        // The last path segment of the returned URI is the new row id, and it is always above 0.
        Uri inserted = resolver.insert(items, values);
        assertTrue(Long.parseLong(inserted.getLastPathSegment()) > 0);

        // Selects only the title column, for group 1, which the row just inserted belongs to.
        Cursor cursor = resolver.query(items, new String[]{"title"}, "groupId = ?", new String[]{"1"}, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("Bread", cursor.getString(0));
        cursor.close();

        try {
            // A path with no table behind it throws IllegalArgumentException instead of returning
            // an empty cursor.
            resolver.query(Uri.withAppendedPath(ShoppingListContract.getBaseContentUri(context), "unknown"), null, null, null, null);
            fail("unknown table");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("No matcher defined for uri"));
        }
    }

    @Test
    public void operatorKeepsUncheckedItemsFirstAndItsDataSurvivesANewOperator() {
        ShoppingListDbOperator operator = new ShoppingListDbOperator(context);
        // The group id is the last path segment of the URI returned by insertGroup.
        long groupId = Long.parseLong(operator.insertGroup("Weekly").getLastPathSegment());

        ShoppingListItem bread = item("Bread", groupId);
        bread.getClippings().add(clipping(12, 2));
        operator.insertItem(bread);
        // Bread is read back so it carries its stored id before it is checked.
        bread = operator.getAllShoppingListItemForGroup(groupId).get(0);
        operator.setItemChecked(bread);
        operator.insertItem(item("Butter", groupId));
        operator.insertItem(item("Jam", groupId));

        try {
            // An item with group -1 is rejected; reaching the empty catch is how the test passes.
            operator.insertItem(item("No group", -1));
            fail("an item needs a group");
        } catch (IllegalArgumentException expected) {
        }

        // A new operator on the same context has to read everything from storage.
        ShoppingListDbOperator afterRestart = new ShoppingListDbOperator(context);
        List<ShoppingListGroup> groups = afterRestart.getAllShoppingListGroup();
        // The newest group comes last in the group list.
        assertEquals("Weekly", groups.get(groups.size() - 1).getTitle());
        List<ShoppingListItem> items = afterRestart.getAllShoppingListItemForGroup(groupId);
        assertEquals(3, items.size());
        // Unchecked Butter and Jam stay in the order they were added, ahead of the checked Bread
        // at position 2.
        assertEquals("Butter", items.get(0).getTitle());
        assertEquals("Jam", items.get(1).getTitle());
        assertEquals("Bread", items.get(2).getTitle());
        assertEquals(2, items.get(2).getPosition());
        assertTrue(items.get(2).isChecked());
        // The clipping added before the insert is stored with the item and read back with it.
        assertEquals(1, items.get(2).getClippings().size());
        assertEquals(12, items.get(2).getClippings().get(0).getBrochureId());

        // Deleting Butter closes the gap: Jam moves from 1 to 0 and Bread from 2 to 1.
        afterRestart.deleteItem(items.get(0));
        items = afterRestart.getAllShoppingListItemForGroup(groupId);
        assertEquals("Jam", items.get(0).getTitle());
        assertEquals(0, items.get(0).getPosition());
        assertEquals(1, items.get(1).getPosition());
    }

    private static ShoppingListItem item(String title, long groupId) {
        ShoppingListItem item = new ShoppingListItem();
        item.setTitle(title);
        item.setGroupId(groupId);
        item.setLastStateChanged(System.currentTimeMillis());
        return item;
    }

    private static Clipping clipping(long brochureId, int page) {
        Clipping clipping = new Clipping();
        clipping.setBrochureId(brochureId);
        clipping.setOneBasedPageNr(page);
        // The expiry date is one day ahead of now.
        clipping.setBrochureExpireDate(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        return clipping;
    }
}
