package com.taltatia.shoppinglist.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.shoppinglist.ImmediateSchedulersRule;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailFragment;
import com.taltatia.shoppinglist.tracking.events.ShoppingListItemChecked;
import com.taltatia.shoppinglist.tracking.events.ShoppingListQuantityEdited;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.shoppinglist.EmbeddedShoppingListMainActivity;
import com.velmenix.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping list screens as the app starts them: welcome, the list made by typing items, and
 * the actions on an item, including its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListScreenTest {

    @Rule
    public final ImmediateSchedulersRule schedulers = new ImmediateSchedulersRule();

    @Test
    public void welcomeThenTheTypedItemsMakeTheList() {
        ActivityController<ShoppingListMainActivity> controller =
                Robolectric.buildActivity(ShoppingListMainActivity.class).setup();
        ShoppingListMainActivity activity = controller.get();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shoppingListEmptyLayout).getVisibility());

        activity.findViewById(R.id.shoppingListEmptyAddButton).performClick();
        EditText search = (EditText) activity.findViewById(R.id.shoppingListToolbarSearch);
        assertEquals(View.VISIBLE, search.getVisibility());
        type(search, "   ");
        assertEquals(0, list(activity).getAdapter().getItemCount());

        activity.findViewById(R.id.shoppingListItemListMainAddButton).performClick();
        type(search, "Milk");
        activity.findViewById(R.id.shoppingListItemListMainAddButton).performClick();
        type(search, " Eggs ");

        assertEquals(View.GONE, activity.findViewById(R.id.shoppingListEmptyLayout).getVisibility());
        assertEquals("[Eggs, Milk]", rowTitles(list(activity)));

        controller.pause().stop().destroy();
        ShoppingListMainActivity reopened = Robolectric.buildActivity(ShoppingListMainActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, reopened.findViewById(R.id.shoppingListEmptyLayout).getVisibility());
        assertEquals("[Eggs, Milk]", rowTitles(list(reopened)));
    }

    @Test
    public void checkDeleteUndoAndTheQuantityInTheItemDetail() {
        EmbeddedShoppingListMainActivity activity =
                Robolectric.buildActivity(EmbeddedShoppingListMainActivity.class).setup().get();
        idle();
        List<TrackingEvent> events = new ArrayList<>();
        AppDependencyInjection.getComponent(activity).trackingEventNotifier().getEventObservable().subscribe(events::add);
        EditText search = (EditText) activity.findViewById(R.id.shoppingListToolbarSearch);
        activity.findViewById(R.id.shoppingListEmptyAddButton).performClick();
        type(search, "Bread");
        activity.findViewById(R.id.shoppingListItemListMainAddButton).performClick();
        type(search, "Butter");
        RecyclerView list = list(activity);
        assertEquals("[Butter, Bread]", rowTitles(list));

        ((CheckBox) row(list, 0).findViewById(R.id.shoppingListItemCheckbox)).performClick();
        idle();
        assertEquals("[Bread, Butter]", rowTitles(list));
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.shoppingListItemCheckbox)).isChecked());
        assertTrue(events.get(events.size() - 1) instanceof ShoppingListItemChecked);

        toggleEditMode(activity);
        layout(list);
        row(list, 0).findViewById(R.id.shoppingListItemDelete).performClick();
        idle();
        assertEquals("[Butter]", rowTitles(list));
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        idle();
        assertEquals("[Bread, Butter]", rowTitles(list));
        toggleEditMode(activity);

        layout(list);
        row(list, 0).performClick();
        idle();
        ShoppinglistItemDetailFragment detail = (ShoppinglistItemDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ShoppinglistItemDetailFragment.class.getSimpleName());
        RecyclerView detailList = (RecyclerView) detail.getView().findViewById(R.id.shoppingListDetailItemAllPurposeRecyclerView);
        layout(detailList);
        assertEquals("Bread", ((TextView) detailList.getChildAt(0).findViewById(R.id.shoppingListDetailItemName)).getText().toString());
        EditText quantity = (EditText) detailList.getChildAt(0).findViewById(R.id.shoppingListDetailItemQuantity);
        quantity.setText("2 loaves");
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertTrue(events.get(events.size() - 1) instanceof ShoppingListQuantityEdited);

        activity.onBackPressed();
        idle();
        layout(list);
        assertEquals("2 loaves", ((TextView) row(list, 0).findViewById(R.id.shoppingListItemQuantity)).getText().toString());
    }

    private static void toggleEditMode(ShoppingListMainActivity activity) {
        ((Toolbar) activity.findViewById(R.id.shoppingListToolbar)).getMenu()
                .performIdentifierAction(R.id.item_shopping_list_edit, 0);
        idle();
    }

    private static void type(EditText search, String text) {
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    private static RecyclerView list(ShoppingListMainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.shoppingListItemListMainRecyclerView);
    }

    private static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowTitles(RecyclerView list) {
        layout(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.shoppingListItemName)).getText().toString());
        }
        return titles.toString();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
