package com.taltatia.shoppinglist.main;

import static com.taltatia.zenrorix.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.localytics.android.Localytics;
import com.taltatia.shoppinglist.ImmediateSchedulersRule;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailFragment;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.clipping.CreateClippingActivity;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.navigation_drawer.NavigationDrawerFragment;
import com.taltatia.zenrorix.navigation_drawer.NavigationDrawerItem;
import com.taltatia.zenrorix.shoppinglist.EmbeddedShoppingListMainActivity;
import com.velmenix.android.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.TestBackend;

/**
 * The shopping list screens as the app starts them, through MainApplication's component: from the
 * home screen's side navigation, welcome, the list made by typing items, kept across a restart;
 * from the navigation drawer's entry, check, uncheck, delete with undo, the item detail with the
 * brochure page it was clipped from and its quantity, and the drawer's way back home. Each action's
 * tracking handler (registered by the app's Localytics tracker) reports to the Localytics
 * stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListScreenTest {

    @Rule
    public final ImmediateSchedulersRule schedulers = new ImmediateSchedulersRule();

    @ClassRule
    public static final TestBackend backend = new TestBackend();

    private final Context application = RuntimeEnvironment.getApplication();

    @Before
    public void logTrackedEvents() {
        // MainApplication turns the logging of the Localytics stand-in off; its log is what the
        // tracking handlers leave behind.
        Localytics.setLoggingEnabled(true);
    }

    @Test
    public void welcomeThenTheTypedItemsMakeTheListKeptAcrossARestart() throws Exception {
        // From the home screen's side navigation.
        HomeActivity home = AppStart.home();
        ShoppingListMainActivity activity = (ShoppingListMainActivity) AppStart.fromSideNavigation(home, R.string.sidenavigation_shoppinglist);
        Intent intent = activity.getIntent();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shoppingListEmptyLayout).getVisibility());
        assertTracked("screen ShoppingListWelcomeScreen");

        activity.findViewById(R.id.shoppingListEmptyAddButton).performClick();
        EditText search = (EditText) activity.findViewById(R.id.shoppingListToolbarSearch);
        assertEquals(View.VISIBLE, search.getVisibility());
        assertTracked("screen ShoppingListAddItemScreen");
        assertTracked("event SLListCreated", "ListName=My list");
        type(search, "   ");
        assertEquals(0, list(activity).getAdapter().getItemCount());

        activity.findViewById(R.id.shoppingListItemListMainAddButton).performClick();
        type(search, "Milk");
        activity.findViewById(R.id.shoppingListItemListMainAddButton).performClick();
        type(search, " Eggs ");

        assertEquals(View.GONE, activity.findViewById(R.id.shoppingListEmptyLayout).getVisibility());
        assertEquals("[Eggs, Milk]", rowTitles(list(activity)));
        assertTracked("event SLItemAdded", "ItemName=Eggs", "ItemsInList=2");

        ShoppingListMainActivity reopened = Robolectric.buildActivity(ShoppingListMainActivity.class, intent).setup().get();
        idle();
        assertEquals(View.GONE, reopened.findViewById(R.id.shoppingListEmptyLayout).getVisibility());
        assertEquals("[Eggs, Milk]", rowTitles(list(reopened)));

        // Up leads to the home screen, the parent that the manifest names.
        reopened.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(HomeActivity.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkUncheckDeleteUndoAndTheItemDetailWithItsBrochure() {
        // A brochure page clipped to the list, as the brochure viewer hands it on.
        Clipping clipping = new Clipping();
        clipping.setBrochureId(42);
        clipping.setOneBasedPageNr(5);
        clipping.setPublisherName("Corner Market");
        clipping.setBrochureExpireDate(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        Activity clip = Robolectric.buildActivity(CreateClippingActivity.class,
                CreateClippingActivity.newIntent(application, clipping, null, "uuid")).setup().get();
        ((EditText) clip.findViewById(R.id.clippingName)).setText("Coffee");
        clip.findViewById(R.id.saveClipping).performClick();
        idle();
        assertTrue(clip.isFinishing());

        // As the app's navigation drawer starts it.
        Intent intent = new Intent(application, NavigationDrawerItem.SHOPPINGLIST.getActivityClass());
        ShoppingListMainActivity activity = (ShoppingListMainActivity) Robolectric
                .buildActivity(NavigationDrawerItem.SHOPPINGLIST.getActivityClass(), intent).setup().get();
        idle();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.homeDrawerLayout);
        drawer.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());

        EditText search = (EditText) activity.findViewById(R.id.shoppingListToolbarSearch);
        activity.findViewById(R.id.shoppingListItemListMainAddButton).performClick();
        type(search, "Bread");
        RecyclerView list = list(activity);
        assertEquals("[Bread, Coffee]", rowTitles(list));

        ((CheckBox) row(list, 0).findViewById(R.id.shoppingListItemCheckbox)).performClick();
        idle();
        assertEquals("[Coffee, Bread]", rowTitles(list));
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.shoppingListItemCheckbox)).isChecked());
        assertLast("event SLItemChecked {");
        ((CheckBox) row(list, 1).findViewById(R.id.shoppingListItemCheckbox)).performClick();
        idle();
        assertEquals("[Coffee, Bread]", rowTitles(list));
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.shoppingListItemCheckbox)).isChecked());
        assertLast("event SLItemUnchecked {");

        toggleEditMode(activity);
        row(list, 1).findViewById(R.id.shoppingListItemDelete).performClick();
        idle();
        assertEquals("[Coffee]", rowTitles(list));
        assertTracked("event SLItemDeleted", "ItemName=Bread", "ItemState=unchecked");
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        idle();
        assertEquals("[Coffee, Bread]", rowTitles(list));
        toggleEditMode(activity);

        row(list, 0).performClick();
        idle();
        ShoppinglistItemDetailFragment detail = (ShoppinglistItemDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ShoppinglistItemDetailFragment.class.getSimpleName());
        RecyclerView detailList = (RecyclerView) detail.getView().findViewById(R.id.shoppingListDetailItemAllPurposeRecyclerView);
        assertEquals("Coffee", ((TextView) row(detailList, 0).findViewById(R.id.shoppingListDetailItemName)).getText().toString());
        assertTracked("screen ShoppingListDetailScreen");
        assertEquals("Corner Market", ((TextView) row(detailList, 1).findViewById(R.id.shoppingListClippingItemPublisherName)).getText().toString());
        row(detailList, 1).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals("42", String.valueOf(viewer.getExtras().get("id")));

        EditText quantity = (EditText) row(detailList, 0).findViewById(R.id.shoppingListDetailItemQuantity);
        quantity.setText("2 packs");
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertLast("event SLItemDetailQuantityEdited {");

        activity.onBackPressed();
        idle();
        assertEquals("2 packs", ((TextView) row(list, 0).findViewById(R.id.shoppingListItemQuantity)).getText().toString());

        // The drawer's first entry leaves the list for the home screen at that entry.
        drawer.openDrawer(Gravity.START, false);
        ListView menu = (ListView) activity.findViewById(R.id.mainMenuList);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        AppStart.frames(activity);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("currentMenuIndex", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void suggestionsStillComeAfterTheScreenWasPausedAndResumed() {
        AppStart.home();
        ActivityController<ShoppingListMainActivity> controller =
                Robolectric.buildActivity(ShoppingListMainActivity.class).setup();
        idle();
        ShoppingListMainActivity activity = controller.get();
        EditText search = (EditText) activity.findViewById(R.id.shoppingListToolbarSearch);
        activity.findViewById(R.id.shoppingListEmptyAddButton).performClick();
        type(search, "Eggs");
        controller.pause().resume();
        idle();

        activity.findViewById(R.id.shoppingListItemListMainAddButton).performClick();
        search.setText("Milk");
        ShoppingListSuggestionRecyclerViewAdapter suggestions = (ShoppingListSuggestionRecyclerViewAdapter)
                ((RecyclerView) activity.findViewById(R.id.shoppingListSearchLayout)).getAdapter();
        AppStart.waitFor(() -> suggestions.getItemCount() > 0 && "Milk".equals(suggestions.getItem(0)), "the suggestions for Milk");
    }

    @Test
    public void turningTheScreenRightAfterTappingTheDrawersShoppingListEntry() {
        ActivityController<EmbeddedShoppingListMainActivity> controller =
                Robolectric.buildActivity(EmbeddedShoppingListMainActivity.class).setup();
        idle();
        ShoppingListMainActivity activity = controller.get();
        ((DrawerLayout) activity.findViewById(R.id.homeDrawerLayout)).openDrawer(Gravity.START, false);
        ListView menu = (ListView) activity.findViewById(R.id.mainMenuList);
        int entry = NavigationDrawerFragment.indexOfMenuEntry(activity, NavigationDrawerItem.SHOPPINGLIST.toString());
        menu.performItemClick(menu.getChildAt(entry), entry, entry);

        controller.recreate();
        AppStart.frames(controller.get());

        assertNull(shadowOf(activity).getNextStartedActivity());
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

    /** What the tracking handlers reported to Localytics, in order. */
    private static List<String> tracked() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Localytics")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Some report starts with the event or screen and holds each of the attributes. */
    private static void assertTracked(String name, String... attributes) {
        for (String message : tracked()) {
            boolean all = message.startsWith(name);
            for (String attribute : attributes) {
                all &= message.contains(attribute);
            }
            if (all) {
                return;
            }
        }
        throw new AssertionError(name + " not in " + tracked());
    }

    private static void assertLast(String prefix) {
        List<String> messages = tracked();
        assertTrue(messages.toString(), messages.get(messages.size() - 1).startsWith(prefix));
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
